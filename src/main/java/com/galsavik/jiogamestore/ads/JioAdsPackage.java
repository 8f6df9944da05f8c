package com.galsavik.jiogamestore.ads;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.galsavik.jiogamestore.ads.JioAdsDynamicDisplay.JioAdsDynamicDisplayViewModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The JioAds bridge: the JioAdsModule native module (rewarded and custom native ads) and the
 * JioAdsDynamicDisplayView view.
 */
public class JioAdsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new JioAdsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new JioAdsDynamicDisplayViewModule());
    }
}
