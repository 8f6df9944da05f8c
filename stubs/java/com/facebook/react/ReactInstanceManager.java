// Stand-in for React Native: the instance manager. No JS engine runs; it creates the
// ReactApplicationContext and every registered package's native modules and view managers, so
// that a caller can reach a module by name as the JS side would (see bridge.JavaModuleWrapper).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Context application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();

    ReactInstanceManager(Context application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public void createReactContextInBackground() {
        if (currentReactContext != null) return;
        ReactApplicationContext context = new ReactApplicationContext(application);
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
        context.initializeWithInstance(modules);
        currentReactContext = context;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    public ViewManager createViewManager(String viewManagerName) {
        return viewManagers.get(viewManagerName);
    }

    public void onHostResume(Activity activity) {
        createReactContextInBackground();
        currentReactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        if (currentReactContext != null) currentReactContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        // as React Native: only the current activity's destruction ends the host (another React screen's leaves it)
        if (currentReactContext != null && activity == currentReactContext.getCurrentActivity()) currentReactContext.onHostDestroy();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentReactContext != null) currentReactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        if (currentReactContext == null) return;
        // a VIEW intent's link goes to JS as the Linking "url" event, as React Native's DeviceEventManagerModule sends it
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            WritableMap event = Arguments.createMap();
            event.putString("url", intent.getData().toString());
            currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("url", event);
        }
        currentReactContext.onNewIntent(currentReactContext.getCurrentActivity(), intent);
    }
}
