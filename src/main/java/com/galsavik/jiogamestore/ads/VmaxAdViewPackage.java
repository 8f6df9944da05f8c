/*
 * Registers VmaxAdViewManager with React Native; the package adds one view manager and no native
 * modules.
 */
package com.galsavik.jiogamestore.ads;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public
class VmaxAdViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new manager is built on each call, so its viewList and Time start fresh each time.
        return Arrays.<ViewManager>asList(
                new VmaxAdViewManager()
        );
    }
}
