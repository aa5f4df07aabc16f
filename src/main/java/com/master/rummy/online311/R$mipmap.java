package com.master.rummy.online311;

public final class R$mipmap {
  public static int ic_launcher = 0x7f0e0000;

  private R$mipmap() {
  }
}
