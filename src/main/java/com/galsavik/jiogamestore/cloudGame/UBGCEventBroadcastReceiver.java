/*
 * Forwards broadcast UBGC events to the game-play activity. For an intent whose action matches
 * Constants.ACTION_UBGC_EVENT, ignoring case, it reads the event, service_code and message extras
 * and passes them to onServiceEvent, with the service code parsed as an int.
 */
package com.galsavik.jiogamestore.cloudGame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melvaRel.GameCloud.Constants;

public class UBGCEventBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = UBGCEventBroadcastReceiver.class.getSimpleName();
    public Context context;

    /**
     * The context must be a UbitusGamePlayActivity, because onReceive casts it to that type.
     */
    public UBGCEventBroadcastReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(Constants.ACTION_UBGC_EVENT)) {
            Bundle extras = intent.getExtras();
            int event = extras.getInt("event");
            String serviceCode = extras.getString("service_code");
            String message = extras.getString("message");
            log(Log.DEBUG, "UBGCEvent event = " + event + ", service_code = " + serviceCode + ", message = " + message);
            ((UbitusGamePlayActivity) this.context).onServiceEvent(Integer.parseInt(serviceCode), event, message);
        }
    }

    private void log(int level, String message) {
    }
}
