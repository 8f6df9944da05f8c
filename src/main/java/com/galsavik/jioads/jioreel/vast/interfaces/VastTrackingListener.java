/*
 * Callback carrying a tracking event: its media selector, event name and URL.
 */
package com.galsavik.jioads.jioreel.vast.interfaces;

import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector;

/**
 * Listener interface for tracking events.
 */
public interface VastTrackingListener {
    void onTrackingEvent(VastMediaSelector event, String eventName, String url);
}
