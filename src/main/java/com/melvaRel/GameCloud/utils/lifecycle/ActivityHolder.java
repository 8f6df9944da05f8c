/*
 * Keeps process-wide access to the application context and to the activity most recently created,
 * started or resumed, and notifies a listener once when the first activity appears.
 * initApplicationContext must run before the rest is useful: it stores the context, records an
 * activity that was passed in and reports it, then registers Application lifecycle callbacks that
 * keep the current activity up to date. The current activity is held through a weak reference
 * guarded by a shared lock, so readers can receive null after the activity is collected.
 */
package com.melvaRel.GameCloud.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melvaRel.GameCloud.DebugLog;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    private static final String TAG = "a";

    private static Context applicationContext;

    private static WeakReference<Activity> currentActivityRef;

    private static ActivityListener listener;

    /**
     * Cleared only after the listener has been invoked, so the callback fires at most once per
     * process; with no listener it stays true.
     */
    private static boolean firstActivityPending = true;

    /**
     * Guards every read and write of currentActivityRef, which the lifecycle callbacks and outside
     * callers can reach.
     */
    private static final Object lock = new Object();

    public static void initApplicationContext(Context context, ActivityListener l) throws Exception {
        // A second call returns here, so its listener is ignored and the lifecycle callbacks are
        // not registered twice.
        if (applicationContext != null) {
            DebugLog.d(TAG, "initApplicationContext() already initialized");
            return;
        }

        // Assigned before the context check, so the listener stays set even when this call throws.
        listener = l;

        // An activity passed in has already been created, so the callbacks registered below would
        // never report it; it is recorded and reported here instead.
        if (context instanceof Activity) {
            applicationContext = context.getApplicationContext();
            Activity activity = (Activity) context;
            setCurrentActivity(activity);
            callbackFirstActivityCreated(activity);
        } else if (context instanceof Application) {
            applicationContext = context;
        } else {
            // Any other context, such as a Service, leaves applicationContext null, so a later
            // call can try again.
            throw new Exception("Invalid context");
        }

        DebugLog.i(TAG, "initApplicationContext() set applicationContext");

        // Runs last because registration casts the stored applicationContext.
        registerLifecycleCallbacks();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Activity getCurrentActivity() {
        synchronized (lock) {
            if (currentActivityRef != null) {
                Activity activity = currentActivityRef.get();
                // The referenced activity may already have been garbage collected
                if (activity != null) {
                    DebugLog.i(TAG, "getCurrentActivity() activity: " + activity.getLocalClassName());
                }
                // Null here means the activity was collected.
                return activity;
            } else {
                DebugLog.e(TAG, "getCurrentActivity() cannot get current activity");
                return null;
            }
        }
    }

    private static void callbackFirstActivityCreated(Activity activity) {
        if (listener != null && firstActivityPending) {
            DebugLog.i(TAG, "callbackFirstActivityCreated()");
            listener.onFirstActivityCreated(activity);
            // If the listener throws, this line is skipped and the next created activity triggers
            // the callback again.
            firstActivityPending = false;
        }
    }

    private static void registerLifecycleCallbacks() {
        // This cast relies on the stored context being an Application; the Activity branch stores
        // the result of getApplicationContext().
        Application application = (Application) applicationContext;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                DebugLog.i(getTag(), "onActivityCreated() activity: " + activity.getLocalClassName());
                updateCurrentActivity(activity);
                // The reference is updated first, so the listener can already read this activity
                // through getCurrentActivity.
                handleActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                DebugLog.i(getTag(), "onActivityStarted() activity: " + activity.getLocalClassName());
                updateCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                DebugLog.i(getTag(), "onActivityResumed() activity: " + activity.getLocalClassName());
                updateCurrentActivity(activity);
            }

            // Pause, stop and destroy only log, so the reference keeps pointing at the last
            // activity until another one starts or it is collected.
            @Override
            public void onActivityPaused(Activity activity) {
                DebugLog.i(getTag(), "onActivityPaused() activity: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DebugLog.i(getTag(), "onActivityStopped() activity: " + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                DebugLog.i(getTag(), "onActivitySaveInstanceState() activity: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                DebugLog.i(getTag(), "onActivityDestroyed() activity: " + activity.getLocalClassName());
            }
        });
    }

    private static void setCurrentActivity(Activity activity) {
        synchronized (lock) {
            currentActivityRef = null;
            currentActivityRef = new WeakReference<>(activity);
        }
    }

    static void updateCurrentActivity(Activity activity) {
        setCurrentActivity(activity);
    }

    static void handleActivityCreated(Activity activity) {
        callbackFirstActivityCreated(activity);
    }

    static String getTag() {
        return TAG;
    }
}
