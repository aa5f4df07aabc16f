package com.master.rummy.online311;

public final class R$drawable {
  public static int close = 0x7f070081;

  private R$drawable() {
  }
}
