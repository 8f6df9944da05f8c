/*
 * View manager that exposes JADynamicDisplayView to JavaScript under the name
 * "JADynamicDisplayView". Each new instance first sets the ad SDK's log level and initialises the
 * SDK with the context. Setting the adspotKey prop starts an ad load. Dropping the view
 * unregisters its lifecycle listener and destroys any ad view it holds.
 */
package com.tellabex.ads;

import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galsavik.jioads.adinterfaces.JioAds;

import java.util.Map;

public class JADynamicDisplayViewManager extends SimpleViewManager<JADynamicDisplayView> {
    public static final String REACT_CLASS = "JADynamicDisplayView";

    public static final String EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad";
    public static final String EVENT_AD_LOADED = "onAdLoaded";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps each event name to itself as registrationName, so the JS props onAdFailedToLoad and
        // onAdLoaded receive the events the view sends under those same names.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        String[] events = {
                EVENT_AD_FAILED_TO_LOAD,
                EVENT_AD_LOADED
        };
        for (String event : events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @ReactProp(name = "adspotKey")
    public void setAdspotKey(JADynamicDisplayView mainAdView, String propValue) {
        // A null key is ignored; each non-null value loads a new ad.
        if (propValue != null) {
            mainAdView.loadAd(propValue);
        }
    }

    @Override
    public JADynamicDisplayView createViewInstance(ThemedReactContext context) {
        // This runs on every view creation, so init is called once per instance.
        JioAds.Companion.getInstance().setLogLevel(JioAds.LogLevel.DEBUG);
        JioAds.Companion.getInstance().init(context);
        return new JADynamicDisplayView(context);
    }

    @Override
    public void onDropViewInstance(JADynamicDisplayView mainAdView) {
        super.onDropViewInstance(mainAdView);
        // Unregistering stops onHostDestroy from reaching this dropped view and calling onDestroy
        // again.
        mainAdView.reactContext.removeLifecycleEventListener(mainAdView);
        if (mainAdView.adView != null) {
            mainAdView.adView.onDestroy();
        }
    }

}
