/*
 * Exposes the ad features to JavaScript as the native module "JioAdsModule". A rewarded request
 * first tags the ad SDK with the tracker's session id under "cid" and then goes through
 * JioAdsManager. Native custom ads are loaded, and their impressions and CTA clicks reported,
 * through JioNativeCustomAd, keyed by adspot. Results come back through the pair of JavaScript
 * callbacks passed to each load method.
 */
package com.galsavik.jiogamestore.ads;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.galsavik.jioads.adinterfaces.JioAd;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class JioAdsModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext ctx;
    private Realm realm;
    String TAG = "JioAdsModule";
    Tracker tracker;

    public JioAdsModule(ReactApplicationContext ctx) {
        super(ctx);
        this.ctx = ctx;
        this.tracker = Tracker.getInstance(ctx, realm, null, null);
    }

    @Override
    public String getName() {
        return "JioAdsModule";
    }

    @ReactMethod
    public void impressionJioNativeCustomAd(String adspot) {
        // Reports an impression for the ad last prepared for this adspot, and does nothing if no
        // ad has been loaded for it.
        JioNativeCustomAd.getInstance().trackImpression(adspot);
    }

    @ReactMethod
    public void ctaJioNativeCustomAd(String adspot) {
        JioNativeCustomAd.getInstance().trackCtaClick(adspot);
    }

    @ReactMethod
    public void launchJioNativeCustomAd(String adspot, final Callback errorCallback, final Callback successCallback) {
        // The success callback receives a map of five strings from the native ad: ctaText,
        // mainImage, iconImage, title and description; isLastAd is not passed on.
        JioNativeCustomAd.getInstance().loadCustomNativeAd(ctx, adspot, new JioNativeCustomAd.CustomNativeAdsCallback() {
            @Override
            public void onAdFailedToLoad(String errorCode) {
                errorCallback.invoke(errorCode);
            }

            @Override
            public void onAdDataPrepared(JioAd jioAd, boolean isLastAd) {
                WritableMap nativeAdsData = Arguments.createMap();
                nativeAdsData.putString("ctaText", jioAd.getNativeAd().getCtaText());
                nativeAdsData.putString("mainImage", jioAd.getNativeAd().getMainImage());
                nativeAdsData.putString("iconImage", jioAd.getNativeAd().getIconImage());
                nativeAdsData.putString("title", jioAd.getNativeAd().getTitle());
                nativeAdsData.putString("description", jioAd.getNativeAd().getDescription());
                successCallback.invoke(nativeAdsData);
            }
        });
    }

    @ReactMethod
    public void requestAd(final Callback errorCallback, final Callback successCallback) {
        Map<String, String> metadata = new HashMap<>();
        // The metadata is set on the shared JioAds instance before loading, so the session id goes
        // with this ad request.
        metadata.put("cid", tracker.getSessionId());
        JioAds.Companion.getInstance().setMetaData(metadata);
        JioAdsManager.getInstance().loadRewardedAd(ctx, "YOUR_REWARDED_ADSPOT_ID", new JioAdsManager.RewardedAdsCallback() {

            @Override
            public void onAdFailedToLoad(String errorCode) {
                errorCallback.invoke(errorCode);
            }

            @Override
            public void onAdReady() {

                // Invoked with no arguments once the ad is prepared, which is also when
                // JioAdsManager starts showing it.
                successCallback.invoke();
            }
        });
    }
}
