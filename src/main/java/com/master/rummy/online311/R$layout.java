package com.master.rummy.online311;

public final class R$layout {
  public static int luckyweblayout = 0x7f0c0034;

  private R$layout() {
  }
}
