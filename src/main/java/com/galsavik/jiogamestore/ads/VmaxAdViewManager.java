/*
 * Exposes JioAdViewGroup to React Native as the native component "RCTNativeView" and passes each
 * JS prop to the matching setter on the view. Views that have received an adspotKey are tracked in
 * viewList. When React drops a view, its ad is released and the view leaves the list.
 */
package com.galsavik.jiogamestore.ads;

import android.util.Log;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;

public
class VmaxAdViewManager extends SimpleViewManager<JioAdViewGroup> {
    private String TAG = VmaxAdViewManager.class.getSimpleName();
    private ArrayList<JioAdViewGroup> viewList = new ArrayList<>();
    /**
     * Creation time of this manager, logged by some setters so that manager instances can be told
     * apart in the logs.
     */
    private Long Time = System.currentTimeMillis();
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

    }

    @Override
    public String getName() {
        // JavaScript must use this name with requireNativeComponent to render the view.
        return "RCTNativeView";
    }

    @ReactProp(name = "adType")
    public void setAdType(JioAdViewGroup view, int adType) {
        view.setAdType(adType);
    }

    @ReactProp(name = "adspotKey")
    public void setAdspotKey(JioAdViewGroup view, String adspot) {
        view.setAdspotId(adspot);
        // prevent duplicity
        if (!viewList.contains(view)) {
            viewList.add(view);
        }
    }

    @ReactProp(name = "adHeight")
    public void setHeight(JioAdViewGroup view, int height) {
        Log.i(TAG, "setHeight instance time: " + Time);
        view.setHeight(height);
    }

    @ReactProp(name = "theme")
    public void setTheme(JioAdViewGroup view, String theme) {
        Log.i(TAG, "setTheme instance time: " + Time);
        view.setTheme(theme);
    }

    @ReactProp(name = "viewType")
    public void setViewType(JioAdViewGroup view, String viewType) {
        Log.i(TAG, "setViewType instance time: " + Time);
        view.setViewType(viewType);
    }

    @ReactProp(name = "adWidth")
    public void setWidth(JioAdViewGroup view, int width) {
        view.setWidth(width);
    }

    @Override
    protected JioAdViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new JioAdViewGroup(reactContext);
    }
    @Override
    public void onDropViewInstance(JioAdViewGroup view) {
        super.onDropViewInstance(view);
        // The ad is released after the superclass drop handling, and the view is removed from
        // viewList whether or not it was ever added.
        view.releaseAd();
        viewList.remove(view);

    }
}
