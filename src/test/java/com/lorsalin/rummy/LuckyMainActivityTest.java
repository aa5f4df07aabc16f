/*
 * Robolectric tests that the application and the main activity register themselves in AppState.
 * They also check that deep-link queries reach AppState.deepLinkQuery, both at launch and for
 * intents sent to an activity that is already running.
 */
package com.lorsalin.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LuckyMainActivityTest {
    @Test
    public void start() {
        // The cast works only because the manifest names LuckyApplication, which Robolectric
        // creates and runs onCreate on before the test.
        LuckyApplication application = (LuckyApplication) RuntimeEnvironment.getApplication();
        assertSame(application, AppState.application);
        LuckyMainActivity activity = Robolectric.buildActivity(LuckyMainActivity.class).setup().get();
        assertSame(activity, AppState.mainActivity);
    }

    @Test
    public void deepLink() {
        // The static query outlives each activity, so it is cleared first; an earlier test may
        // have set it.
        AppState.deepLinkQuery = "";
        ActivityController<LuckyMainActivity> controller = Robolectric.buildActivity(LuckyMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lucky://open?table=7&seat=2"))).setup();
        assertEquals("table=7&seat=2", AppState.deepLinkQuery);

        // newIntent goes through onNewIntent, so the query changes without a new activity.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("lucky://open?table=9")));
        assertEquals("table=9", AppState.deepLinkQuery);

        // A launch without data must leave the previous query in place.
        Robolectric.buildActivity(LuckyMainActivity.class).setup();
        assertEquals("table=9", AppState.deepLinkQuery);
    }
}
