/*
 * Lazily creates one shared Tracker, whose start only logs that tracking began, together with
 * AppState's app id.
 */
package com.lorsalin.rummy;

import android.content.Context;

public class Tracker {
    private static Tracker instance;

    public static synchronized Tracker getInstance(Context context) {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void start() {
        Logger.i("tracking started for " + AppState.getAppId());
    }
}
