/*
 * Hosts an ad inside a React Native layout and reports its progress to JavaScript and to
 * analytics. Two props, the adspot id and the view type, arrive in either order. Once both are
 * non-empty, loadAd builds a fresh ad view, picks one display size from the view type, puts the ad
 * view in place of any earlier children and starts caching. The ad listener then loads the ad once
 * it is prepared, and emits a device event named after the adspot id when the ad renders or fails.
 * Each stage also records an event through the shared tracker.
 */
package com.galsavik.jiogamestore.ads.JioAdsDynamicDisplay;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.util.Constants;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.AppTracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.JioAdsAnalyticsObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native host view for a JioAds dynamic display ad. It registers as a lifecycle listener
 * while it is attached to a window, but all three host callbacks do nothing.
 */
public class JioAdsDynamicDisplayView extends FrameLayout implements LifecycleEventListener {

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    /**
     * Registration is tied to window attachment and undone on detach, so the React context never
     * keeps a listener for a view that is off screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        reactContext.removeLifecycleEventListener(this);
        super.onDetachedFromWindow();
    }

    private String logTag = JioAdsDynamicDisplayView.class.getSimpleName();

    /**
     * Left package-visible so the view manager can destroy it when React drops this view; loadAd
     * replaces it on each call.
     */
    JioAdView adView;

    private final RCTEventEmitter eventEmitter;
    ThemedReactContext reactContext;
    private String adspotId;
    private String viewType;
    private Realm realm;
    /**
     * A single object is shared by every tracking call in this view: every setter is run again
     * before each trackJioAdsEvent, so no value carries over from an earlier event.
     */
    private JioAdsAnalyticsObject analyticsObject = new JioAdsAnalyticsObject();
    Tracker tracker = Tracker.getInstance(getContext(), realm, null, null);

    public JioAdsDynamicDisplayView(ThemedReactContext context) {
        super(context);
        eventEmitter = context.getJSModule(RCTEventEmitter.class);
        reactContext = context;

    }

    /**
     * Sends a global device event rather than a per-view component event, so JavaScript must
     * subscribe by name; the callers pass the adspot id as the name, giving each ad slot its own
     * channel.
     */
    private void emitEvent(ReactContext reactContext, String eventName, WritableMap params){
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);

    }

    /**
     * Does nothing when there is no current activity, because the ad view and badge are built from
     * the activity; a later prop change calls it again.
     */
    public void loadAd(String adUnitId){
        if (reactContext.getCurrentActivity() != null){
            adView = new JioAdView(reactContext.getCurrentActivity(), adUnitId, JioAdView.AD_TYPE.DYNAMIC_DISPLAY);
            RoundedAdTextView ad_tv = new RoundedAdTextView(reactContext.getCurrentActivity());
            adView.setAdListener(new JioAdListener() {
                @Override
                public void onAdPrepared(JioAdView jioAdView) {
                    // The ad is only shown once the SDK reports it as prepared, since cacheAd
                    // alone does not display it.
                    if (jioAdView.getAdState() == JioAdView.AdState.PREPARED) {
                        jioAdView.loadAd();

                            try {
                                analyticsObject.setImpressionUrl("dd");
                                analyticsObject.setAdId(adUnitId);
                                analyticsObject.setOsVersion(AppTracker.getSessionId());
                                analyticsObject.setPageUrl("com.galsavik.jiogames");
                                analyticsObject.setPlacement("");
                                // The creative id slot carries the current time in whole seconds,
                                // for example 1700000000123 ms becomes "1700000000".
                                analyticsObject.setCreativeId(System.currentTimeMillis()/1000+ "");
                                analyticsObject.setAdvertiserId("sa");
                                analyticsObject.setCampaignId("");
                                analyticsObject.setClickUrl("");
                                analyticsObject.setDeviceType("");
                                tracker.trackJioAdsEvent(analyticsObject);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }

                    // This block runs on every prepared callback, so a prepared ad in the PREPARED
                    // state records two events, one from the block above and this one.
                    try {
                        analyticsObject.setImpressionUrl("dd");
                        analyticsObject.setAdId(adUnitId);
                        analyticsObject.setOsVersion(AppTracker.getSessionId());
                        analyticsObject.setPageUrl("com.galsavik.jiogames");
                        analyticsObject.setPlacement("S");
                        analyticsObject.setCreativeId(System.currentTimeMillis()/1000+ "");
                        analyticsObject.setAdvertiserId("oap");
                        analyticsObject.setCampaignId("");
                        analyticsObject.setClickUrl("");
                        analyticsObject.setDeviceType("");
                        tracker.trackJioAdsEvent(analyticsObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError) {
                    // On failure JavaScript receives showAd false with an empty error string; the
                    // SDK error only reaches analytics.
                    WritableMap event = new WritableNativeMap();
                    event.putString("adspot", adspotId);
                    event.putBoolean("showAd", false);
                    event.putString("error", "");
                    emitEvent(reactContext, adspotId, event);
                    try {
                        analyticsObject.setImpressionUrl("dd");
                        analyticsObject.setAdId(adUnitId);
                        analyticsObject.setOsVersion(AppTracker.getSessionId());
                        analyticsObject.setPageUrl("com.galsavik.jiogames");
                        analyticsObject.setPlacement("F");
                        analyticsObject.setCreativeId(System.currentTimeMillis()/1000+ "");
                        analyticsObject.setAdvertiserId("oaftl");
                        // The SDK error code is recorded as text in the campaign id slot.
                        analyticsObject.setCampaignId(jioAdError.getErrorCode() + "");
                        analyticsObject.setClickUrl("");
                        analyticsObject.setDeviceType("");
                        tracker.trackJioAdsEvent(analyticsObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRender(JioAdView jioAdView) {
                    Log.d(logTag, "onAdRender() called with: jioAdView = [" + jioAdView + "]");
                    // Same payload shape as the failure case but with showAd true, so JavaScript
                    // can tell the two apart by that flag alone.
                    WritableMap event = new WritableNativeMap();
                    event.putString("adspot", adspotId);
                    event.putBoolean("showAd", true);
                    event.putString("error", "");
                    emitEvent(reactContext, adspotId, event);
                    try {
                        analyticsObject.setImpressionUrl("dd");
                        analyticsObject.setAdId(adUnitId);
                        analyticsObject.setOsVersion(AppTracker.getSessionId());
                        analyticsObject.setPageUrl("com.galsavik.jiogames");
                        analyticsObject.setPlacement("");
                        analyticsObject.setCreativeId(System.currentTimeMillis()/1000+ "");
                        analyticsObject.setAdvertiserId("oar");
                        analyticsObject.setCampaignId("");
                        analyticsObject.setClickUrl("");
                        analyticsObject.setDeviceType("");
                        tracker.trackJioAdsEvent(analyticsObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdMediaEnd(JioAdView jioAdView) {

                }

                @Override
                public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {
                }
            });


            // Create a list to hold the ad sizes you want to use
            List<Constants.DynamicDisplaySize> adSizes = new ArrayList<>();

            // viewType is non-null here because both setters only call loadAd once the other value
            // is non-empty. "31", "32" and "33" map to 300x250, 320x50 and 300x50; any other value
            // leaves the list empty.
            if(viewType.equals("31")){
                adSizes.add(Constants.DynamicDisplaySize.SIZE_300x250);
            }else if(viewType.equals("32")){
                adSizes.add(Constants.DynamicDisplaySize.SIZE_320x50);
            }else if(viewType.equals("33")){
                adSizes.add(Constants.DynamicDisplaySize.SIZE_300x50);
            }
            // Set the ad sizes for the JioAdView
            adView.setDisplayAdSize(adSizes);
            // Clearing first means a reload, such as a later change to either prop, replaces the
            // old ad instead of stacking a second one.
            this.removeAllViews();

            this.addView(adView);
            // Starts the fetch; the listener's onAdPrepared finishes the flow by calling loadAd on
            // the ad view.
            adView.cacheAd();
            try {
                analyticsObject.setImpressionUrl("dd");
                analyticsObject.setAdId(adUnitId);
                analyticsObject.setOsVersion(AppTracker.getSessionId());
                analyticsObject.setPageUrl("com.galsavik.jiogames");
                analyticsObject.setPlacement("");
                analyticsObject.setCreativeId(System.currentTimeMillis()/1000+ "");
                analyticsObject.setAdvertiserId("ca");
                analyticsObject.setCampaignId("");
                analyticsObject.setClickUrl("");
                analyticsObject.setDeviceType("");
                tracker.trackJioAdsEvent(analyticsObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Measures and lays out at the current size, so views added from native code get sized even
     * though React Native's own layout pass does not reach them.
     */
    private final Runnable measureAndLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The pass is posted rather than run inline, so it happens after the current layout
        // request has finished.
        post(measureAndLayoutRunnable);
    }

    /**
     * Props can arrive in either order: whichever setter completes the pair triggers loadAd, and
     * every later change to either prop reloads the ad.
     */
    public void setAdspotId(String adspotId) {
        Log.d(logTag, "inside setAdspotId: " + adspotId);
        this.adspotId = adspotId;
        if(!TextUtils.isEmpty(viewType)){
            loadAd(adspotId);
        }
    }

    public void setViewType(String viewType) {
        Log.d(logTag, "inside setViewType: " + viewType);
        this.viewType = viewType;
        if(!TextUtils.isEmpty(adspotId)){
            loadAd(adspotId);
        }
    }
}
