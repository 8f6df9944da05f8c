package com.galsavik.jioads.adinterfaces;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsavik.jioads.cdnlogging.CdnLogEntry;
import com.galsavik.jioads.cdnlogging.CdnLogFlags;
import com.galsavik.jioads.common.listeners.AdDataCallback;
import com.galsavik.jioads.common.listeners.AdViewController;
import com.galsavik.jioads.controller.AdEventTracker;
import com.galsavik.jioads.controller.JioAdViewController;
import com.galsavik.jioads.controller.AdLoadedListener;
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector;
import com.galsavik.jioads.multiad.MultiAdManager;
import com.galsavik.jioads.multiad.pojo.AdCard;
import com.galsavik.jioads.multiad.pojo.AdPayload;
import com.galsavik.jioads.multiad.pojo.AdSlot;
import com.galsavik.jioads.util.Constants;
import com.galsavik.jioads.util.Logger;
import com.galsavik.jioads.util.Utility;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad spot on screen: the app creates it with the spot id and the ad type, sets a listener,
 * caches the ad (cacheAd: request, parse, media download; the listener hears onAdPrepared or
 * onAdFailedToLoad) and shows it once prepared (loadAd: onAdRender, onAdMediaEnd, onAdClosed).
 * Its JioAdViewController does the work and reports back through the AdViewController calls
 * this view implements.
 */
public class JioAdView extends FrameLayout implements AdViewController {

    public enum AD_TYPE {
        INTERSTITIAL, INSTREAM_VIDEO, INSTREAM_AUDIO, CUSTOM_NATIVE, DYNAMIC_DISPLAY, INFEED,
        CONTENT_STREAM, PRISM
    }

    /** NOT_REQUESTED until cacheAd, then REQUESTED, RECEIVED, PREPARED, or FAILED. */
    public enum AdState {
        NOT_REQUESTED, REQUESTED, RECEIVED, PREPARED, FAILED, DESTROYED
    }

    public enum ORIENTATION_TYPE {
        PORTRAIT, LANDSCAPE
    }

    public enum MediaPlayBack {
        PLAY, PAUSE, RESUME, STOP
    }

    /** What one prepared ad is: its ids, size, trackers and click URLs. */
    public static class AdDetails {
        private final String adUrl;
        private final String adUnitId;
        private final String adSpotId;
        private final String adId;
        private final String[] trackers;
        private final String clickUrl;
        private final String ctaUrl;
        private final String brandPage;
        private final String adSize;
        private final int podCount;
        private final String ccb;
        private final List<?> adItems;

        public AdDetails(String adUrl, String adUnitId, String adSpotId, String adId, String[] trackers,
                         String clickUrl, String ctaUrl, String brandPage, String adSize, int podCount,
                         String ccb, List<?> adItems) {
            this.adUrl = adUrl;
            this.adUnitId = adUnitId;
            this.adSpotId = adSpotId;
            this.adId = adId;
            this.trackers = trackers;
            this.clickUrl = clickUrl;
            this.ctaUrl = ctaUrl;
            this.brandPage = brandPage;
            this.adSize = adSize;
            this.podCount = podCount;
            this.ccb = ccb;
            this.adItems = adItems;
        }

        public String getAdUrl() { return adUrl; }
        public String getAdUnitId() { return adUnitId; }
        public String getAdSpotId() { return adSpotId; }
        public String getAdId() { return adId; }
        public String[] getTrackers() { return trackers; }
        public String getClickUrl() { return clickUrl; }
        public String getCtaUrl() { return ctaUrl; }
        public String getBrandPage() { return brandPage; }
        public String getAdSize() { return adSize; }
        public int getPodCount() { return podCount; }
        public String getCcb() { return ccb; }
        public List<?> getAdItems() { return adItems; }
    }

    /** The Open Measurement session of the ad, when the OM SDK is in the app (it is not here). */
    public static class OmHelper {
        public static class AdSession {
            private View adView;

            public void registerAdView(View view) {
                adView = view;
            }
        }

        private final AdSession adSession = new AdSession();

        public AdSession getAdSession() {
            return adSession;
        }
    }

    private static final int DEFAULT_REQUEST_TIMEOUT = 20;
    private static boolean cdnLoggingEnabled = true;

    private final Context mContext;
    private final String adSpotId;
    private final AD_TYPE adType;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JioAdViewController controller;
    private JioAdListener adListener;
    private AdState adState = AdState.NOT_REQUESTED;
    private String packageName;
    private Map<String, String> metaData;
    private List<Constants.DynamicDisplaySize> dynamicDisplayAdSizes;
    private int customNativeContainerId = -1;
    private int customNativeMediationContainerId = -1;
    private int customInstreamContainerId = -1;
    private ViewGroup customNativeContainer;
    private JioAds.MediaType mediaType;
    private String channelID;
    private String channelName;
    private Integer requestTimeout = DEFAULT_REQUEST_TIMEOUT;
    private Integer mediaTimeout;
    private JioAdTargettingData targettingData;
    private Constants.AdPodVariant adpodVariant = Constants.AdPodVariant.NONE;
    private Constants.VideoAdType videoContentType = Constants.VideoAdType.VOD;
    private Map<?, ?> headers;
    private final HashMap<String, Boolean> clickTrackerFired = new HashMap<>();
    private JioAdError jioAdError;
    private AdPayload nextAd;
    private AdPayload currentAd;
    private AdCard podInfo;
    private CountDownTimer timer;
    private JioAdsLoader loader;
    private ViewGroup prismContainer;
    private long videoPausedTime;
    private Integer refreshRate = 0;
    private long viewableSince;
    private boolean adControlsVisible = true;

    // The ad's life, as the controller reports it
    private boolean destroyed;
    private boolean dataOnly;
    private boolean getAdsCalled;
    private boolean loadAdCalled;
    private boolean prepared;
    private boolean preparedNotified;
    private boolean rendered;
    private boolean started;
    private boolean playing;
    private boolean paused;
    private boolean completed;
    private boolean ended;
    private boolean closed;
    private boolean finished;
    private boolean interactive;
    private boolean muted;
    private boolean fullscreen;
    private boolean looping;
    private boolean companionShown;
    private boolean adReady;
    private boolean ready;
    private boolean adPodTimerClosedFromVOD;
    private boolean placeHolderPGMPrepared;
    private boolean failedToLoad;
    private int mediaKind;
    private int mediationIndexCounter;
    private int displayState;
    private long startTime;
    private long progress;
    private long duration;
    private int adLoadCount;
    private String errorMessage;
    private String contentUrl;
    private final List<String> trackers = new ArrayList<>();

    public JioAdView(Context context, String adSpotId, AD_TYPE adType) {
        super(context);
        this.mContext = context;
        this.adSpotId = adSpotId;
        this.adType = adType;
        this.packageName = context.getPackageName();
    }

    public static int defaultRequestTimeout() {
        return DEFAULT_REQUEST_TIMEOUT;
    }

    public static boolean isCdnLoggingEnabled() {
        return cdnLoggingEnabled;
    }

    /* ---------------------------------------------------------------------------------------
     * The app's API
     * ------------------------------------------------------------------------------------- */

    public String getAdSpotId() {
        return adSpotId;
    }

    public AD_TYPE getAdType() {
        return adType;
    }

    public AdState getAdState() {
        return adState;
    }

    public void setAdState(AdState adState) {
        this.adState = adState;
    }

    public JioAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(JioAdListener adListener) {
        this.adListener = adListener;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    /** Metadata sent with this spot's requests, on top of JioAds' app-wide metadata. */
    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData == null ? null : new HashMap<>(metaData);
    }

    public List<Constants.DynamicDisplaySize> getDynamicDisplayAdSizes() {
        return dynamicDisplayAdSizes;
    }

    public void setDisplayAdSize(List<Constants.DynamicDisplaySize> sizes) {
        this.dynamicDisplayAdSizes = sizes == null ? null : new ArrayList<>(sizes);
    }

    /** The first requested display size in dp, as {width, height}, or null. */
    public int[] getDisplayAdSize() {
        if (dynamicDisplayAdSizes == null || dynamicDisplayAdSizes.isEmpty()) return null;
        String[] size = dynamicDisplayAdSizes.get(0).getDynamicSize().split("x");
        return new int[]{Integer.parseInt(size[0]), Integer.parseInt(size[1])};
    }

    /** The layout the SDK fills with a custom native ad's assets (found by their view tags). */
    public void setCustomNativeAdContainer(int layoutId) {
        this.customNativeContainerId = layoutId;
    }

    public void setCustomNativeMediationAdContainer(int layoutId) {
        this.customNativeMediationContainerId = layoutId;
    }

    public void setCustomInstreamAdContainer(int layoutId) {
        this.customInstreamContainerId = layoutId;
    }

    /** The inflated custom native layout, once the ad is rendered into it. */
    public ViewGroup getCustomNativeContainer() {
        return customNativeContainer;
    }

    public void enableMediaCaching(JioAds.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTargettingData(JioAdTargettingData targettingData) {
        this.targettingData = targettingData;
    }

    /** Seconds an ad request may take (a null or 0 value means the network default). */
    public Integer getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(Integer requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public Integer getMediaTimeout() {
        return mediaTimeout;
    }

    public void setMediaTimeout(Integer mediaTimeout) {
        this.mediaTimeout = mediaTimeout;
    }

    private JioAdViewController controller() {
        if (controller == null) {
            controller = new JioAdViewController(this, mContext, adType);
            controller.setListener(this);
        }
        return controller;
    }

    /** Requests and caches an ad; the listener hears onAdPrepared or onAdFailedToLoad. */
    public void cacheAd() {
        if (destroyed) return;
        Logger.debug(adSpotId + ": cacheAd");
        if (mediaType == null) mediaType = JioAds.MediaType.ALL;
        preparedNotified = false;
        prepared = false;
        rendered = false;
        started = false;
        completed = false;
        ended = false;
        closed = false;
        loadAdCalled = false;
        jioAdError = null;
        adState = AdState.REQUESTED;
        if (MultiAdManager.isRequestBlocked(mContext, adSpotId)) {
            JioAdError error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED);
            error.setErrorDescription("Ad requests for this spot are blocked by the ad server");
            reportError(error, false, CdnLogEntry.Priority.LOW, null, "cacheAd", "JioAdView", "");
            return;
        }
        JioAdViewController controller = controller();
        if (controller.isAdRequestBlocked(mContext)) return;
        controller.startAdRequest(new AdDataCallback() {
            @Override
            public void onData(Object data) {
                onAdData(data);
            }
        });
    }

    /** Hands the controller's parsed response on to the step its kind needs. */
    private void onAdData(Object data) {
        if (destroyed || controller == null) return;
        if (data instanceof VastMediaSelector || data == null) {
            new AdLoadedListener(controller).onData(data);
        } else if (data instanceof String && mediaKind == 2) {
            controller.loadHtmlResponse((String) data);
        } else if (data instanceof String) {
            try {
                controller.parseAndDownloadAdJson2(new JSONObject((String) data));
            } catch (Exception e) {
                controller.loadHtmlResponse((String) data);
            }
        }
    }

    /** Shows a prepared ad. */
    public void loadAd() {
        if (destroyed || controller == null) return;
        Logger.debug(adSpotId + ": loadAd");
        loadAdCalled = true;
        playing = true;
        switch (adType) {
            case INTERSTITIAL:
                controller.showInterstitial();
                break;
            case INSTREAM_VIDEO:
                controller.loadInstreamAd();
                break;
            case INSTREAM_AUDIO:
                controller.loadInstreamAudioAd();
                break;
            case PRISM:
                if (!prepared) {
                    loadPrismAds(prismContainer, videoPausedTime, false, metaData);
                } else {
                    // a prepared PRISM ad is already in its container (the x-ray controller put
                    // it there before onAdPrepared): it is rendered
                    resetState();
                }
                break;
            default:
                if (mediaKind == 2) {
                    controller.showDynamicHtmlAdOnMainThread();
                } else if (adType == AD_TYPE.CUSTOM_NATIVE && getContainer() == null) {
                    // the controller draws a custom native ad into the app's container: with none
                    // set the load fails as the SDK's renderer reports it
                    JioAdError error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR);
                    error.setErrorDescription("Custom native container is not set");
                    reportError(error, true, CdnLogEntry.Priority.HIGH, getAdId(), "loadAd", "JioAdView", "");
                } else {
                    controller.loadAd();
                }
        }
    }

    /**
     * Requests a custom native ad whose data reaches JioAdListener.onAdDataPrepared; the app draws
     * it and fires its trackers through JioAd.getAdEventTracker.
     */
    public void loadCustomAd() {
        dataOnly = true;
        cacheAd();
    }

    public boolean isMediaPlaying() {
        return playing && started && !ended;
    }

    public void resumeAd() {
        paused = false;
        if (controller != null) controller.setPaused(false);
    }

    public void showAdControls() {
        adControlsVisible = true;
    }

    public void hideAdControls() {
        adControlsVisible = false;
    }

    public boolean isAdControlsVisible() {
        return adControlsVisible;
    }

    public void expandAd() {
        fullscreen = true;
        notifyListener(l -> l.onAdMediaExpand(this));
    }

    public void collapseAd() {
        fullscreen = false;
        notifyListener(l -> l.onAdMediaCollapse(this));
    }

    public void onDestroy() {
        Logger.debug(adSpotId + ": onDestroy");
        destroyed = true;
        adState = AdState.DESTROYED;
        if (timer != null) timer.cancel();
        timer = null;
        if (controller != null) controller.clearRequest();
        adListener = null;
        removeAllViews();
    }

    /**
     * The controller checks a native ad's impression when it renders, which may come before the
     * views are laid out: each layout checks again until the impression is sent (the check then
     * clears prepared).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (rendered && prepared && controller != null) controller.checkImpressionVisibility();
    }

    /* ---------------------------------------------------------------------------------------
     * What the SDK reads and sets on the view
     * ------------------------------------------------------------------------------------- */

    public JioAdViewController getAdViewController() {
        return controller;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isGetAdsCalled() {
        return getAdsCalled;
    }

    public boolean isLoadAdCalled() {
        return loadAdCalled;
    }

    public boolean isUsingVolley() {
        return false;
    }

    public boolean isSetAsSystemApp() {
        return false;
    }

    public boolean getRetryWithPrefetchData() {
        return false;
    }

    public boolean isMediationAd() {
        return false;
    }

    public boolean isNativeVideoAd() {
        return controller != null && controller.getNativeAdParser() != null
                && controller.getNativeAdParser().isNativeVideo(adType);
    }

    public String getAdId() {
        return controller == null ? null : controller.getAdId2();
    }

    public String getLogPrefix() {
        return adSpotId;
    }

    public Integer getOfflineAdLimit() {
        return null;
    }

    public Integer getRefreshRate() {
        return refreshRate;
    }

    public int getVideoBitRate() {
        return 0;
    }

    public long getViewableSince() {
        return viewableSince;
    }

    public Map<?, ?> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<?, ?> headers) {
        this.headers = headers;
    }

    public HashMap<String, Boolean> getClickTrackerFired() {
        return clickTrackerFired;
    }

    /** Fires one click tracker URL and marks it fired. */
    public void fireClickTracker(String url, String adTypeKey, String adFormatKey, Integer adSize,
                                 String placementId, String sourceId) {
        String replaced = Utility.replaceMacros(mContext, url, adSpotId, sourceId, adFormatKey, adTypeKey,
                metaData, null, adType, adSize == null ? null : String.valueOf(adSize), 1, false,
                packageName, null, this, true, null);
        new com.galsavik.jioads.network.NetworkRequest2(mContext).sendRequest(0, replaced, null,
                Utility.getUserAgentHeader(mContext), requestTimeout, null, false);
        clickTrackerFired.put(url, true);
    }

    public Constants.AdPodVariant getAdpodVariant() {
        return adpodVariant;
    }

    public void setAdpodVariant(Constants.AdPodVariant adpodVariant) {
        this.adpodVariant = adpodVariant;
    }

    public Constants.VideoAdType getVideoContentType() {
        return videoContentType;
    }

    public boolean getAdPodTimerClosedFromVOD() {
        return adPodTimerClosedFromVOD;
    }

    public void setAdPodTimerClosedFromVOD(boolean closed) {
        this.adPodTimerClosedFromVOD = closed;
    }

    /** Ends a live-stream ad pod whose time is up. */
    public void closeVideoAd() {
        if (controller != null) controller.releaseInstreamAd();
        finishAd();
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    public void setPlaceHolderPGMPrepared(boolean prepared) {
        this.placeHolderPGMPrepared = prepared;
    }

    public void setisOnAdFailedToLoad(boolean failed) {
        this.failedToLoad = failed;
    }

    /** Starts the refresh timer of a rendered ad (a refreshRate of 0: no refresh). */
    public void setRefreshTimerOnRender() {
        viewableSince = System.currentTimeMillis();
        if (refreshRate == null || refreshRate <= 0 || destroyed) return;
        postDelayed(() -> {
            if (!destroyed && isShown()) {
                notifyListener(l -> l.onAdRefresh(this));
                cacheAd();
            }
        }, refreshRate * 1000L);
    }

    /** Restarts a native video after the refresh; false: from its start. */
    public void restartRefreshNativeVideo(boolean fromPosition) {
        if (controller != null) controller.loadInstreamAd();
    }

    /** The ad's visibility on screen: 2 when at least half of it shows, 1 otherwise. */
    public void onAdView(int visibility, boolean fromRefresh) {
        if (visibility == 2 && viewableSince == 0) viewableSince = System.currentTimeMillis();
    }

    public int getMediationIndexCounter() {
        return mediationIndexCounter;
    }

    public void setMediationIndexCounter(int counter) {
        this.mediationIndexCounter = counter;
    }

    /** The CDN error-log flags: from the ad response's "csl", or the default (high severity). */
    public CdnLogFlags getCSLValue() {
        String csl = controller == null ? null : controller.getAdParam("csl");
        return MultiAdManager.cdnFlagsOf(csl == null || csl.isEmpty() ? null : csl);
    }

    public ORIENTATION_TYPE getOrientationType() {
        return "l".equals(Utility.getDeviceOrientation(mContext)) ? ORIENTATION_TYPE.LANDSCAPE : ORIENTATION_TYPE.PORTRAIT;
    }

    public String[] getRemoveMetaKeys() {
        return null;
    }

    public ViewGroup getPrismContainer() {
        return prismContainer;
    }

    public long getVideoPausedTime() {
        return videoPausedTime;
    }

    /** Loads the PRISM ad for the content paused at the given position into the container. */
    public void loadPrismAds(ViewGroup container, long pausedTime, boolean isWarmUp, Map<String, String> metaData) {
        this.prismContainer = container;
        this.videoPausedTime = pausedTime;
        if (metaData != null) setMetaData(metaData);
        cacheAd();
    }

    public OmHelper getOmHelper() {
        return Utility.ifOmSdkIsAvailable() ? new OmHelper() : null;
    }

    /** The user clicked the ad. */
    public void adClicked() {
        notifyListener(l -> l.onAdClicked(this));
    }

    /** A failed load set straight on the view (the listener hears it unless destroyed). */
    public void setJioAdError(JioAdError error, boolean notify) {
        jioAdError = error;
        adState = AdState.FAILED;
        if (!destroyed) notifyListener(l -> l.onAdFailedToLoad(this, error));
    }

    public void adFailedToLoad(JioAdError error, boolean propagate, CdnLogEntry.Priority priority, String adId,
                               String method, String className, String description) {
        reportError(error, propagate, priority, adId, method, className, description);
    }

    // Targeting, from the JioAdTargettingData the app set
    public String getShowName() { return targettingData == null ? null : targettingData.getShowName(); }
    public String getPageCategory() { return targettingData == null ? null : targettingData.getPageCategory(); }
    public String getSectionCategory() { return targettingData == null ? null : targettingData.getSectionCategory(); }
    public String getLanguageOfArticle() {
        return targettingData != null && targettingData.getLanguageOfArticle() != null
                ? targettingData.getLanguageOfArticle() : JioAds.Companion.getInstance().getLanguageOfArticle();
    }
    public String getLanguage() {
        return targettingData != null && targettingData.getLanguage() != null
                ? targettingData.getLanguage() : JioAds.Companion.getInstance().getLanguage();
    }
    public String getContentID() { return targettingData == null ? null : targettingData.getContentId(); }
    public String getContentTitle() { return targettingData == null ? null : targettingData.getContentTitle(); }
    public String getContentType() { return targettingData == null ? null : targettingData.getContentType(); }
    public String getVendor() { return targettingData == null ? null : targettingData.getVendor(); }
    public String getActor() { return targettingData == null ? null : targettingData.getActor(); }
    public String getObjects() { return targettingData == null ? null : targettingData.getObjects(); }
    public Constants.KIDS_PROTECTED getIsKidsProtected() { return targettingData == null ? null : targettingData.isKIDS_PROTECTED(); }
    public Constants.GENDER getGender() { return targettingData == null ? null : targettingData.getGender(); }
    public String getAppVersion() {
        return targettingData != null && targettingData.getAppVersion() != null
                ? targettingData.getAppVersion() : JioAds.Companion.getInstance().getAppVersion();
    }
    public String getGenre() { return targettingData == null ? null : targettingData.getGenre(); }
    public String getState() { return targettingData == null ? null : targettingData.getState(); }
    public String getCity() { return targettingData == null ? null : targettingData.getCity(); }
    public String getAge() { return targettingData == null ? null : targettingData.getAge(); }
    public String getCountry() { return targettingData == null ? null : targettingData.getCountry(); }
    public String getPincode() { return targettingData == null ? null : targettingData.getPincode(); }
    public String getKeywords() { return targettingData == null ? null : targettingData.getKeywords(); }
    public String getPlacementName() { return targettingData == null ? null : targettingData.getPlacementName(); }

    /* ---------------------------------------------------------------------------------------
     * AdViewController: the controller's reports
     * ------------------------------------------------------------------------------------- */

    private interface ListenerCall {
        void call(JioAdListener listener);
    }

    /** Calls the app's listener on the main thread. */
    private void notifyListener(ListenerCall call) {
        mainHandler.post(() -> {
            JioAdListener listener = adListener;
            if (listener != null) call.call(listener);
        });
    }

    @Override
    public void changeState(AdState state) {
        if (!destroyed) adState = state;
    }

    @Override
    public void onAdReceived() {
        if (destroyed) return;
        adState = AdState.RECEIVED;
        notifyListener(l -> l.onAdReceived(this));
    }

    /** The ad is cached and ready: PREPARED, and the listener hears onAdPrepared once. */
    @Override
    public void onAdPrepared() {
        if (destroyed || preparedNotified) return;
        preparedNotified = true;
        prepared = true;
        adState = AdState.PREPARED;
        notifyListener(l -> l.onAdPrepared(this));
    }

    /** Prepared and kept hidden until the app shows it. */
    @Override
    public void hideAd() {
        if (dataOnly) return;
        onAdPrepared();
    }

    @Override
    public void dispatchReady() {
        ready = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /** The ad is on screen: the listener hears onAdRender once per load. */
    @Override
    public void resetState() {
        if (destroyed || rendered) return;
        rendered = true;
        viewableSince = System.currentTimeMillis();
        notifyListener(l -> l.onAdRender(this));
    }

    /** The ad's media started. */
    @Override
    public void start() {
        if (destroyed) return;
        resetState();
        started = true;
        playing = true;
        notifyListener(l -> l.onAdMediaStart(this));
    }

    /** A new ad's data was parsed: counts the ads this view has loaded (a refresh is the 2nd on). */
    @Override
    public void start2() {
        adLoadCount++;
    }

    /** The ad's media played to its end. */
    @Override
    public void complete() {
        if (destroyed || completed) return;
        completed = true;
        ended = true;
        notifyListener(l -> l.onAdMediaEnd(this));
    }

    /** The ad closed: the listener hears onAdClosed (a completed video earns the reward). */
    @Override
    public void finishAd() {
        if (destroyed || closed) return;
        closed = true;
        playing = false;
        finished = true;
        final boolean videoCompleted = completed;
        notifyListener(l -> l.onAdClosed(this, videoCompleted, videoCompleted));
    }

    /** A click on the ad. */
    @Override
    public void skip() {
        adClicked();
    }

    /** The ad can now be skipped. */
    @Override
    public void show() {
        notifyListener(l -> l.onAdSkippable(this));
    }

    /** The controller's report of a failed load: FAILED, the CDN error log, onAdFailedToLoad. */
    @Override
    public void reportError(JioAdError error, boolean propagate, CdnLogEntry.Priority priority, String adId,
                            String method, String className, String description) {
        // a load fails once: a second report of the same load (cacheAd clears the error) is dropped
        if (destroyed || jioAdError != null) return;
        jioAdError = error;
        errorMessage = error.getErrorDescription();
        adState = AdState.FAILED;
        Logger.error(adSpotId + ": ad failed: " + error.getErrorCode() + " " + error.getErrorDescription());
        // The SDK's callers pass no priority (and false) for errors not worth a CDN log, such as a
        // malformed spot id; every other error goes to the CDN error log.
        if (cdnLoggingEnabled && (propagate || priority != null)) {
            Utility.logError(mContext, adSpotId, priority == null ? CdnLogEntry.Priority.HIGH : priority,
                    error.getErrorTitle(), description == null || description.isEmpty() ? error.getErrorDescription() : description,
                    getCdnFlags(), method, isUsingVolley(), packageName, error.getErrorCode(), false);
        }
        notifyListener(l -> l.onAdFailedToLoad(this, error));
    }

    /** A custom native ad's data (loadCustomAd). */
    @Override
    public void handleAd(JioAd ad, boolean flag) {
        if (destroyed) return;
        prepared = true;
        adState = AdState.PREPARED;
        notifyListener(l -> l.onAdDataPrepared(ad, flag, this));
    }

    /** Builds the JioAd of a custom native ad from its tracker. */
    public JioAd buildJioAd(NativeAdTracker tracker) {
        tracker.setAdView(this);
        JioAd.NativeAd nativeAd = new JioAd.NativeAd(tracker.getTitleText(), tracker.getDescriptionText(),
                tracker.getCtaText(), tracker.getIconUrl(), tracker.getScreenSizeText());
        return new JioAd(nativeAd, new AdEventTracker(tracker));
    }

    @Override
    public boolean isLoaded() {
        return destroyed;
    }

    @Override
    public JioAdViewController getController() {
        return controller;
    }

    @Override
    public JioAds.MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public Map getExtras() {
        return metaData;
    }

    @Override
    public CdnLogFlags getCdnFlags() {
        return getCSLValue();
    }

    @Override
    public boolean isPodComplete() {
        return false;
    }

    @Override
    public boolean isSkipped() {
        return dataOnly;
    }

    @Override
    public boolean isEmptyResponseAllowed() {
        return false;
    }

    @Override
    public boolean isRendered() {
        return rendered;
    }

    @Override
    public boolean isRefreshRequest() {
        return adLoadCount > 1;
    }

    @Override
    public boolean isInBackground() {
        return !isShown();
    }

    @Override
    public boolean isCachingEnabled() {
        return false;
    }

    @Override
    public boolean isPrecacheEnabled() {
        return false;
    }

    @Override
    public boolean isAdClosed() {
        return closed;
    }

    @Override
    public boolean isMultiAdEnabled() {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return fullscreen;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE && isShown();
    }

    /** The advertising id of the device. */
    @Override
    public String getAdUrl() {
        return Utility.getAdvidFromPreferences(mContext);
    }

    @Override
    public String getAdvertisingId() {
        return getAdUrl();
    }

    @Override
    public String getCampaignId(String adId, String creativeId) {
        return controller == null ? null : controller.getClickId(adId, creativeId);
    }

    @Override
    public String buildUrl(String adId, String creativeId) {
        return getCampaignId(adId, creativeId);
    }

    @Override
    public boolean hasCustomAdTimeout() {
        return mediaTimeout != null;
    }

    @Override
    public Long getCustomAdTimeout() {
        return mediaTimeout == null ? null : mediaTimeout * 1000L;
    }

    @Override
    public Long getAdTimeout() {
        return requestTimeout == null ? null : requestTimeout * 1000L;
    }

    @Override
    public AdSlot getProductionAdData() {
        return null;
    }

    @Override
    public AdSlot getBackupAdData() {
        return null;
    }

    @Override
    public int getAdLoadCount() {
        return adLoadCount;
    }

    /** The app's own container for a native video, if it gave one. */
    @Override
    public ViewGroup getAdKeyContainer() {
        return customInstreamContainerId == -1 ? null : getContainer();
    }

    @Override
    public boolean isFullScreen() {
        return fullscreen;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public int getAdDuration() {
        return controller == null ? 0 : controller.getAdDuration();
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public Integer getSkipOffset() {
        return null;
    }

    @Override
    public void dispose() {
        onDestroy();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    @Override
    public void clearTimer() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    @Override
    public void pauseAd() {
        paused = true;
        if (controller != null) controller.setPaused(true);
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setPause(boolean pause) {
        paused = pause;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** What the response held: 0 native JSON, 1 VAST, 2 HTML. */
    @Override
    public Integer getVolume() {
        return mediaKind;
    }

    @Override
    public void setVolume(int value) {
        mediaKind = value;
    }

    @Override
    public int getAdCount() {
        return mediaKind;
    }

    @Override
    public AdCard getPodInfo() {
        return podInfo;
    }

    @Override
    public void setPodInfo(AdCard podInfo) {
        this.podInfo = podInfo;
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public boolean isListFull() {
        return false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void reset() {
        started = false;
        completed = false;
        ended = false;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void updateProgress(long progress, long duration) {
        setProgress(progress, duration);
    }

    @Override
    public void setProgress(long progress, long duration) {
        this.progress = progress;
        this.duration = duration;
    }

    /** The D-pad key code that clicks the ad (its ad sequence): -1, none is set on this view. */
    @Override
    public Integer getProgress() {
        return -1;
    }

    @Override
    public Integer getRemainingTime() {
        return null;
    }

    @Override
    public long getElapsedTime() {
        return 0;
    }

    @Override
    public void addTracker(String type) {
        trackers.add(type);
    }

    @Override
    public List getTrackers() {
        return trackers;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean hasError() {
        return jioAdError != null;
    }

    @Override
    public JioAdError getAdError() {
        return jioAdError;
    }

    @Override
    public void setAdState(boolean first, boolean second) {
        prepared = first;
        rendered = second;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getAdIndex() {
        return 0;
    }

    @Override
    public Integer getAdPosition() {
        return 0;
    }

    @Override
    public CountDownTimer getTimer() {
        return timer;
    }

    @Override
    public void setTimer(CountDownTimer countDownTimer) {
        this.timer = countDownTimer;
    }

    @Override
    public String resolveValue(String key, String value) {
        return metaData != null && metaData.containsKey(key) ? metaData.get(key) : value;
    }

    @Override
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public void setDisplayState(int displayState, boolean fromCollapsedState) {
        this.displayState = displayState;
    }

    @Override
    public void attachView(JioAdView view) {
    }

    @Override
    public int[] getSizes() {
        return null;
    }

    @Override
    public AdPayload getNextAd() {
        return nextAd;
    }

    @Override
    public void setNextAd(AdPayload next) {
        this.nextAd = next;
    }

    @Override
    public AdPayload getCurrentAd() {
        return currentAd;
    }

    @Override
    public void setCurrentAd(AdPayload ad) {
        this.currentAd = ad;
    }

    @Override
    public void resetPlayer() {
        if (controller != null) controller.releaseInstreamAd();
    }

    @Override
    public void setLooping(boolean loop) {
        this.looping = loop;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public JioAdsLoader getLoader() {
        return loader;
    }

    /** The app's custom native layout, inflated on first use. */
    @Override
    public ViewGroup getContainer() {
        if (customNativeContainer == null) {
            int id = customInstreamContainerId != -1 && adType == AD_TYPE.INSTREAM_VIDEO ? customInstreamContainerId : customNativeContainerId;
            if (id == -1) return null;
            customNativeContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(id, this, false);
        }
        return customNativeContainer;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean isLinear() {
        return adType == AD_TYPE.INSTREAM_VIDEO || adType == AD_TYPE.INSTREAM_AUDIO;
    }

    @Override
    public void trackEvent(String type, String beaconType, Long startTimeMillis, boolean fromBeacon, String message) {
        trackers.add(type);
    }

    @Override
    public void onAdCollapsed() {
        collapseAd();
    }

    @Override
    public void onAdExpand() {
        expandAd();
    }

    @Override
    public int getPodSize() {
        return 0;
    }

    @Override
    public boolean isCompanionShown() {
        return companionShown;
    }

    @Override
    public void setCompanionShown(boolean companionShown) {
        this.companionShown = companionShown;
    }

    @Override
    public void renderView(JioAdView jioAdView, int i) {
        resetState();
    }

    @Override
    public boolean isInitialized() {
        return adLoadCount > 1;
    }

    @Override
    public boolean isActive() {
        return !destroyed && isShown();
    }

    @Override
    public int getRepeatCount() {
        return 0;
    }

    @Override
    public void setPlayback(MediaPlayBack mediaPlayBack) {
        paused = mediaPlayBack == MediaPlayBack.PAUSE;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public Constants.AdPodVariant getPodVariant() {
        return adpodVariant;
    }

    @Override
    public String getSlotId() {
        return null;
    }
}
