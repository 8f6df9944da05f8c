package com.galsavik.jioads.adinterfaces;

/**
 * What a JioAdView tells the app. The five lifecycle callbacks every caller handles are abstract;
 * the others default to doing nothing.
 */
public abstract class JioAdListener {

    /** The ad is cached and can be shown with JioAdView.loadAd. */
    public abstract void onAdPrepared(JioAdView jioAdView);

    public abstract void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError);

    public abstract void onAdRender(JioAdView jioAdView);

    public abstract void onAdMediaEnd(JioAdView jioAdView);

    /**
     * The ad was closed; isEligibleForReward tells a rewarded (interstitial video) ad watched far
     * enough to earn its reward.
     */
    public abstract void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward);

    public void onAdReceived(JioAdView jioAdView) {
    }

    public void onAdClicked(JioAdView jioAdView) {
    }

    public void onAdRefresh(JioAdView jioAdView) {
    }

    public void onAdChange(JioAdView jioAdView, int adPosition) {
    }

    public void onAdMediaStart(JioAdView jioAdView) {
    }

    public void onAdMediaExpand(JioAdView jioAdView) {
    }

    public void onAdMediaCollapse(JioAdView jioAdView) {
    }

    public void onAdSkippable(JioAdView jioAdView) {
    }

    /** A custom native ad's data (loadCustomAd): the app draws it itself from jioAd. */
    public void onAdDataPrepared(JioAd jioAd, boolean isLastAd, JioAdView jioAdView) {
    }
}
