/*
 * Loads a full-screen interstitial ad for a given adspot and reports each stage of its life both
 * to a native callback and to React Native JavaScript. One lazily created instance is shared.
 * loadRewardedAd builds an ad view on the current activity, attaches a listener and starts
 * caching. It also registers the view with Utils so that destroyGenericAdViews can tear it down
 * later. Every listener event is emitted under one event name, with a callbackType field telling
 * the events apart.
 */
package com.galsavik.jiogamestore.ads;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jiogamestore.Utils;

public class JioAdsManager {


    private static JioAdsManager instance;
    private String tag = JioAdsManager.class.getSimpleName();
    /**
     * Equal to the simple class name "JioAdsManager", which is the event name JavaScript must
     * subscribe to.
     */
    private String eventName = JioAdsManager.class.getSimpleName();

    /**
     * Method Intializing new instance once
     *
     * @return--Instance
     */
    public static JioAdsManager getInstance() {

        if (instance == null) {
            instance = new JioAdsManager();
        }

        return instance;
    }

    /**
     * Native-side hooks: onAdReady fires when the ad is prepared, and onAdFailedToLoad fires with
     * the SDK error code.
     */
    public interface RewardedAdsCallback {
        void onAdReady();

        void onAdFailedToLoad(String errorCode);
    }


    /**
     * Method inform reactNative with Success and Failure callbacks
     *
     * @param reactContext
     * @param eventName
     * @param params
     */
    private void emitEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Sends params through RCTDeviceEventEmitter, which delivers them to the JavaScript
        // listeners registered for that event name.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    public void loadRewardedAd(final ReactContext context, final String adspotId, final RewardedAdsCallback callback) {

        final JioAdView adView = new JioAdView(context.getCurrentActivity(), adspotId, JioAdView.AD_TYPE.INTERSTITIAL);
        adView.setAdListener(new JioAdListener() {
            @Override
            public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {
                WritableMap params = Arguments.createMap();
                params.putString("callbackType", "onAdClosed");
                // The flags are sent as the strings "true" or "false", not as booleans, so
                // JavaScript must compare strings.
                params.putString("isVideoCompleted", String.valueOf(isVideoCompleted));
                params.putString("isEligibleForReward", String.valueOf(isEligibleForReward));
                emitEvent(context, eventName, params);
                if (jioAdView != null) {
                    jioAdView.onDestroy();
                }

            }

            @Override
            public void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError) {
                // Ad failed load
                callback.onAdFailedToLoad(jioAdError.getErrorCode());
                WritableMap params = Arguments.createMap();
                params.putString("callbackType", "onAdFailedToLoad");
                params.putString("errorCode", jioAdError.getErrorCode());
                emitEvent(context, eventName, params);
                if (jioAdView != null) {
                    jioAdView.onDestroy();
                }
            }

            @Override
            public void onAdMediaEnd(JioAdView jioAdView) {
                WritableMap params = Arguments.createMap();
                params.putString("callbackType", "onAdMediaEnd");
                emitEvent(context, eventName, params);

            }

            @Override
            public void onAdPrepared(JioAdView jioAdView) {
                // Ad Successfully Loaded
                callback.onAdReady();
                // The native callback runs before the event is emitted, and only then is the ad
                // shown: loadAd is posted to the UI queue thread, so a prepared ad is displayed at
                // once without a separate show call.
                WritableMap params = Arguments.createMap();
                params.putString("callbackType", "onAdPrepared");
                emitEvent(context, eventName, params);
                context.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {

                        adView.loadAd();
                    }
                });
            }

            @Override
            public void onAdRender(JioAdView jioAdView) {

                WritableMap params = Arguments.createMap();
                params.putString("callbackType", "onAdRender");
                emitEvent(context, eventName, params);

            }
        });
        // cacheAd starts the fetch and the listener above drives the rest; the view is registered
        // even if loading later fails.
        adView.cacheAd();
        Utils.addGenericAdView(adView);
    }

}
