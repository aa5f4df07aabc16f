/*
 * Shows a full-screen portrait WebView that loads the URL from the intent's "data" extra, with an
 * optional header colour and heading from the "color" and "title" extras. The WebChromeClient
 * drives a progress bar and sends file-chooser requests to an image picker whose result returns
 * through onActivityResult. The WebViewClient keeps http(s) links in the WebView, closes the
 * activity on the india_objc scheme and hands other schemes to the system. Page scripts reach
 * native sharing and closing through the object registered as "share", whose shareWeb ends in
 * shareContent starting a share chooser.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.Utils;
import com.master.rummy.online311.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class LuckyWbActivity extends Activity {
    public final LuckyWbActivity activity = this;
    /**
     * Pending callback for request code 1; onActivityResult passes it one Uri or null and then
     * clears it.
     */
    public ValueCallback uploadMessage;
    /**
     * Set by openImageChooser and cleared once request code 2 has been answered, so each WebView
     * chooser request is answered at most once.
     */
    public ValueCallback fileChooserCallback;


    /**
     * file_url becomes the subject; with an empty message only type, subject and chooser title are
     * set. Otherwise images must be a JSON array: image goes first, then each entry, each resolved
     * by FileUtils.getFilePath and kept only if its size is above zero. For example, image "c.png"
     * and images ["a.png","b.png"] with b.png empty gives streams [c, a]. If the array is empty,
     * unparsable or yields no files, image alone is attached.
     */
    private void shareContent(String title, String message, String file_url, String image, String images) {
        ShareHelper.Builder intentBuilder = new ShareHelper.Builder(this);
        String mTitle = "Share App";
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }
        if (!TextUtils.isEmpty(message)) {
            intentBuilder.setType("text/plain");
            intentBuilder.setSubject(file_url);
            ArrayList<Uri> mediaList = null;
            if (!TextUtils.isEmpty(images)) {
                try {
                    JSONArray jsonArray = new JSONArray(images);
                    if (jsonArray.length() > 0) {
                        mediaList = new ArrayList<>();
                        // Reached only for a non-empty array; with an empty array the single image
                        // is attached by the fallback below instead.
                        String file_path = FileUtils.getFilePath(this, image);
                        long file_size = FileUtils.getFileSize(file_path);
                        if (file_size > 0) {
                            mediaList.add(Uri.parse(file_path));
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            file_path = FileUtils.getFilePath(this, jsonArray.get(i).toString());
                            file_size = FileUtils.getFileSize(file_path);
                            if (file_size > 0) {
                                mediaList.add(Uri.parse(file_path));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mediaList != null && mediaList.size() > 0) {
                    intentBuilder.addStreams(mediaList);
                } else {
                    if (!TextUtils.isEmpty(image)) {
                        String file_path = FileUtils.getFilePath(this, image);
                        // Unlike the list above, this fallback attaches the image without checking
                        // its size.
                        intentBuilder.addStream(Uri.parse(file_path));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(image)) {
                    String file_path = FileUtils.getFilePath(this, image);
                    intentBuilder.addStream(Uri.parse(file_path));
                }
            }
            intentBuilder.setText(message, null);
            intentBuilder.setChooserTitle(mTitle);
            intentBuilder.getChooser().start();
        } else {
            intentBuilder.setType("text/plain");
            intentBuilder.setSubject(file_url);
            intentBuilder.setChooserTitle(mTitle);
            intentBuilder.getChooser().start();
        }
    }

    /**
     * The callback is stored before launching so onActivityResult can answer it; request code 2
     * routes the picked image back here.
     */
    private void openImageChooser(ValueCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooser, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick, a failed result and a missing intent all become null, which each
        // branch treats as no file.
        Uri result = intent == null || resultCode != RESULT_OK ? null
                : intent.getData();

        if (requestCode == 1) {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 2) {
            // result of the image chooser started by openImageChooser
            if (null != fileChooserCallback) {
                Uri[] results = null;
                if (null != result) {
                    results = new Uri[]{result};
                    fileChooserCallback.onReceiveValue(results);
                } else {
                    // An empty array still completes the WebView's pending request when nothing
                    // was picked.
                    fileChooserCallback.onReceiveValue(new Uri[0]);
                }
                fileChooserCallback = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeated in onResume so the buttons are hidden again whenever the activity returns to
        // the foreground.
        Utils.hideVirtualButton();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        layoutParams.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;
        getWindow().setAttributes(layoutParams);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.luckyweblayout);
        final ProgressBar progress = findViewById(R.id.progressBar);
        Button close = findViewById(R.id.close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout header = findViewById(R.id.header_root);
        // The value must be a colour string Color.parseColor accepts, such as "#RRGGBB"; a
        // malformed one throws here, outside any try.
        String color = getIntent().getStringExtra("color");
        if (color != null && color.length() > 0) {
            header.setBackgroundColor(Color.parseColor(color));
        }
        // A missing intent or "data" extra loads the empty string.
        String initialUrl = getIntent() != null && getIntent().getStringExtra("data") != null ? getIntent().getStringExtra("data").toString() : "";
        WebView web = findViewById(R.id.web);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        web.loadUrl(initialUrl);
        WebChromeClient client = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progress.postInvalidate();
                    // At 100 the bar is hidden; any lower value shows it again, so a new
                    // navigation brings it back.
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true takes over the request; filePathCallback is answered later in
                // onActivityResult, and only images are offered whatever fileChooserParams asks
                // for.
                openImageChooser(filePathCallback);
                return true;
            }
        };
        web.setWebChromeClient(client);
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // OK, Cancel and the back key all cancel the request, so the load stops whichever
                // is chosen; a destroyed activity gets no dialog.
                try {
                    if (!activity.isDestroyed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setMessage("SSL certificate validation failed");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                        builder.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.cancel();
                                    }
                                });
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Matching only ACTION_UP handles the back key once per press,
                                // since the listener also sees ACTION_DOWN.
                                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                    handler.cancel();
                                    dialog.dismiss();
                                    return true;
                                }
                                return false;
                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("web", "shouldOverrideUrlLoading: " + url);
                // The prefix match is case-sensitive, so only lower-case http and https schemes
                // stay in this WebView.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                }
                // the page asks to be closed through this scheme
                if (url.startsWith("india_objc://")) {
                    finish();
                    return false;
                }
                Intent intent;
                try {
                    // Other schemes go to the system as ACTION_VIEW; if nothing handles one, the
                    // exception is printed and true still stops the WebView loading it.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        try {
            TextView headingText = findViewById(R.id.textView2);
            // A missing "title" extra makes toString throw, and the catch keeps the layout's own
            // heading.
            String heading = getIntent().getStringExtra("title").toString();
            if (heading != null && heading.length() > 0) {
                headingText.setText(heading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page scripts call share.shareWeb(...) and share.exit(); only the @JavascriptInterface
        // methods are reachable.
        web.addJavascriptInterface(new ShareBridge(), "share");
        Tracker.getInstance(this).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.hideVirtualButton();
    }

    private final class ShareBridge {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public int shareWeb(String text, String subject, String image, String title, String images) {
            int err_code = 0;
            if (!TextUtils.isEmpty(text)) {
                if (!PermissionUtils.isAllowed(activity, text)) {
                    err_code = 1;
                    return err_code;
                }
            }
            shareContent(title, text, subject, image, images);
            return err_code;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void exit() {
            // Same effect as the close button and the india_objc scheme.
            activity.finish();
        }
    }
}
