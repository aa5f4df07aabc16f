package com.master.rummy.online311;

public final class R$string {
  public static int app_name = 0x7f11001c;

  public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110030;

  public static int gcm_defaultSenderId = 0x7f11006e;

  public static int google_api_key = 0x7f110070;

  public static int google_app_id = 0x7f110071;

  public static int google_crash_reporting_api_key = 0x7f110072;

  public static int google_storage_bucket = 0x7f110073;

  public static int project_id = 0x7f1100e3;

  private R$string() {
  }
}
