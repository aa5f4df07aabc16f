package com.master.rummy.online311;

public final class R$id {
  public static int close_btn = 0x7f090075;

  public static int header_root = 0x7f0900d6;

  public static int progressBar = 0x7f090162;

  public static int textView2 = 0x7f0901d2;

  public static int web = 0x7f0901f9;

  public static int web_layout = 0x7f0901fa;

  private R$id() {
  }
}
