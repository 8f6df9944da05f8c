/*
 * Loads custom native ads per adspot and keeps the latest prepared ad for each, so JavaScript can
 * later report its impressions and CTA clicks. loadCustomNativeAd builds a custom native ad view
 * on the current activity and has loadCustomAd run on the UI queue thread. When the SDK delivers
 * ad data, the listener stores it in nativeAds and forwards it to the caller's callback. The
 * tracking methods read that map, so they take effect only after a successful load for the same
 * adspot.
 */
package com.galsavik.jiogamestore.ads;

import com.facebook.react.bridge.ReactContext;
import com.galsavik.jioads.adinterfaces.JioAd;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;

import java.util.HashMap;

public class JioNativeCustomAd {

    private static JioNativeCustomAd instance;
    private String tag = JioNativeCustomAd.class.getSimpleName();
    private String name = JioNativeCustomAd.class.getSimpleName();
    /**
     * Maps each adspot id to the last JioAd prepared for it; a new load for the same adspot
     * replaces the earlier ad.
     */
    private HashMap<String, JioAd> nativeAds = new HashMap<>();

    /**
     * Method Intializing new instance once
     *
     * @return--Instance
     */
    public static JioNativeCustomAd getInstance() {
        if (instance == null) {
            instance = new JioNativeCustomAd();
        }
        return instance;
    }

    public void trackCtaClick(String adspot) {
        // Unknown adspots and an empty map are ignored, and any exception from the SDK tracker is
        // logged and swallowed instead of reaching the JS call.
        if (nativeAds != null && nativeAds.size() > 0) {
            if (nativeAds.get(adspot) != null) {
                try {
                    nativeAds.get(adspot).getAdEventTracker().trackClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void trackImpression(String adspot) {
        if (nativeAds != null && nativeAds.size() > 0) {
            if (nativeAds.get(adspot) != null) {
                try {
                    nativeAds.get(adspot).getAdEventTracker().trackImpression();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void loadCustomNativeAd(final ReactContext context, final String adspot, final CustomNativeAdsCallback callback) {

        final JioAdView adView = new JioAdView(context.getCurrentActivity(), adspot, JioAdView.AD_TYPE.CUSTOM_NATIVE);
        adView.setPackageName("com.galsavik.jiogames");
        adView.setAdListener(new JioAdListener() {
            @Override
            public void onAdChange(JioAdView jioAdView, int adPosition) {
                super.onAdChange(jioAdView, adPosition);
            }

            @Override
            public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isReward) {

            }

            @Override
            public void onAdDataPrepared(JioAd jioAd, boolean isLastAd, JioAdView jioAdView) {
                super.onAdDataPrepared(jioAd, isLastAd, jioAdView);
                // The ad is stored before the callback runs, so tracking calls made from inside
                // the callback already find it.
                nativeAds.put(adspot, jioAd);
                callback.onAdDataPrepared(jioAd, isLastAd);
            }

            @Override
            public void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError) {
                // A failure is only forwarded; nativeAds keeps any ad stored earlier for this
                // adspot.
                callback.onAdFailedToLoad(jioAdError.getErrorCode());
            }

            @Override
            public void onAdMediaEnd(JioAdView jioAdView) {
            }

            @Override
            public void onAdPrepared(JioAdView jioAdView) {
            }

            @Override
            public void onAdRefresh(JioAdView jioAdView) {
                super.onAdRefresh(jioAdView);
            }

            @Override
            public void onAdRender(JioAdView jioAdView) {
            }
        });
        // The view is built on the calling thread, but the load itself runs on the UI queue
        // thread.
        context.runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {

                adView.loadCustomAd();
            }
        });
    }

    public interface CustomNativeAdsCallback {
        void onAdDataPrepared(JioAd jioAd, boolean isLastAd);

        void onAdFailedToLoad(String errorCode);
    }

}
