package com.galsavik.jiogamestore.analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifeCycleObserver implements LifecycleObserver {
    String tag = "A_SDK " + this.getClass().getSimpleName();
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
