/*
 * Writes info lines under one fixed tag and debug lines under a tag the caller picks.
 */
package com.lorsalin.rummy;

import android.util.Log;

public final class Logger {
    private static final String TAG = "LuckyRummy";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
