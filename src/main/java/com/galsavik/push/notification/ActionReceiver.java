/*
 * Handles broadcasts from notification actions. On devices where DeviceChecks reports neither a
 * Qcom nor a laptop device, it reads the first extra present among action_1, action_2 and action_3
 * as a URL and opens it in a viewing activity. On other devices it ignores those extras and
 * cancels the notification whose id is in the notificationId extra.
 */
package com.galsavik.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationManagerCompat;

import com.galsavik.DeviceChecks;

/**
 * ActionReceiver
 * Handles notification action clicks: opens the action's URL, or cancels the notification on some devices.
 */
public class ActionReceiver extends BroadcastReceiver {

    /**
     * @param additionalURL url to open
     */
    private void openUrl(Context context, String additionalURL) {
        try {
            // A null or malformed URL is silently skipped and no activity is started.
            if (additionalURL != null && URLUtil.isValidUrl(additionalURL)) {
                Uri uriForUrl = Uri.parse(additionalURL);
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, uriForUrl);
                // NEW_TASK is required because the activity is started from a receiver's context,
                // not from an activity.
                urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(urlIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action_1 = intent.getStringExtra("action_1");
            String action_2 = intent.getStringExtra("action_2");
            String action_3 = intent.getStringExtra("action_3");

            String link = null;
            if (!DeviceChecks.isQcomDevice() && !DeviceChecks.isLaptopDevice()) {
                // Only the first extra present is considered. If action_1 exists but is empty, the
                // method returns even when action_2 holds a URL.
                if (intent.hasExtra("action_1")) {
                    if (TextUtils.isEmpty(action_1)) return;
                    else link = intent.getStringExtra("action_1");
                } else if (intent.hasExtra("action_2")) {
                    if (TextUtils.isEmpty(action_2)) return;
                    else link = intent.getStringExtra("action_2");
                } else if (intent.hasExtra("action_3")) {
                    if (TextUtils.isEmpty(action_3)) return;
                    else link = intent.getStringExtra("action_3");
                }
                // If none of the three extras is present, link stays null and openUrl does
                // nothing.
                openUrl(context, link);
            } else {
                // The default of 0 stands for "no id", so an intent without notificationId cancels
                // nothing.
                int notificationId = intent.getIntExtra("notificationId", 0);
                if (notificationId != 0)
                    NotificationManagerCompat.from(context.getApplicationContext()).cancel(notificationId);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
