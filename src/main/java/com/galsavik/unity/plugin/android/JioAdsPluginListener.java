/*
 * Callback contract for ad lifecycle events; every method receives its payload, even durations and
 * flags, as a String.
 */
package com.galsavik.unity.plugin.android;

public interface JioAdsPluginListener {
    void onAdClicked(String clickThrough);
    void onAdRender(String cachedResponse);
    void onAdFailedToLoad(String errorCode);
    void onAdSkippable(String skipOffSet);
    void onAdClosed(String isVisible);
    void onAdPrepared(String placementId);
    void onAdMediaStart(String duration);
    void onAdMediaEnd(String duration);
}
