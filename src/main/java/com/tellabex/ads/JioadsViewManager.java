/*
 * View manager that registers VmaxAdViewGroup with JavaScript under the name "RCTJioAdsView". It
 * exports six direct event names, each keyed to a registrationName equal to itself, and forwards a
 * non-null background prop string to the view. Creation builds the view from the context with no
 * ad SDK setup, and dropping the view runs only the base behaviour.
 */
package com.tellabex.ads;

import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class JioadsViewManager extends SimpleViewManager<VmaxAdViewGroup> {

    public static final String REACT_CLASS = "RCTJioAdsView";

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
        // The same six names as the video manager, so JS handlers use the same prop names on both
        // components.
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

    @ReactProp(name = "background")
    public void setBackground(VmaxAdViewGroup mainAdView, String propValue) {
        // Null prop values are skipped, so clearing the prop leaves the last value on the view.
        if (propValue != null) {
            mainAdView.setBackground(propValue);

        }
    }

    @Override
    public VmaxAdViewGroup createViewInstance(ThemedReactContext context) {
        // Unlike the other two managers, this one sets no ad SDK log level and makes no init call
        // here.
        return new VmaxAdViewGroup(context);
    }

    @Override
    public void onDropViewInstance(VmaxAdViewGroup mainAdView) {
        // Only the base cleanup runs; this override removes no lifecycle listener and destroys no
        // ad.
        super.onDropViewInstance(mainAdView);
    }


}
