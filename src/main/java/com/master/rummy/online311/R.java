package com.master.rummy.online311;

public final class R {
  public static final class color {
    public static int colorAccent = 0x7f050033;
    public static int colorPrimary = 0x7f050034;

    public static int colorPrimaryDark = 0x7f050035;

    private color() {
    }
  }

  public static final class dimen {
    public static int fab_margin = 0x7f0600a2;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int close = 0x7f070081;

    private drawable() {
    }
  }

  public static final class id {
    public static int close_btn = 0x7f090075;

    public static int header_root = 0x7f0900d6;

    public static int progressBar = 0x7f090162;

    public static int textView2 = 0x7f0901d2;

    public static int web = 0x7f0901f9;

    public static int web_layout = 0x7f0901fa;

    private id() {
    }
  }

  public static final class layout {
    public static int luckyweblayout = 0x7f0c0034;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 0x7f11001c;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110030;

    public static int gcm_defaultSenderId = 0x7f11006e;

    public static int google_api_key = 0x7f110070;

    public static int google_app_id = 0x7f110071;

    public static int google_crash_reporting_api_key = 0x7f110072;

    public static int google_storage_bucket = 0x7f110073;

    public static int project_id = 0x7f1100e3;

    private string() {
    }
  }

  public static final class style {
    public static int AppTheme = 0x7f120009;

    public static int AppTheme_AppBarOverlay = 0x7f12000a;

    public static int AppTheme_NoActionBar = 0x7f12000b;

    public static int AppTheme_PopupOverlay = 0x7f12000c;

    public static int TransparentFullScreenTheme = 0x7f1202ee;

    public static int TransparentTheme = 0x7f1202ef;

    private style() {
    }
  }

  public static final class xml {
    public static int file_path = 0x7f140001;

    public static int net_security_config = 0x7f140003;

    private xml() {
    }
  }

  private R() {
  }
}
