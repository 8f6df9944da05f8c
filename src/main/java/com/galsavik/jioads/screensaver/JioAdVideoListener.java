/*
 * Abstract callback base for a JioAdView video ad. Subclasses must implement onAdPrepared,
 * onAdFailedToLoad and onAdRender. The other callbacks either log a fixed message through
 * Logger.printer or, for onAdChange and onOfflineVideoDownloaded, do nothing, so subclasses
 * override only the events they need.
 */
package com.galsavik.jioads.screensaver;

import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.util.Logger;

public abstract class JioAdVideoListener {
    public abstract void onAdPrepared(JioAdView jioNativeVideoPlayerView);

    public abstract void onAdFailedToLoad(JioAdView jioNativeVideoPlayerView, JioAdError error);

    public abstract void onAdRender(JioAdView jioNativeVideoPlayerView);

    public void onAdReceived(JioAdView jioNativeVideoPlayerView) {
        Logger.printer.log("Developer onAdReceived");
    }

    public void onAdMediaStart(JioAdView jioNativeVideoPlayerView) {
        Logger.printer.log("Developer onAdMediaStart");
    }

    /**
     * The default ignores both times and only logs; override it to act on the duration and
     * progress values.
     */
    public void onAdMediaProgress(long mediaDuration, long mediaProgressTimeInMillis) {
        Logger.printer.log("Developer onAdMediaProgress");
    }

    public void onAdClicked(JioAdView jioNativeVideoPlayerView) {
        Logger.printer.log("Developer onAdClicked");
    }

    public void onAdClosed(JioAdView jioNativeVideoPlayerView) {
        Logger.printer.log("Developer onAdClosed");
    }

    public void onAdChange(JioAdView jioNativeVideoPlayerView) {
    }

    public void onOfflineVideoDownloaded(String videoPath) {
    }
}
