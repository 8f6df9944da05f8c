/*
 * Hosts a custom native ad inside a React Native view and serves as the web view's ads request
 * listener for interstitial, rewarded and in-stream ads. The native ad is built once both the
 * adspot id and the view type are set. After that, the ad SDK's listener callbacks redraw it, emit
 * device events to JavaScript and record analytics through the shared Tracker. Full-screen ads
 * live in three maps keyed by ad spot. A create call builds and caches a view, and a later show or
 * play call loads it only once the SDK reports it PREPARED. Orientation changes expand or collapse
 * whichever tracked in-stream or rewarded ad is playing media.
 */
package com.galsavik.jiogamestore.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.AppTracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.JioAdsAnalyticsObject;
import com.reactnativecommunity.webview.GameAdsRequestListener;
import com.reactnativecommunity.webview.RNCWebViewManager;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class JioAdViewGroup extends FrameLayout implements GameAdsRequestListener, LifecycleEventListener {
    /**
     * Set through setAdspotId. Together with viewType it gates creation of the native ad, and the
     * native listener uses it both as a payload field and as the event name sent to JavaScript.
     */
    public String adspotId;
    /**
     * "18" selects the full native layouts and "0" the banner layout, both in createCustomNativeAd
     * and in drawView. For any other value no container layout is set and drawView resizes
     * nothing.
     */
    public String viewType;
    /**
     * Stays null until createCustomNativeAd assigns it from getContext(). drawView and the native
     * listener read it after that point.
     */
    ThemedReactContext themedContext;
    /**
     * Written only by setAdType, and used there only as a non-null gate. The native view itself is
     * always built as CUSTOM_NATIVE.
     */
    private JioAdView.AD_TYPE adType;
    /**
     * 0 after setTheme("dark"), 1 for any other name. It is also 0 by default before setTheme
     * runs, so drawView then takes the non-1 colour branch.
     */
    int theme;
    float height;
    float width;
    JioAdView controlAdView;
    String logTag = "merc JioAdViewGroup";
    protected JioAdView customNativeAdView;
    private int mode = 1;
    private RCTEventEmitter eventEmitter;
    /**
     * The spot most recently passed to b(). onConfigurationChanged uses it to find the rewarded ad
     * to expand or collapse.
     */
    public String rewardedAdspot;
    /**
     * The spot most recently passed to g(), used the same way for in-stream ads. While it is null,
     * the HashMap lookup with a null key simply returns null.
     */
    public String inStreamAdspot;
    /**
     * Each of these maps is created on the first call to its matching create method and keyed by
     * ad spot. The interstitial map is also emptied when the native ad reports that it closed.
     */
    private HashMap<String, JioAdView> interstitialAds;
    private HashMap<String, JioAdView> rewardedAds;
    private HashMap<String, JioAdView> inStreamAds;
    private Realm realm;
    /**
     * One tracker is shared by every analytics call in this view. Its cid is also pushed into the
     * SDK metadata before each interstitial or rewarded ad is built.
     */
    Tracker tracker = Tracker.getInstance(getContext(), realm, null, null);

    /**
     * There is one mutable analytics object per ad family, and it is reused. Every tracking block
     * overwrites all ten fields before calling trackJioAdsEvent, so no value is carried over from
     * an earlier event.
     */
    JioAdsAnalyticsObject interstitialAnalytics = new JioAdsAnalyticsObject();
    JioAdsAnalyticsObject rewardedAnalytics = new JioAdsAnalyticsObject();
    private JioAdsAnalyticsObject customNativeAnalytics = new JioAdsAnalyticsObject();

    public JioAdViewGroup(ThemedReactContext context) {
        super(context);
        // Registering with the web view manager's static setter is what routes the web view's ad
        // requests into a() through g() on this instance.
        RNCWebViewManager.setAdsRequestListener(this);
        eventEmitter = context.getJSModule(RCTEventEmitter.class);
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JavaScript subscribes by event name. The native ad
     * uses its adspot id as the name, while full-screen ads use fixed callback names and carry the
     * spot in the payload.
     */
    final void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Called from setAdType, setAdspotId and setViewType, so the order in which the props arrive
     * does not matter. The null check on customNativeAdView means only the first call that meets
     * every condition builds the ad. For example, setAdspotId("x") does nothing while viewType is
     * null, and a later setViewType("18") creates it.
     */
    private void createCustomNativeAd(){

        themedContext = (ThemedReactContext)getContext() ;

        // A current activity is required because the SDK view is built against it. Without one,
        // nothing is created, and a later setter call retries.
        if (customNativeAdView == null && adspotId != null && viewType != null && themedContext != null && themedContext.getCurrentActivity() != null) {
            // Sets the environment on the SDK singleton, so the setting applies to every ad view,
            // not only this one.
            JioAds.Companion.getInstance().setEnvironment(JioAds.Environment.PROD);
            customNativeAdView = new JioAdView(themedContext.getCurrentActivity(), adspotId, JioAdView.AD_TYPE.CUSTOM_NATIVE);
            customNativeAdView.setPackageName( "com.galsavik.jiogames");
            customNativeAdView.enableMediaCaching(JioAds.MediaType.ALL);


            // Both branches set the same mediation container and differ only in the main layout.
            // drawView relies on the tagged views inside these layouts.
            if (viewType.equals("18")) {
                customNativeAdView.setCustomNativeAdContainer(R.layout.jio_custom_native_layout);
                customNativeAdView.setCustomNativeMediationAdContainer(R.layout.jio_custom_native_layout_mediation);

            } else if (viewType.equals("0")) {
                customNativeAdView.setCustomNativeAdContainer(R.layout.jio_custom_native_banner_layout);
                customNativeAdView.setCustomNativeMediationAdContainer(R.layout.jio_custom_native_layout_mediation);
            }

            // The listener is attached before cacheAd(), so the onAdPrepared from this cache
            // request reaches it. That callback is the one that calls loadAd.
            setListenerToAdview(themedContext.getCurrentActivity());
            customNativeAdView.cacheAd();

            // A failure while filling or sending analytics is caught and printed, so it cannot
            // stop the ad view from being registered below.
            try {
                customNativeAnalytics.setImpressionUrl("cnat");
                customNativeAnalytics.setAdId(adspotId);
                customNativeAnalytics.setOsVersion(AppTracker.getSessionId());
                customNativeAnalytics.setPageUrl("com.galsavik.jiogames");
                customNativeAnalytics.setPlacement("");
                // The creative id holds whole Unix seconds as text. For example, 12345678 ms
                // divided by 1000 with integer division gives "12345".
                customNativeAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                customNativeAnalytics.setAdvertiserId("ca");
                customNativeAnalytics.setCampaignId("");
                customNativeAnalytics.setClickUrl("");
                customNativeAnalytics.setDeviceType("");

                tracker.trackJioAdsEvent(customNativeAnalytics);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Utils.addGenericAdView(customNativeAdView);
        }
    }

    /**
     * Sizes the SDK's tagged child views to the screen width minus 32dp and applies the theme
     * colours. It then makes the ad view this layout's only child. It needs customNativeAdView and
     * themedContext to be set, which holds because it runs only from that view's own listener.
     */
    private void drawView()
    {
        Resources resource = themedContext.getResources();
        DisplayMetrics displayMetrics = resource.getDisplayMetrics();

        ViewGroup view = customNativeAdView.getCustomNativeContainer();
        // For example, with widthPixels 1080 and density 3, 32dp is 96px, so imageWidth is 984.
        int imageWidth = (int)(displayMetrics.widthPixels - dpToPx(themedContext, 32));


        if(view != null) {
            // getCustomNativeContainer may return null before an ad is available. In that case the
            // resizing is skipped, but the ad view is still attached below.
            if (viewType.equals("18")) {
                //you can override any kind of layout attribute here
                View topViewGroup = view.findViewWithTag("MastHeadTopLayer");
                View bottomView = topViewGroup.findViewWithTag("bottom_section");
                TextView ui_title = topViewGroup.findViewWithTag("NativeTitle");
                TextView ui_description = topViewGroup.findViewWithTag("NativeDescription");
                View mediaView = topViewGroup.findViewWithTag("NativeMediaLayout");

                ViewGroup.LayoutParams topLayoutParams =  topViewGroup.getLayoutParams();
                topLayoutParams.width = imageWidth;

                ViewGroup.LayoutParams mediaLayputParams =  mediaView.getLayoutParams();
                mediaLayputParams.width = imageWidth;
                // The media gets a 1.91:1 box with the cast truncating the result. For example,
                // 984 / 1.91 = 515.18, which becomes a height of 515.
                mediaLayputParams.height = (int)(imageWidth / 1.91);

                Log.i(logTag, " viewType: view.height:  " + mediaView.getLayoutParams().height);
                Log.i(logTag, " viewType: view.width:  " + mediaView.getLayoutParams().width);

                // Theme 1 selects one fixed colour set and every other value selects the second
                // set. Colours change only on the next drawView, not when setTheme runs.
                if (theme == 1) {
                    topViewGroup.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mediaView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    bottomView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    ui_title.setTextColor(Color.parseColor("#141414"));
                    ui_description.setTextColor(Color.parseColor("#222222"));
                } else {
                    topViewGroup.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mediaView.setBackgroundColor(Color.parseColor("#2b2b2b"));
                    bottomView.setBackgroundColor(Color.parseColor("#2b2b2b"));
                    ui_title.setTextColor(Color.parseColor("#FFFFFF"));
                    ui_description.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // Mutating LayoutParams in place has no effect until a layout is requested. That
                // request also reaches this view's override, which posts a manual layout pass.
                topViewGroup.requestLayout();
            } else if (viewType.equals("0")) {
                View topViewGroup = view.findViewWithTag("MastHeadTopLayer");
                ViewGroup.LayoutParams containerLayputParams =  view.findViewWithTag("MastHeadTopLayer").getLayoutParams();
                // With imageWidth 984, 984 / 1.77 = 555.9, which truncates to 555.
                containerLayputParams.height = (int)(imageWidth / 1.77);

                ViewGroup.LayoutParams topLayoutParams =  topViewGroup.getLayoutParams();
                topLayoutParams.width = imageWidth;
                // With imageWidth 984, the tagged layer ends up 984 wide and 515 high.
                topLayoutParams.height = (int)(imageWidth / 1.91);

                topViewGroup.requestLayout();
            }
        }

        // If the ad view is already a child here, removing it first keeps addView from throwing
        // for a child that already has a parent. It also keeps exactly one child after each of the
        // many redraw callbacks.
        removeAllViews();
        addView(customNativeAdView);
    }

    /**
     * Measures using the current width and height as exact specs, then lays out at the current
     * bounds. Children added or resized natively get sized this way without changing this view's
     * own frame.
     */
    private void layoutView() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

	/*------------------------------------------------------------
	  -------------          Bridge methods       ----------------
	  ------------------------------------------------------------*/
    public void showInterstitialAd(final String ad_spot, String packageName) {
        // Loads the interstitial only when its map entry exists and the SDK reports PREPARED. In
        // every other case the call does nothing and sends no event.
        final ReactContext react_context = (ThemedReactContext) getContext();

        if(interstitialAds!=null && interstitialAds.size() > 0) {

            if (interstitialAds.get(ad_spot) != null && interstitialAds.get(ad_spot).getAdState() == JioAdView.AdState.PREPARED) {
                // loadAd is posted to the React UI queue thread rather than run on the calling
                // thread, and the map is read again inside the runnable.
                react_context.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {

                        interstitialAds.get(ad_spot).loadAd();
                    }
                });


            }
        }
    }

    /**
     * Follows the same rule as showInterstitialAd, but on the rewarded map. Nothing happens unless
     * the spot was created earlier and has finished preparing.
     */
    public void playRewardedVideo(final String ad_spot, String packageName) {
        final ReactContext react_context = (ThemedReactContext) getContext();

        if (rewardedAds != null && rewardedAds.size() > 0) {

            if (rewardedAds.get(ad_spot) != null && rewardedAds.get(ad_spot).getAdState() == JioAdView.AdState.PREPARED) {
                react_context.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAds.get(ad_spot).loadAd();
                    }
                });

            }
        }
    }

    /**
     * Handles the web view's rewarded request: it builds or reuses the rewarded view for the spot,
     * starts caching it, then records a request event. The advertiser tag "ca" here differs from
     * the "sa" that b() records.
     */
    @Override
    public void a(String ad_spot, String package_name) {
        createRewardedAdView(ad_spot, package_name);

        try {
            rewardedAnalytics.setImpressionUrl("rew");
            rewardedAnalytics.setAdId(ad_spot);
            rewardedAnalytics.setOsVersion(AppTracker.getSessionId());
            rewardedAnalytics.setPageUrl(package_name);
            rewardedAnalytics.setPlacement("");
            rewardedAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
            rewardedAnalytics.setAdvertiserId("ca");
            rewardedAnalytics.setCampaignId("");
            rewardedAnalytics.setClickUrl("");
            rewardedAnalytics.setDeviceType(AppTracker.getGameSessionId());

            tracker.trackJioAdsEvent(rewardedAnalytics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spot is stored before playback so onConfigurationChanged can find this ad while it
     * plays. The analytics event is recorded whether or not playRewardedVideo found a prepared ad.
     */
    @Override
    public void b(String ad_spot, String package_name) {

        rewardedAdspot = ad_spot;
        playRewardedVideo(ad_spot, package_name);

        try {
            rewardedAnalytics.setImpressionUrl("rew");
            rewardedAnalytics.setAdId(ad_spot);
            rewardedAnalytics.setOsVersion(AppTracker.getSessionId());
            rewardedAnalytics.setPageUrl(package_name);
            rewardedAnalytics.setPlacement("");
            rewardedAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
            rewardedAnalytics.setAdvertiserId("sa");
            rewardedAnalytics.setCampaignId("");
            rewardedAnalytics.setClickUrl("");
            rewardedAnalytics.setDeviceType(AppTracker.getGameSessionId());

            tracker.trackJioAdsEvent(rewardedAnalytics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The interstitial counterpart of a(). It creates and caches the view for the spot, then
     * records a request event tagged "ca".
     */
    @Override
    public void c(String ad_spot, String package_name) {
        createInterstitialAdView(ad_spot, package_name);

        try {
            interstitialAnalytics.setImpressionUrl("int");
            interstitialAnalytics.setAdId(ad_spot);
            interstitialAnalytics.setOsVersion(AppTracker.getSessionId());
            interstitialAnalytics.setPageUrl(package_name);
            interstitialAnalytics.setPlacement("");
            interstitialAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
            interstitialAnalytics.setAdvertiserId("ca");
            interstitialAnalytics.setCampaignId("");
            interstitialAnalytics.setClickUrl("");
            interstitialAnalytics.setDeviceType(AppTracker.getGameSessionId());

            tracker.trackJioAdsEvent(interstitialAnalytics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates and caches the in-stream view for the spot. Unlike the other create handlers, it
     * records no analytics.
     */
    @Override
    public void d(String ad_spot, String package_name) {
        createInStreamAdView(ad_spot, package_name);
    }

    @Override
    public void e(String ad_spot, boolean isVisible) {
        if (inStreamAds == null)
            return;
        if (isVisible) {
            inStreamAds.get(ad_spot).showAdControls();
        } else {
            inStreamAds.get(ad_spot).hideAdControls();
        }
    }

    /**
     * Attempts to show the interstitial, then records an event tagged "sa". The event is recorded
     * whether or not an ad was PREPARED and loaded.
     */
    @Override
    public void f(String ad_spot, String package_name) {
        showInterstitialAd(ad_spot, package_name);

        try {
            interstitialAnalytics.setImpressionUrl("int");
            interstitialAnalytics.setAdId(ad_spot);
            interstitialAnalytics.setOsVersion(AppTracker.getSessionId());
            interstitialAnalytics.setPageUrl(package_name);
            interstitialAnalytics.setPlacement("");
            interstitialAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
            interstitialAnalytics.setAdvertiserId("sa");
            interstitialAnalytics.setCampaignId("");
            interstitialAnalytics.setClickUrl("");
            interstitialAnalytics.setDeviceType(AppTracker.getGameSessionId());

            tracker.trackJioAdsEvent(interstitialAnalytics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the spot for orientation handling before attempting playback, mirroring b() for
     * rewarded ads.
     */
    @Override
    public void g(String ad_spot, String package_name) {

        inStreamAdspot = ad_spot;
        playInStreamVideo(ad_spot, package_name);
    }

    /**
     * Loads the in-stream ad on the UI queue thread, but only when the spot exists and is
     * PREPARED. Otherwise it is a silent no-op.
     */
    public void playInStreamVideo(final String ad_spot, String package_name) {
        final ReactContext react_context = (ThemedReactContext) getContext();

        if (inStreamAds != null && inStreamAds.size() > 0) {
            if (inStreamAds.get(ad_spot) != null && inStreamAds.get(ad_spot).getAdState() == JioAdView.AdState.PREPARED) {
                react_context.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {

                        inStreamAds.get(ad_spot).loadAd();
                    }
                });

            }
        }
    }

    /**
     * Checks the in-stream ad first. If it is playing media, the method handles it and returns, so
     * the rewarded ad is not examined. For example, with both playing and a turn to landscape,
     * only the in-stream ad expands. super.onConfigurationChanged runs exactly once on every path.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {

        if (inStreamAds != null && inStreamAds.get(inStreamAdspot) != null) {
            JioAdView jioAdView = Objects.requireNonNull(inStreamAds.get(inStreamAdspot));

            // When the ad is not playing, the code falls through to the rewarded check, so a
            // paused or finished in-stream ad does not block it.
            if (jioAdView.isMediaPlaying()) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    inStreamAds.get(inStreamAdspot).expandAd();
                    super.onConfigurationChanged(newConfig);
                    return;
                }
                else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    inStreamAds.get(inStreamAdspot).collapseAd();
                }

                super.onConfigurationChanged(newConfig);
                return;
            }
        }

        // Reached when no in-stream ad is playing. Landscape expands the playing rewarded ad,
        // portrait collapses it, and any other orientation value leaves it unchanged.
        if (rewardedAds != null && rewardedAds.get(rewardedAdspot) != null) {
            JioAdView jioAdView = Objects.requireNonNull(rewardedAds.get(rewardedAdspot));
            if (jioAdView.isMediaPlaying()) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    rewardedAds.get(rewardedAdspot).expandAd();
                }
                else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    rewardedAds.get(rewardedAdspot).collapseAd();
                }
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHostResume() {
        // Do nothing.
    }

    @Override
    public void onHostPause() {
        // Do nothing.
    }

    /**
     * Releases only the native ad view. Interstitial, rewarded and in-stream views in the maps are
     * left untouched here.
     */
    @Override
    public void onHostDestroy() {
        if(null != customNativeAdView)
        {
            customNativeAdView.onDestroy();
        }
    }

    /**
     * Every layout request also queues layoutRunnable on this view's message queue. The manual
     * measure and layout then run after the current pass.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        // Run a measure and layout pass after every layout request.
        post(layoutRunnable);
    }

    /**
     * One Runnable instance is kept in a field, so each post() queues the same object.
     */
    private final Runnable layoutRunnable = () -> layoutView();

    /**
     * Multiplies by the display density. For example, 32dp at density 2.75 gives 88.0 px.
     */
    public float dpToPx(Context context, float valueInDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return valueInDp * displayMetrics.density;
    }

    /**
     * Maps 1 through 4 to SDK ad types. Any other value leaves adType as it was. Creation is
     * attempted whenever adType is set and the adspot id is non-empty, but createCustomNativeAd
     * still needs viewType before it builds anything.
     */
    public void setAdType(int adType_int) {

        if (adType_int == 1) {
            adType = JioAdView.AD_TYPE.INFEED;
        } else if (adType_int == 2) {
            adType = JioAdView.AD_TYPE.CONTENT_STREAM;
        } else if (adType_int==3) {
            adType = JioAdView.AD_TYPE.CUSTOM_NATIVE;
        } else if (adType_int==4) {
            adType = JioAdView.AD_TYPE.INSTREAM_VIDEO;
        }

        if(null != adType && !TextUtils.isEmpty(adspotId)) {
            createCustomNativeAd();
        }
    }

    /**
     * Stores the id and attempts creation once viewType is also non-empty. Because of the guard
     * inside createCustomNativeAd, a new id after creation does not rebuild the ad.
     */
    public void setAdspotId(String adspot_id) {

        adspotId = adspot_id;

        if(!TextUtils.isEmpty(viewType) && !TextUtils.isEmpty(adspotId)) {
            createCustomNativeAd();
        }
    }

    /**
     * Acts on controlAdView only when that field is non-null, and otherwise returns without doing
     * anything.
     */
    public void setControl(boolean isVisible) {
        if (controlAdView == null)
            return;
        if (isVisible) {
            controlAdView.showAdControls();
        } else {
            controlAdView.hideAdControls();
        }
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * Every content or size change the SDK reports (change, refresh, render, prepared, media start
     * and media collapse) calls drawView. This keeps sizes and colours reapplied whenever the ad's
     * view tree is rebuilt.
     */
    public void setListenerToAdview(Activity activity) {
        customNativeAdView.setAdListener(new JioAdListener() {
            @Override
            public void onAdChange(JioAdView jioAdView, int adPos) {
                drawView();
            }

            @Override
            public void onAdClicked(JioAdView jioAdView) {
            }

            // Closing the native ad empties the whole interstitial map. The next c() for any spot
            // therefore builds, wires and caches a new view.
            @Override
            public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {

                if (interstitialAds != null && interstitialAds.size() > 0) {
                    interstitialAds.clear();
                }
            }

            @Override
            public void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError) {

                // The payload carries showAd false and the SDK's error description, so JavaScript
                // can hide the slot.
                WritableMap event = new WritableNativeMap();
                event.putString("adspot", adspotId);
                event.putBoolean("showAd", false);
                event.putString("error", jioAdError.getErrorDescription());

                // The event name is the adspot id itself, so each native slot in JavaScript
                // listens on its own id.
                sendEvent(themedContext, adspotId, event);

                //tracker analytics
                try {
                    customNativeAnalytics.setImpressionUrl("cnat");
                    customNativeAnalytics.setAdId(adspotId);
                    customNativeAnalytics.setOsVersion(AppTracker.getSessionId());
                    customNativeAnalytics.setPageUrl("com.galsavik.jiogames");
                    // Failure events use placement "F" and carry the SDK error code as text in the
                    // campaign id field.
                    customNativeAnalytics.setPlacement("F");
                    customNativeAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                    customNativeAnalytics.setAdvertiserId("oaftl");
                    customNativeAnalytics.setCampaignId("" + jioAdError.getErrorCode());
                    customNativeAnalytics.setClickUrl("");
                    customNativeAnalytics.setDeviceType("");

                    tracker.trackJioAdsEvent(customNativeAnalytics);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdMediaCollapse(JioAdView jioAdView) {
                drawView();
            }

            @Override
            public void onAdMediaEnd(JioAdView jioAdView) {
            }

            @Override
            public void onAdMediaExpand(JioAdView jioAdView) {
            }

            @Override
            public void onAdMediaStart(JioAdView jioAdView) {
                drawView();
            }

            // Runs drawView, then posts loadAd to the UI queue thread, which turns a cached ad
            // into a shown one. The request event below is tracked only when an activity is
            // present, while the event after it is tracked in every case.
            @Override
            public void onAdPrepared(JioAdView jioAdView) {

                drawView();

                if(themedContext != null && themedContext.getCurrentActivity() != null) {
                    themedContext.runOnUiQueueThread(new Runnable() {
                        @Override
                        public void run() {
                            customNativeAdView.loadAd();
                        }
                    });

                    //tracker analytics
                    try {
                        customNativeAnalytics.setImpressionUrl("cnat");
                        customNativeAnalytics.setAdId(adspotId);
                        customNativeAnalytics.setOsVersion(AppTracker.getSessionId());
                        customNativeAnalytics.setPageUrl("com.galsavik.jiogames");
                        customNativeAnalytics.setPlacement("");
                        customNativeAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                        customNativeAnalytics.setAdvertiserId("ca");
                        customNativeAnalytics.setCampaignId("");
                        customNativeAnalytics.setClickUrl("");
                        customNativeAnalytics.setDeviceType(AppTracker.getGameSessionId());

                        tracker.trackJioAdsEvent(customNativeAnalytics);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //tracker analytics
                try {
                    customNativeAnalytics.setImpressionUrl("cnat");
                    customNativeAnalytics.setAdId(adspotId);
                    customNativeAnalytics.setOsVersion(AppTracker.getSessionId());
                    customNativeAnalytics.setPageUrl("com.galsavik.jiogames");
                    customNativeAnalytics.setPlacement("S");
                    customNativeAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                    customNativeAnalytics.setAdvertiserId("oap");
                    customNativeAnalytics.setCampaignId("");
                    customNativeAnalytics.setClickUrl("");
                    customNativeAnalytics.setDeviceType("");

                    tracker.trackJioAdsEvent(customNativeAnalytics);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdReceived(JioAdView jioAdView) {
            }

            @Override
            public void onAdRefresh(JioAdView jioAdView) {
                drawView();
            }

            @Override
            public void onAdRender(JioAdView jioAdView) {

                // A successful render sends showAd true with an empty error under the adspot id
                // before redrawing.
                WritableMap event = new WritableNativeMap();
                event.putString("adspot", adspotId);
                event.putBoolean("showAd", true);
                event.putString("error", "");

                sendEvent(themedContext, adspotId, event);

                drawView();

                //tracker analytics
                try {
                    customNativeAnalytics.setImpressionUrl("cnat");
                    customNativeAnalytics.setAdId(adspotId);
                    customNativeAnalytics.setOsVersion(AppTracker.getSessionId());
                    customNativeAnalytics.setPageUrl("com.galsavik.jiogames");
                    customNativeAnalytics.setPlacement("");
                    customNativeAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                    customNativeAnalytics.setAdvertiserId("oar");
                    customNativeAnalytics.setCampaignId("");
                    customNativeAnalytics.setClickUrl("");
                    customNativeAnalytics.setDeviceType("");

                    tracker.trackJioAdsEvent(customNativeAnalytics);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSkippable(JioAdView jioAdView) {
            }
        });
    }

    public void setTheme(String theme) {
        // The comparison ignores case, so "Dark" and "DARK" also select 0.
        if (theme.equalsIgnoreCase("dark")) {
            this.theme = 0;
        } else {
            this.theme = 1;
        }

    }

    /**
     * The third entry point to createCustomNativeAd. Once the adspot id is also non-empty, this
     * call creates the ad.
     */
    public void setViewType(String viewtype) {
        viewType = viewtype;
        if(!TextUtils.isEmpty(viewType) && !TextUtils.isEmpty(adspotId)) {
            createCustomNativeAd();
        }
    }

    public void setWidth(int value) {
        width = value;
    }

    /**
     * Builds the in-stream view with the SDK's INTERSTITIAL type and wires its listener, but only
     * on the first call for a spot. It then, on the UI queue thread, starts caching unless a
     * request is already pending or an ad is PREPARED. Repeated calls therefore do not issue
     * duplicate requests.
     */
    public void createInStreamAdView(final String ad_spot, final String package_name) {

        final ReactContext context = (ThemedReactContext) getContext();
        if (inStreamAds == null) {
            inStreamAds = new HashMap<String, JioAdView>();
        }

        if (!inStreamAds.containsKey(ad_spot)) {
            inStreamAds.put(ad_spot, new JioAdView(context.getCurrentActivity(), ad_spot, JioAdView.AD_TYPE.INTERSTITIAL));
            inStreamAds.get(ad_spot).setPackageName(package_name);
            inStreamAds.get(ad_spot).enableMediaCaching(JioAds.MediaType.ALL);
            inStreamAds.get(ad_spot).setAdListener(new JioAdListener() {
                @Override
                public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {

                    // onAdClosed sends its event directly. The other callbacks below post theirs
                    // through a main-looper Handler first.
                    WritableMap event = new WritableNativeMap();
                    event.putString("adspot", ad_spot);
                    event.putBoolean("isVideoCompleted", isVideoCompleted);
                    event.putBoolean("isEligibleForReward", isEligibleForReward);
                    sendEvent(context, "onAdClosed", event);

                }

                @Override
                public void onAdFailedToLoad(JioAdView jioAdView, final JioAdError jioAdError) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            WritableMap event = new WritableNativeMap();
                            event.putString("adspot", ad_spot);
                            event.putString("error", jioAdError.getErrorDescription());

                            sendEvent(context, "onAdFailedToLoad", event);
                        }
                    });
                }

                @Override
                public void onAdMediaEnd(JioAdView jioAdView) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            WritableMap event = new WritableNativeMap();
                            event.putString("adspot", ad_spot);
                            // success and value are sent as the strings "true" and "1", not as
                            // boolean or number values.
                            event.putString("success", String.valueOf(true));
                            event.putString("value", String.valueOf(1));

                            sendEvent(context, "onAdMediaEnd", event);
                        }
                    });
                }

                @Override
                public void onAdPrepared(JioAdView jioAdView) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            WritableMap event = new WritableNativeMap();
                            event.putString("adspot", ad_spot);

                            sendEvent(context, "onAdPrepared", event);
                        }
                    });
                }

                @Override
                public void onAdRender(JioAdView jioAdView) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            WritableMap event = new WritableNativeMap();
                            event.putString("adspot", ad_spot);

                            sendEvent(context, "onAdRender", event);
                        }
                    });
                }
            });
        }
        context.runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {

                // The state check and the caching both run inside the posted runnable.
                // Utils.addGameAdView is reached only when a new cache request starts.
                if(inStreamAds.get(ad_spot).getAdState() != JioAdView.AdState.REQUESTED && inStreamAds.get(ad_spot).getAdState() != JioAdView.AdState.PREPARED) {
                    inStreamAds.get(ad_spot).cacheAd();
                    Utils.addGameAdView(inStreamAds.get(ad_spot));
                }
            }
        });
    }

    /**
     * Declared synchronized, like createRewardedAdView, so on one instance the two builders never
     * run at the same time. The SDK metadata is replaced with the tracker's cid on every call,
     * before any view is built.
     */
    public synchronized void createInterstitialAdView(final String ad_spot, final String package_name) {

        if (interstitialAds == null) {
            interstitialAds = new HashMap<String, JioAdView>();
        }

        Map<String, String> metaData = new HashMap<>();
        metaData.put("cid", tracker.getCid());
        JioAds.Companion.getInstance().setMetaData(metaData);

        final ReactContext context = (ThemedReactContext) getContext();

        if (!interstitialAds.containsKey(ad_spot)) {
            // Without a current activity no entry is stored. The state check below then finds null
            // and skips caching, and a later call tries again.
            if(context.hasCurrentActivity()) {

                if (!interstitialAds.containsKey(ad_spot)) {
                    interstitialAds.put(ad_spot, new JioAdView(context.getCurrentActivity(), ad_spot, JioAdView.AD_TYPE.INTERSTITIAL));
                    interstitialAds.get(ad_spot).setPackageName(package_name);
                }

                interstitialAds.get(ad_spot).enableMediaCaching(JioAds.MediaType.ALL);
                interstitialAds.get(ad_spot).setAdListener(new JioAdListener() {
                    @Override
                    public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {
                        WritableMap event = new WritableNativeMap();
                        event.putString("adspot", ad_spot);
                        event.putBoolean("isVideoCompleted", isVideoCompleted);
                        event.putBoolean("isEligibleForReward", isEligibleForReward);

                        sendEvent(context, "onAdClosed", event);

                    }

                    @Override
                    public void onAdFailedToLoad(JioAdView jioAdView, final JioAdError jioAdError) {

                        // The error description is read inside the posted runnable. Tracking, by
                        // contrast, runs immediately on the callback's thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);
                                event.putString("error", jioAdError.getErrorDescription());

                                sendEvent(context, "onAdFailedToLoad", event);
                            }
                        });

                        //tracker analytics
                        try {
                            interstitialAnalytics.setImpressionUrl("int");
                            interstitialAnalytics.setAdId(ad_spot);
                            interstitialAnalytics.setOsVersion(AppTracker.getSessionId());
                            interstitialAnalytics.setPageUrl(package_name);
                            // Placement "F" with "oaftl" marks the failure, and "S" with "oap"
                            // further down marks the prepared event. Render events use an empty
                            // placement with "oar".
                            interstitialAnalytics.setPlacement("F");
                            interstitialAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                            interstitialAnalytics.setAdvertiserId("oaftl");
                            interstitialAnalytics.setCampaignId("" + jioAdError.getErrorCode());
                            interstitialAnalytics.setClickUrl("");
                            interstitialAnalytics.setDeviceType(AppTracker.getGameSessionId());

                            tracker.trackJioAdsEvent(interstitialAnalytics);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdMediaEnd(JioAdView jioAdView) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);
                                event.putString("success", String.valueOf(true));
                                event.putString("value", String.valueOf(1));

                                sendEvent(context, "onAdMediaEnd", event);
                            }
                        });
                    }

                    @Override
                    public void onAdPrepared(JioAdView jioAdView) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);

                                sendEvent(context, "onAdPrepared", event);
                            }
                        });


                        //tracker analytics
                        try {
                            interstitialAnalytics.setImpressionUrl("int");
                            interstitialAnalytics.setAdId(ad_spot);
                            interstitialAnalytics.setOsVersion(AppTracker.getSessionId());
                            interstitialAnalytics.setPageUrl(package_name);
                            interstitialAnalytics.setPlacement("S");
                            interstitialAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                            interstitialAnalytics.setAdvertiserId("oap");
                            interstitialAnalytics.setCampaignId("");
                            interstitialAnalytics.setClickUrl("");
                            interstitialAnalytics.setDeviceType(AppTracker.getGameSessionId());

                            tracker.trackJioAdsEvent(interstitialAnalytics);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdRender(JioAdView jioAdView) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);

                                sendEvent(context, "onAdRender", event);
                            }
                        });


                        //tracker analytics
                        try {
                            interstitialAnalytics.setImpressionUrl("int");
                            interstitialAnalytics.setAdId(ad_spot);
                            interstitialAnalytics.setOsVersion(AppTracker.getSessionId());
                            interstitialAnalytics.setPageUrl(package_name);
                            interstitialAnalytics.setPlacement("");
                            interstitialAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                            interstitialAnalytics.setAdvertiserId("oar");
                            interstitialAnalytics.setCampaignId("");
                            interstitialAnalytics.setClickUrl("");
                            interstitialAnalytics.setDeviceType(AppTracker.getGameSessionId());

                            tracker.trackJioAdsEvent(interstitialAnalytics);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // Caching starts only from a state other than REQUESTED or PREPARED. cacheAd is posted to
        // the UI queue thread, while Utils.addGameAdView runs right away on the calling thread.
        if (interstitialAds.get(ad_spot) != null && interstitialAds.get(ad_spot).getAdState() != JioAdView.AdState.REQUESTED && interstitialAds.get(ad_spot).getAdState() != JioAdView.AdState.PREPARED) {
            context.runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAds.get(ad_spot).cacheAd();
                }
            });
            Utils.addGameAdView(interstitialAds.get(ad_spot));
        }
    }


    /**
     * Follows the same flow as createInterstitialAdView, but for the rewarded map. It refreshes
     * the cid metadata, builds and wires the view only when the spot is new and an activity
     * exists, then caches when the state allows.
     */
    public synchronized  void createRewardedAdView(final String ad_spot, final String package_name) {

        Map<String, String> metaData = new HashMap<>();
        metaData.put("cid", tracker.getCid());
        JioAds.Companion.getInstance().setMetaData(metaData);

        final ReactContext context = (ThemedReactContext) getContext();
        if (rewardedAds == null) {
            rewardedAds = new HashMap<String, JioAdView>();
        }

        if (!rewardedAds.containsKey(ad_spot)) {
            if(context.hasCurrentActivity()) {
                // Rewarded ads are built with the SDK's INTERSTITIAL type, the same as the other
                // two full-screen families. They differ only in the map and analytics object they
                // use.
                rewardedAds.put(ad_spot, new JioAdView(context.getCurrentActivity(), ad_spot, JioAdView.AD_TYPE.INTERSTITIAL));
                rewardedAds.get(ad_spot).setPackageName(package_name);
                rewardedAds.get(ad_spot).enableMediaCaching(JioAds.MediaType.ALL);
                rewardedAds.get(ad_spot).setAdListener(new JioAdListener() {
                    @Override
                    public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {

                        WritableMap event = new WritableNativeMap();
                        event.putString("adspot", ad_spot);
                        event.putBoolean("isVideoCompleted", isVideoCompleted);
                        event.putBoolean("isEligibleForReward", isEligibleForReward);
                        sendEvent(context, "onAdClosed", event);
                    }

                    @Override
                    public void onAdFailedToLoad(JioAdView jioAdView, final JioAdError jioAdError) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);
                                event.putString("error", jioAdError.getErrorDescription());
                                sendEvent(context, "onAdFailedToLoad", event);
                            }
                        });

                        //tracker analytics
                        try {
                            rewardedAnalytics.setImpressionUrl("rew");
                            rewardedAnalytics.setAdId(ad_spot);
                            rewardedAnalytics.setOsVersion(AppTracker.getSessionId());
                            rewardedAnalytics.setPageUrl(package_name);
                            rewardedAnalytics.setPlacement("F");
                            rewardedAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                            rewardedAnalytics.setAdvertiserId("oaftl");
                            rewardedAnalytics.setCampaignId("" + jioAdError.getErrorCode());
                            rewardedAnalytics.setClickUrl("");
                            rewardedAnalytics.setDeviceType(AppTracker.getGameSessionId());

                            tracker.trackJioAdsEvent(rewardedAnalytics);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdMediaEnd(JioAdView jioAdView) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("success", String.valueOf(true));
                                event.putString("value", String.valueOf(1));
                                event.putString("adspot", ad_spot);

                                sendEvent(context, "onAdMediaEnd", event);

                            }
                        });
                    }

                    @Override
                    public void onAdPrepared(JioAdView jioAdView) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);

                                sendEvent(context, "onAdPrepared", event);
                            }
                        });


                        //tracker analytics
                        try {
                            rewardedAnalytics.setImpressionUrl("rew");
                            rewardedAnalytics.setAdId(ad_spot);
                            rewardedAnalytics.setOsVersion(AppTracker.getSessionId());
                            rewardedAnalytics.setPageUrl(package_name);
                            rewardedAnalytics.setPlacement("S");
                            rewardedAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                            rewardedAnalytics.setAdvertiserId("oap");
                            rewardedAnalytics.setCampaignId("");
                            rewardedAnalytics.setClickUrl("");
                            rewardedAnalytics.setDeviceType(AppTracker.getGameSessionId());

                            tracker.trackJioAdsEvent(rewardedAnalytics);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdRender(JioAdView jioAdView) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap event = new WritableNativeMap();
                                event.putString("adspot", ad_spot);

                                sendEvent(context, "onAdRender", event);
                            }
                        });

                        //tracker analytics
                        try {
                            rewardedAnalytics.setImpressionUrl("rew");
                            rewardedAnalytics.setAdId(ad_spot);
                            rewardedAnalytics.setOsVersion(AppTracker.getSessionId());
                            rewardedAnalytics.setPageUrl(package_name);
                            rewardedAnalytics.setPlacement("");
                            rewardedAnalytics.setCreativeId(System.currentTimeMillis()/1000 + "");
                            rewardedAnalytics.setAdvertiserId("oar");
                            rewardedAnalytics.setCampaignId("");
                            rewardedAnalytics.setClickUrl("");
                            rewardedAnalytics.setDeviceType(AppTracker.getGameSessionId());

                            tracker.trackJioAdsEvent(rewardedAnalytics);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
        // A null entry, meaning no activity was available when the spot was first requested, skips
        // caching. A spot whose request is already pending or whose ad is PREPARED is left alone.
        if (rewardedAds.get(ad_spot) != null && rewardedAds.get(ad_spot).getAdState() != JioAdView.AdState.REQUESTED && rewardedAds.get(ad_spot).getAdState() != JioAdView.AdState.PREPARED) {
            context.runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    rewardedAds.get(ad_spot).cacheAd();

                }
            });
            Utils.addGameAdView(rewardedAds.get(ad_spot));
        }
    }

    /**
     * Destroys the native view but keeps the reference. Because customNativeAdView stays non-null,
     * later setter calls do not build a new native ad on this instance.
     */
    public void releaseAd() {
        if (null != customNativeAdView) {
            customNativeAdView.onDestroy();
        }
    }
}
