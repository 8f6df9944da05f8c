/*
 * Registers FantasyBridgeModule with React Native, so JavaScript can reach it by name; the package
 * supplies one native module and no view managers.
 */
package com.galsavik.jiogamestore.fantasyBridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class FantasyBridgePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // A new module is built for each React application context passed in.
        return Collections.singletonList((NativeModule) new FantasyBridgeModule(reactApplicationContext) );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
