/*
 * Builds the MessageClicked analytics event shared by the three notification activities. It
 * combines a stored message row with the push client's saved settings. The caller sends the
 * returned event; null comes back when anything inside throws, and each caller checks for it.
 */
package com.galsavik.push.notification;

import android.content.Context;

import com.galsavik.analytics.core.TransLytics;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.push.PushClientManager;
import com.galsavik.push.PushClientSharedPrefHandler;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class Utils {

    public static TransEvent buildMessageClickedEvent(Context context, String action, String messageId, String sourceId, String messageType, String srcType, String campaignId, int ntType, int notificationId, String reqTms, String reqDate) {
        try {
            PushClientSharedPrefHandler sharedPrefHandler = PushClientManager.getInstance().getSharedPrefHandler();
            // Both singletons get the context before any preference is read.
            sharedPrefHandler.setContext(context);
            TransLytics.getInstance().setContext(context);
            TransEvent event = new TransEvent();
            event.setAttributes(new HashMap<>());

            event.putAttribute("campaignId", campaignId);
            event.putAttribute("appName", sharedPrefHandler.getAppName());
            // The FCM token is used when the token type matches FCM_ANDROID in any case, and the
            // stored device id otherwise. A null token type throws, and the method returns null.
            if (sharedPrefHandler.getAuthTokenType().equalsIgnoreCase("FCM_ANDROID")) {
                event.putAttribute("deviceId", sharedPrefHandler.getFcmToken());
            } else {
                event.putAttribute("deviceId", sharedPrefHandler.getDeviceId());
            }
            event.putAttribute("messageId", messageId);
            // One timestamp string serves as the attribute, the event id and the common-fields
            // time, so all three match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            event.putAttribute("timestamp", timestamp);
            event.putAttribute("sourceId", sourceId);
            event.putAttribute("messageType", messageType);
            event.putAttribute("srcType", srcType);

            event.putAttribute("ntType", String.valueOf(ntType));
            event.putAttribute("notificationId", notificationId);

            String fixedFormat = null;

            // A stored reqDate is used as given. Otherwise today's date is formatted as yyyy-MM-dd
            // with Locale.US, so the digits don't depend on the device locale.
            if (reqDate != null && !reqDate.isEmpty()) {
                fixedFormat = reqDate;
            } else {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    java.util.Date now = new java.util.Date();
                    fixedFormat = sdf.format(now);
                } catch (Exception e) {
                    fixedFormat = null;
                }
            }
            event.putAttribute("reqDate", fixedFormat);

            event.setEventId(timestamp);
            event.setEventName(action);

            event.setEventType(action);
            event.addCommonFields(false, timestamp, action, action, 0.0, 0.0, "");
            event.putAttribute("eventCategory", action);
            return event;
        } catch (Exception e) {
        }
        // Reached only when an exception was swallowed above; callers treat null as "send
        // nothing".
        return null;
    }
}
