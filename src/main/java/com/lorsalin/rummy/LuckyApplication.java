/*
 * Stores the running Application in AppState's static field at process startup.
 */
package com.lorsalin.rummy;

import android.app.Application;

public class LuckyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppState.application = this;
    }
}
