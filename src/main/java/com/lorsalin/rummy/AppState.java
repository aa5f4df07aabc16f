/*
 * Holds process-wide static state shared by the app's activities and application class, and copies
 * the query string of a launching intent's URI into deepLinkQuery.
 */
package com.lorsalin.rummy;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

public abstract class AppState {
    public static String appId = "2000311";
    public static LuckyMainActivity mainActivity;
    public static LuckyApplication application;
    public static String sessionData = "";
    public static String sessionToken = "";
    public static ExecutorService executor;
    public static String deepLinkQuery = "";
    public static String getAppId() {
        return appId;
    }

    public static void handleDeepLink(Intent intent) {

        try {
            if (null != intent && intent.getData() != null) {
                Uri data = intent.getData();
                String scheme = data.getScheme();
                String host = data.getHost();
                if (scheme != null && host != null) {
                    String u = data.toString();
                    int i = u.indexOf("?");
                    String query = i < 0 ? "" : u.substring(i + 1);
                    deepLinkQuery = query;
                    Logger.i("initLuckyDeepLinkApp:" + deepLinkQuery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
