/*
 * Exposes the ad view to React Native under one component name. React creates each view through
 * this manager and passes the adspotKey and viewType props on to the view's setters, skipping null
 * values. When React drops a view, the manager destroys its ad. It also registers two direct event
 * names.
 */
package com.galsavik.jiogamestore.ads.JioAdsDynamicDisplay;

import android.util.Log;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class JioAdsDynamicDisplayViewModule extends
        SimpleViewManager<JioAdsDynamicDisplayView> {

    public static final String REACT_CLASS = "JioAdsDynamicDisplayView";

    private String TAG = "JADynamicDisplayViewModule";


    public static final String EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad";

    public static final String EVENT_AD_LOADED = "onAdLoaded";
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public JioAdsDynamicDisplayView createViewInstance(ThemedReactContext reactContext) {
        return new JioAdsDynamicDisplayView(reactContext);
    }

    /**
     * The null check covers views whose loadAd never ran, for example with no activity or with
     * only one prop set.
     */
    @Override
    public void onDropViewInstance(JioAdsDynamicDisplayView view) {
        super.onDropViewInstance(view);
        // Handle any view cleanup or destruction here
        if(view.adView != null){
            view.adView.onDestroy();
        }
    }


    /**
     * Each name maps to itself as its registrationName, giving {"onAdFailedToLoad":
     * {"registrationName": "onAdFailedToLoad"}, "onAdLoaded": {"registrationName": "onAdLoaded"}}.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (String eventName: new String[]{ EVENT_AD_FAILED_TO_LOAD, EVENT_AD_LOADED })
            builder.put(eventName, MapBuilder.of("registrationName", eventName));
        return builder.build();
    }


    @ReactProp(name = "adspotKey")
    public void setAdspotKey(JioAdsDynamicDisplayView view, String adspotKey) {
        // A null value is ignored, so clearing the prop keeps the previous adspot id and does not
        // trigger a reload.
        if (adspotKey != null){
            view.setAdspotId(adspotKey);
        }
    }

    @ReactProp(name = "viewType")
    public void setViewType(JioAdsDynamicDisplayView view, String viewType) {
        Log.d(TAG, "setViewType() called with: view = [" + view + "], viewType = [" + viewType + "]");
        if (viewType != null){
            view.setViewType(viewType);
        }
    }
}
