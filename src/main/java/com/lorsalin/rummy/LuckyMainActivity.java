/*
 * Registers itself in AppState when created, then passes the launch intent and any intent
 * delivered later to the running activity to AppState.handleDeepLink.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LuckyMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.mainActivity = this;
        AppState.handleDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppState.handleDeepLink(intent);
    }
}
