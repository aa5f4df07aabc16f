/*
 * Assembles an Android send intent step by step and wraps it in a system chooser that an activity
 * then launches. The Builder setters write straight into one intent, but image URIs are only
 * collected. getChooser decides from their count how to attach them and returns a Chooser, whose
 * start launches the wrapped intent from the builder's activity.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class ShareHelper {
    public static class Builder {
        private final Activity activity;
        /**
         * Starts as ACTION_SEND, and getChooser may switch the action in place on this same
         * object.
         */
        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private final ArrayList<Uri> streams = new ArrayList<>();
        private String chooserTitle;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setSubject(String subject) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            return this;
        }

        public Builder addStream(Uri stream) {
            streams.add(stream);
            return this;
        }

        public Builder addStreams(ArrayList<Uri> streams) {
            this.streams.addAll(streams);
            return this;
        }

        /**
         * Text is always put, even null; EXTRA_HTML_TEXT is added only for a non-null htmlText.
         */
        public Builder setText(String text, String htmlText) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (htmlText != null) {
                intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText);
            }
            return this;
        }

        public Builder setChooserTitle(String title) {
            chooserTitle = title;
            return this;
        }

        /**
         * Two or more URIs go out as one list under ACTION_SEND_MULTIPLE, a single URI as one
         * EXTRA_STREAM under ACTION_SEND, and none adds no stream.
         */
        public Chooser getChooser() {
            if (streams.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
            } else if (streams.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
            }
            return new Chooser(activity, Intent.createChooser(intent, chooserTitle));
        }
    }

    public static class Chooser {
        private final Activity activity;
        private final Intent intent;

        Chooser(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        public void start() {
            activity.startActivity(intent);
        }
    }
}
