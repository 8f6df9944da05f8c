/*
 * Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView, the banner view the
 * ads SDK's mediation adapter (GooglePlayServicesBanner) loads. The AdMob service is not part of
 * this build, so a load reaches no ad network: it is answered, on the main thread, with
 * onAdFailedToLoad(ERROR_CODE_NO_FILL), or ERROR_CODE_INVALID_REQUEST when the ad unit id or
 * size is missing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        final LoadAdError error = (adUnitId == null || adUnitId.isEmpty() || adSize == null)
                ? new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Ad unit id or ad size not set")
                : new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad network in this build");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
