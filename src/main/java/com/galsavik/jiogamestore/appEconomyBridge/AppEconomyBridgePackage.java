/*
 * Registers AppEconomyBridgeModule with React Native as this package's single native module. The
 * package supplies no view managers.
 */
package com.galsavik.jiogamestore.appEconomyBridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class AppEconomyBridgePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module instance is bound to the context React Native passes in.
        return Collections.singletonList((
                new AppEconomyBridgeModule(reactContext)
        ));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
