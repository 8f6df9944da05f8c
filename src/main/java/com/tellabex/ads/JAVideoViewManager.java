/*
 * View manager that registers JAVideoView with JavaScript under the name "JAVideoView". It sets
 * the adspot key from a prop without loading anything. It turns the three string commands
 * startNewAd, loadNewAd and startPreRollAd into calls on the view and ignores any other command.
 * Each created view first sets the SDK log level and calls init, and dropping the view unregisters
 * its lifecycle listener and destroys any current ad.
 */
package com.tellabex.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galsavik.jioads.adinterfaces.JioAds;

import java.util.Map;

public class JAVideoViewManager extends SimpleViewManager<JAVideoView> {
    public static final String REACT_CLASS = "JAVideoView";

    public static final String EVENT_AD_CLICKED = "onAdClicked";
    public static final String EVENT_AD_CLOSED = "onAdClosed";
    public static final String EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad";
    public static final String EVENT_AD_IMPRESSION = "onAdImpression";
    public static final String EVENT_AD_LOADED = "onAdLoaded";
    public static final String EVENT_AD_OPENED = "onAdOpened";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers six direct events, each with a registrationName equal to its own name, so a JS
        // prop such as onAdClosed receives the event the view sends under that name.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        String[] events = {
                EVENT_AD_FAILED_TO_LOAD,
                EVENT_AD_CLICKED,
                EVENT_AD_CLOSED,
                EVENT_AD_OPENED,
                EVENT_AD_IMPRESSION,
                EVENT_AD_LOADED
        };
        for (String event : events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @ReactProp(name = "adspotKey")
    public void setAdspotKey(JAVideoView mainAdView, String propValue) {
        // Null is ignored and the previous key stays. The key takes effect at the next load
        // command.
        if (propValue != null) {
            mainAdView.setAdspotKey(propValue);

        }
    }

    @Override
    public JAVideoView createViewInstance(ThemedReactContext context) {
        // Runs for every new view, so init is called once per instance with that view's context.
        JioAds.Companion.getInstance().setLogLevel(JioAds.LogLevel.DEBUG);
        JioAds.Companion.getInstance().init(context);
        return new JAVideoView(context);
    }

    @Override
    public void onDropViewInstance(JAVideoView mainAdView) {
        super.onDropViewInstance(mainAdView);
        // Without this, the dropped view would keep receiving host lifecycle callbacks.
        mainAdView.reactContext.removeLifecycleEventListener(mainAdView);
        if (mainAdView.adView != null) {
            mainAdView.destroyAd();
        }
    }

    @Override
    public void receiveCommand(@NonNull JAVideoView root, @NonNull String commandId, @javax.annotation.Nullable ReadableArray args) {
        // Command ids arrive as strings, and args is never read. Example: loadNewAd followed later
        // by startNewAd caches an ad first and then plays it from the cache, while startPreRollAd
        // always builds and fetches a fresh ad view.
        switch (commandId) {
            case "startNewAd":
                root.startAdViewIfCan();
                break;
            case "loadNewAd":
                root.loadAd();
                break;
            case "startPreRollAd":
                root.loadAndStartAd();
                break;
            default:
            /*do nothing*/

        }
    }


}
