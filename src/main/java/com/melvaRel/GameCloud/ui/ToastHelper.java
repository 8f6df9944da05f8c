/*
 * Runs work and long toasts on the UI thread of the activity held by ActivityHolder. When there is
 * no current activity, the action is dropped.
 */
package com.melvaRel.GameCloud.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

public class ToastHelper {
    private static final String logTag = "e";
    public static void runOnMainThread(Runnable action) {
        Activity activity = ActivityHolder.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public static void showToast(final String message) {
        // Empty messages are skipped, and a null message throws on length().
        if (message.length() == 0) {
            return;
        }

        final Context context = ActivityHolder.getApplicationContext();

        runOnMainThread(new Runnable() {
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
