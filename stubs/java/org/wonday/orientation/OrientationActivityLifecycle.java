package org.wonday.orientation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for react-native-orientation-locker's activity lifecycle hook (a React Native library,
 * not runnable on the JVM). The library uses it to tell its orientation module when activities
 * come and go; that module is not in this app, so the callbacks have nothing to tell.
 */
public class OrientationActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final OrientationActivityLifecycle instance = new OrientationActivityLifecycle();

    public static OrientationActivityLifecycle getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
