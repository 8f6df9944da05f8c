/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast delivered to it is accepted
 * and ignored.
 */
package com.galsavik.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
