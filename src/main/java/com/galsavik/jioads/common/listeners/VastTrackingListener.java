/*
 * Receives one tracking event per call: the VAST media selector, the event name and the tracking
 * URL as a plain string.
 */
package com.galsavik.jioads.common.listeners;

import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector;

public interface VastTrackingListener {

    void onVastEvent(VastMediaSelector mediaSelector, String eventName, String trackingUrl);
}
