/*
 * Registers the app's native pieces with the React Native bridge: seven native modules, each built
 * with the same application context, and three view managers for ad views. The bridge gets both
 * lists through the two ReactPackage callbacks, and nothing is shared between them here.
 */
package com.tellabex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.tellabex.ads.CustomAdsEvents;
import com.tellabex.ads.JADynamicDisplayViewManager;
import com.tellabex.ads.JAVideoViewManager;
import com.tellabex.ads.JioadsViewManager;
import com.tellabex.analytics.EventAnalyticsModule;
import com.tellabex.audio.BluetoothHandlingModule;
import com.tellabex.share.AndroidShareModule;
import com.tellabex.video.VideoPlayerModule;
import com.tellabex.videoBroadcast.RTMPBroadcastModule;
import com.tellabex.window.WindowInsetsModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JioLivPackages implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds new module instances tied to the given reactContext, and the add order
        // is the order of the list handed back.
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new AndroidShareModule(reactContext));
        modules.add(new VideoPlayerModule(reactContext));
        modules.add(new EventAnalyticsModule(reactContext));
        modules.add(new BluetoothHandlingModule(reactContext));
        modules.add(new WindowInsetsModule(reactContext));
        modules.add(new CustomAdsEvents(reactContext));
        modules.add(new RTMPBroadcastModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The view managers take no context when built. Arrays.asList gives a fixed-size list, so
        // it cannot be added to later.
        return Arrays.<ViewManager>asList(
                new JioadsViewManager(),
                new JAVideoViewManager(),
                new JADynamicDisplayViewManager()
        );
    }
}
