// Stand-in for React Native (its JS engine can't run on the JVM): ReactContext. It holds the
// native modules that ReactInstanceManager created, the current activity, and the host's
// lifecycle and activity-event listeners; JS modules are JavaScriptModuleRegistry's recorders.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private static final JavaScriptModuleRegistry JS_MODULES = new JavaScriptModuleRegistry();
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();
    private Map<String, NativeModule> mNativeModules = Collections.emptyMap();
    private WeakReference<Activity> mCurrentActivity;
    private boolean mResumed;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(Map<String, NativeModule> nativeModules) {
        mNativeModules = new LinkedHashMap<>(nativeModules);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return JS_MODULES.getJavaScriptModule(jsInterface);
    }

    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    public void addLifecycleEventListener(final LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        if (mResumed) {
            runOnUiQueueThread(() -> {
                if (mLifecycleEventListeners.contains(listener)) listener.onHostResume();
            });
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        mResumed = true;
        for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostResume();
    }

    public void onHostPause() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostPause();
    }

    public void onHostDestroy() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostDestroy();
        mCurrentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        for (ActivityEventListener listener : mActivityEventListeners) listener.onNewIntent(intent);
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void runOnUiQueueThread(Runnable runnable) {
        UiThreadUtil.runOnUiThread(runnable);
    }
}
