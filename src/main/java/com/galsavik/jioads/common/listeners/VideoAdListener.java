/*
 * Eleven callbacks for a video ad plus getAdType, a query returning JioAdView.AD_TYPE. Progress
 * comes as long position and duration, a result as an ok flag with error code and message, and
 * buffering as a percentage. With this many methods it cannot be a lambda.
 */
package com.galsavik.jioads.common.listeners;

import com.galsavik.jioads.adinterfaces.JioAdView;

public interface VideoAdListener {
        void onStart();
        void onProgress(long currentPos, long totalDuration);
        void onPlayStateChanged(boolean isPlaying);
        void onComplete();
        void onAdError(String error);
        void onAdResult(boolean isResultOkay, String errorCode, String errorMsg);
        void onBufferUpdate(int percentage);
        void onAdDismiss();
        JioAdView.AD_TYPE getAdType();
        void onAdClick();
        void onAdSkip();
        void onPrepared();
    }
