package com.master.rummy.online311;

public final class R$xml {
  public static int file_path = 0x7f140001;

  public static int net_security_config = 0x7f140003;

  private R$xml() {
  }
}
