/*
 * Drives LuckyWbActivity under Robolectric by launching it with string extras and then acting as
 * the web page would. The tests call the WebView and chrome client callbacks directly and invoke
 * the JavaScript object the activity registers as share by reflection. Assertions read back the
 * loaded URL, the header views, log lines, started intents, permission requests and dialog state
 * through Robolectric shadows. Each test builds a fresh activity. The sharing tests write real
 * files into the external files directory and grant storage permission before the page asks to
 * share.
 */
package com.lorsalin.rummy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.rummy.online311.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LuckyWbActivityTest {
    /**
     * Arguments are read as name, value pairs, so the count must be even; open(data, url, title,
     * Offers) puts two string extras. setup runs create, start and resume, so the first page load
     * has already been issued on return.
     */
    private LuckyWbActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyWbActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(LuckyWbActivity.class, intent).setup().get();
    }

    /**
     * ShadowWebView records loads, installed clients and JavaScript interfaces, so tests reach
     * them without a browser engine.
     */
    private ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web));
    }

    /**
     * Invokes the first public method with the given name on the object registered as share and
     * returns its result, which is null for a void method. Overloads are not told apart, and an
     * unknown name throws NoSuchMethodException. setAccessible lifts Java access checks in case
     * the object's class is not visible here.
     */
    private Object callPage(Activity activity, String name, Object... args) throws Exception {
        Object share = web(activity).getJavascriptInterface("share");
        for (Method method : share.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(share, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void opensPage() {
        // The color string is expected to become an opaque ARGB value, so #336699 reads back as
        // 0xff336699.
        LuckyWbActivity activity = open("data", "https://example.org/a", "title", "Offers", "color", "#336699");
        assertEquals("https://example.org/a", web(activity).getLastLoadedUrl());
        assertEquals("Offers", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals(0xff336699, ((ColorDrawable) activity.findViewById(R.id.header_root).getBackground()).getColor());
        // Starting the activity must start the Tracker, which logs under Logger's fixed tag.
        assertTrue(ShadowLog.getLogsForTag("LuckyRummy").stream()
                .anyMatch(log -> log.msg.equals("tracking started for 2000311")));

        View bar = activity.findViewById(R.id.progressBar);
        // Progress below 100 keeps the bar visible and mirrors the value; 100 hides it with GONE.
        // A null view is passed, so the client must not rely on it.
        web(activity).getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, ((ProgressBar) bar).getProgress());
        web(activity).getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // Without title and color extras, the next two assertions expect fixed defaults.
        activity = open("data", "https://example.org/a");
        assertEquals("https://example.org/a", web(activity).getLastLoadedUrl());
        assertEquals("Rummy", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals(0xff1b5e20, ((ColorDrawable) activity.findViewById(R.id.header_root).getBackground()).getColor());
    }

    @Test
    public void closes() throws Exception {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        // Each close path gets a fresh activity because the first one is already finishing.
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());

        activity = open("data", "https://example.org/a");
        callPage(activity, "exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followsLinks() {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        WebView view = activity.findViewById(R.id.web);
        // An ordinary http link is loaded back into the same WebView and starts no other activity.
        web(activity).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/b");
        assertEquals("http://example.org/b", web(activity).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Other schemes such as tel are handed out as an ACTION_VIEW intent with the same URI;
        // true tells the WebView to skip the load, and the activity stays open.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, "tel:123"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("tel:123"), started.getData());
        assertFalse(activity.isFinishing());

        // The custom close URL finishes the activity instead of loading anything.
        web(activity).getWebViewClient().shouldOverrideUrlLoading(view, "india_objc://close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksOnCertificateErrors() {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        // Records, in order, which handler method each dialog round ends in.
        List<String> calls = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.add("proceed");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        // Three rounds cover the positive button, the negative button and a back-key release, with
        // 0 marking the last. The expected list shows every round ending in cancel.
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, 0};
        for (int button : buttons) {
            // The view and the error are null, so the dialog and its fixed message must depend
            // only on the handler.
            web(activity).getWebViewClient().onReceivedSslError(null, handler, null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("SSL certificate validation failed", shadowOf(dialog).getMessage().toString());
            if (button != 0) {
                dialog.getButton(button).performClick();
            } else {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            // AlertDialog delivers button clicks and dismissal as main-looper messages, so the
            // looper must run before the checks.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("cancel", "cancel", "cancel"), calls);
    }

    @Test
    public void uploadsPickedImage() {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        List<Uri[]> values = new ArrayList<>();
        // Collects each array the page callback receives, in order.
        ValueCallback<Uri[]> callback = values::add;
        Uri picked = Uri.parse("content://media/1");
        // The first round returns a picked image with RESULT_OK, the second a cancel with no data
        // intent.
        for (Intent result : new Intent[]{new Intent().setData(picked), null}) {
            web(activity).getWebChromeClient().onShowFileChooser(null, callback, null);
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            // Expects request code 2 and a chooser wrapping an intent for any image type.
            assertEquals(2, request.requestCode);
            assertEquals("image/*", ((Intent) request.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
            // receiveResult routes the result to onActivityResult under the code of the request
            // just recorded.
            shadowOf(activity).receiveResult(request.intent,
                    result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        // A pick gives the page a one-element array holding the data URI; a cancel gives an empty
        // array, not null, so the callback is answered both times.
        assertArrayEquals(new Uri[]{picked}, values.get(0));
        assertArrayEquals(new Uri[0], values.get(1));
    }

    /**
     * Writes one byte each to a.png and b.png at the FileUtils paths and grants read access, so
     * the storage check passes without a request.
     */
    private LuckyWbActivity openWithFiles() throws Exception {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(FileUtils.getFilePath(activity, name));
            // The external files directory may not exist yet in the test sandbox.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return activity;
    }

    /**
     * The next started activity must be the chooser with the given title; it returns the wrapped
     * send intent after checking the type and subject shared by every call here.
     */
    private Intent sharedIntent(Activity activity, String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals("https://example.org/t/7", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        return shared;
    }

    @Test
    public void sharesPictures() throws Exception {
        LuckyWbActivity activity = openWithFiles();
        // Arguments are text, subject, main image, chooser title and a JSON array of more images,
        // and the expected 0 means permission was held. missing.png has no file, so only a.png and
        // b.png become streams; two streams switch the action to ACTION_SEND_MULTIPLE.
        assertEquals(0, callPage(activity, "shareWeb", "Join my table", "https://example.org/t/7", "a.png", "Invite",
                "[\"b.png\",\"missing.png\"]"));
        Intent shared = sharedIntent(activity, "Invite");
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        assertEquals("Join my table", shared.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> streams = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Streams are plain parsed absolute paths, main image first.
        assertEquals(List.of(Uri.parse(FileUtils.getFilePath(activity, "a.png")),
                Uri.parse(FileUtils.getFilePath(activity, "b.png"))), streams);
    }

    @Test
    public void sharesOnePicture() throws Exception {
        LuckyWbActivity activity = openWithFiles();
        // An empty array adds nothing, so one stream goes out as a single EXTRA_STREAM under
        // ACTION_SEND.
        callPage(activity, "shareWeb", "Join my table", "https://example.org/t/7", "a.png", "Invite", "");
        Intent shared = sharedIntent(activity, "Invite");
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(Uri.parse(FileUtils.getFilePath(activity, "a.png")), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void asksForPermissionBeforeSharing() throws Exception {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        // With no permission and no files, the test expects 1, a request for read access and no
        // chooser.
        assertEquals(1, callPage(activity, "shareWeb", "Join my table", "https://example.org/t/7", "a.png", "Invite", ""));
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity).getNextStartedActivity(); // the permission request
        // The permission request was drained just above, so this covers only a chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharesSubjectWithoutText() throws Exception {
        LuckyWbActivity activity = open("data", "https://example.org/a");
        // With only a subject, the test expects no permission request, the default chooser title
        // Share App and no EXTRA_TEXT.
        callPage(activity, "shareWeb", "", "https://example.org/t/7", "", "", "");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Intent shared = sharedIntent(activity, "Share App");
        assertFalse(shared.hasExtra(Intent.EXTRA_TEXT));
    }
}
