/*
 * Activity with no content view that handles a notification tap entirely inside onCreate and then
 * finishes. An action-button tap only cancels the notification. A normal tap first records a
 * MessageClicked event for the stored message. It then either opens the url extra with a VIEW
 * intent or, when a DeviceChecks test is true, cancels the notification instead. Every path,
 * exceptions included, ends in finish, which on Lollipop and later also removes the task.
 */
package com.galsavik.push.notification;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavik.DeviceChecks;
import com.galsavik.analytics.core.TransLytics;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageTransaction;

public class TransparentActivity extends AppCompatActivity {

    @Override
    public void finish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{

            // This path returns before the click tracking below, so action-button taps send no
            // MessageClicked event.
            if (getIntent().getBooleanExtra("actionButtonClick", false)) {
                // The default 0 stands for no id, and in that case cancel is skipped.
                int notifyId = getIntent().getIntExtra("notificationId", 0);
                //Used to close pushNotification when clicked on action button
                if (notifyId != 0) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                    notificationManager.cancel(notifyId);
                }

                finish();
                return;
            }

            String messageID = getIntent().getStringExtra("messageID");

            // TextUtils.isEmpty rejects both null and empty message ids.
            if (!TextUtils.isEmpty(messageID)) {
                CDNClientLogTable msgRow = MessageTransaction.getInstance().getLog(getApplicationContext(), messageID);

               if (msgRow != null) {
                    TransEvent event = Utils.buildMessageClickedEvent(getApplicationContext(), "MessageClicked", messageID, msgRow.getSourceId(), msgRow.getMessageType(), msgRow.getSourceType(), msgRow.getCampaignId(), msgRow.getNtType(), msgRow.getNotificationId(), msgRow.getReqTms(), msgRow.getReqDate());

                   if (event != null) {
                       TransLytics.getInstance().sendEvent(event);
                       Log.i("PCM", "MessageClicked event tracked successfully");
                   }
               }
                // Called even when getLog found no row, so insertLog receives msgRow as is.
                MessageTransaction.getInstance().insertLog(getApplicationContext(), msgRow);
            }

            // When either DeviceChecks test is true the URL is never opened; the notification is
            // cancelled instead.
            if (!DeviceChecks.isLaptopDevice() && !DeviceChecks.isQcomDevice()) {
                String urlString = getIntent().getStringExtra("url");
                // A missing or invalid URL opens nothing, and the activity still finishes below.
                if (!TextUtils.isEmpty(urlString) && URLUtil.isValidUrl(urlString)) {
                    Uri webpage = Uri.parse(urlString);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(webIntent);
                }
            }else {
                int notifyId = getIntent().getIntExtra("notificationId", 0);
                if (notifyId != 0) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                    notificationManager.cancel(notifyId);
                }
            }

            finish();
        } catch (Exception e) {
            // Any failure still finishes, so the activity never stays on screen.
            e.printStackTrace();
            finish();
        }
    }
}
