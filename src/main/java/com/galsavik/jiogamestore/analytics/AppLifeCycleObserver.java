/*
 * Provides one shared androidx LifecycleObserver whose annotated methods receive the create,
 * start, resume, pause, stop and destroy events of any Lifecycle it is added to.
 */
package com.galsavik.jiogamestore.analytics;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifeCycleObserver implements LifecycleObserver {
    /**
     * Shared instance. getInstance is synchronized, so concurrent first calls can't create two.
     */
    private static AppLifeCycleObserver instance;
    String tag = "A_SDK " + this.getClass().getSimpleName();

    /** The one observer of the process lifecycle, made on first use. */
    public static synchronized AppLifeCycleObserver getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifeCycleObserver();
        }
        return instance;
    }
    /**
     * The annotation, not the method name, decides which lifecycle event each handler receives.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created() {


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started() {


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed() {


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused() {


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped() {


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyed() {

    }
}
