/*
 * A React Native module, found in JS as "Analytics", that hands a string from JS straight back to
 * JS listeners as a device event. recordEvent wraps the string in a map under "data" and emits it
 * as "AnalyticsEvent". The two listener methods exist so JS event-emitter wrappers can call them,
 * and they do nothing.
 */
package com.tellabex.analytics;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class EventAnalyticsModule extends ReactContextBaseJavaModule {

    private String TAG = "ANALYTICSMODULE";
    private Context context;
    public EventAnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    public void emitVideoModalEvents(String eventName, String key, String data) {
        WritableMap map = Arguments.createMap();
        // A null string still emits the event, carrying an empty map.
        if (data != null) {
            map.putString(key, data);
        }
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, map);
    }
    @Override
    public String getName() {
        // The name JS uses to look up this module.
        return "Analytics";
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // intentionally empty
    }

    @ReactMethod
    public void addListener(String eventName) {
        // intentionally empty
    }
/*
    * Function to forward event data to ReactNative
    * @data - event data
*/
    @ReactMethod
    public void recordEvent(String data) {
        emitVideoModalEvents("AnalyticsEvent", "data", data);;
    }
}
