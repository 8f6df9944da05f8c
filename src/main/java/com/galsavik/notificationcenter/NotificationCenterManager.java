/*
 * Builds one NotificationCenterManager per class loader and exposes the AppContextHolder it owns.
 * getInstance defers to the nested holder class, so the instance is created on first access to
 * SingletonHolder2.
 */
package com.galsavik.notificationcenter;

import android.annotation.SuppressLint;

import com.galsavik.AppContextHolder;

public class NotificationCenterManager {

    /**
     * Private and assigned only here, so every getDelegate call returns this same holder.
     */
    private AppContextHolder delegate = new AppContextHolder();

    private NotificationCenterManager() {

    }

    public static NotificationCenterManager getInstance() {
        return SingletonHolder2.getInstance();
    }


    public static final class SingletonHolder2 {
        @SuppressLint("StaticFieldLeak")
        private static final NotificationCenterManager INSTANCE = new NotificationCenterManager();


        public static NotificationCenterManager getInstance(){
            return  INSTANCE;
        }
    }

    public AppContextHolder getDelegate() {
        return delegate;
    }


}
