package app.session.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.session.SessionManager;

/**
 * Counts started activities for the analytics session: SessionManager.endSession winds the
 * session up when the last one stops.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        SessionManager.activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        new SessionManager().endSession();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
