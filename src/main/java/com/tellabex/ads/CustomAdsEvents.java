/*
 * Native module that JavaScript reaches as "Ads". It passes a subscriber id to the ad SDK
 * singleton as metadata and supplies the two empty listener methods that React Native's event
 * emitter calls.
 */
package com.tellabex.ads;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galsavik.jioads.adinterfaces.JioAds;

import java.util.HashMap;
import java.util.Map;

public class CustomAdsEvents extends ReactContextBaseJavaModule {
    private Context context;

    /**
     * Returned by getName, so this string is the module name JavaScript uses.
     */
    private String TAG = "Ads";

    public CustomAdsEvents(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void setSubscriberID(String subscriberID) {
        // Each call builds a new one-entry map under the key "cid" and hands it to setMetaData. A
        // null subscriberID is stored as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("cid", subscriberID);
        JioAds.Companion.getInstance().setMetaData(map);
    }

    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.

    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }
}
