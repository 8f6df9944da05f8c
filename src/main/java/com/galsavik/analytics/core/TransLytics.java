package com.galsavik.analytics.core;

import android.content.Context;

import com.galsavik.analytics.events.TransEvent;

/**
 * Process-wide singleton. The private constructor leaves getInstance as the only way to obtain it.
 */
public class TransLytics {
    private TransLytics() {}

    public boolean isEnabled() {
        return enabled;
    }
    private Context context = null;

    private boolean debugMode = false;

    // default value
    private int delayMillis = 2000;

    /**
     * Nothing in this class changes it, so it stays true.
     */
    private boolean enabled = true;



    public static TransLytics getInstance() {
        return InstanceHolder.getInstance();
    }

    public void sendEvent(TransEvent transEvent) {
        try {
            if (!isEnabled()) {
                transEvent.getEventName();
                transEvent.getAttributes();
                // this path always fails and ends in the catch below
                throw null;
            }
        } catch (Exception e) {
            // the event is dropped silently
        }
    }

    /**
     * The JVM initialises this holder on the first getInstance call, creating the instance once
     * without explicit locking.
     */
    public static final class InstanceHolder {
        private static final TransLytics instance = new TransLytics();

        public static TransLytics getInstance() {
            return instance;
        }
    }
}
