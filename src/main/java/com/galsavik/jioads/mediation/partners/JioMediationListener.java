/*
 * Callbacks a mediation partner reports through: load, failure, render, expand, collapse, show,
 * dismiss, skip, click, media start and impression logging. onAdLoaded has three overloads, taking
 * a View, an Object array or nothing.
 */
package com.galsavik.jioads.mediation.partners;

import android.view.View;

public interface JioMediationListener {
    public void onAdLoaded(View adView);
    public void onAdLoaded(Object[] adView);
    public void onAdFailed(String errorCode, String errorReason);
    public void onAdRender();
    public void onAdExpand();
    public void onAdCollapsed();
    public void onAdShown();
    public void onAdDismissed(boolean hasCompleted, boolean hasSkipped);
    public void onAdSkippable();
    public void onVideoAdEnd(boolean isAdSkipped);
    public void logMediationImpression();
    public void onAdClicked();
    public void onAdMediaStart();
    public void onAdLoaded();

}
