package com.galsavik.jioads.adinterfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsavik.jioads.util.Constants;
import com.galsavik.jioads.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad spot on screen: the app creates it with the spot id and the ad type, sets a listener,
 * caches the ad (cacheAd), and shows it once prepared (loadAd). The request, rendering and
 * tracking are done by its JioAdViewController.
 */
public class JioAdView extends FrameLayout {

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

    private static final int DEFAULT_REQUEST_TIMEOUT = 20;

    private final Context mContext;
    private final String adSpotId;
    private final AD_TYPE adType;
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
    private boolean destroyed;
    private boolean adControlsVisible = true;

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

    public List<Constants.DynamicDisplaySize> getDisplayAdSize() {
        return dynamicDisplayAdSizes;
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

    public int getCustomNativeContainerId() {
        return customNativeContainerId;
    }

    public int getCustomNativeMediationContainerId() {
        return customNativeMediationContainerId;
    }

    public int getCustomInstreamContainerId() {
        return customInstreamContainerId;
    }

    /** The inflated custom native layout, once the ad is rendered into it. */
    public ViewGroup getCustomNativeContainer() {
        return customNativeContainer;
    }

    public void setCustomNativeContainer(ViewGroup container) {
        this.customNativeContainer = container;
    }

    public ViewGroup inflateCustomNativeContainer() {
        if (customNativeContainerId == -1) return null;
        customNativeContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(customNativeContainerId, this, false);
        return customNativeContainer;
    }

    public void enableMediaCaching(JioAds.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public JioAds.MediaType getMediaType() {
        return mediaType;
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

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isAdControlsVisible() {
        return adControlsVisible;
    }

    /** Requests and caches an ad; the listener hears onAdPrepared or onAdFailedToLoad. */
    public void cacheAd() {
        if (destroyed) return;
        Logger.debug(adSpotId + ": cacheAd");
        adState = AdState.REQUESTED;
    }

    /** Shows a prepared ad. */
    public void loadAd() {
        if (destroyed) return;
        Logger.debug(adSpotId + ": loadAd");
    }

    /** Requests a custom native ad whose data reaches JioAdListener.onAdDataPrepared. */
    public void loadCustomAd() {
        if (destroyed) return;
        Logger.debug(adSpotId + ": loadCustomAd");
        adState = AdState.REQUESTED;
    }

    public boolean isMediaPlaying() {
        return false;
    }

    public void resumeAd() {
    }

    public void showAdControls() {
        adControlsVisible = true;
    }

    public void hideAdControls() {
        adControlsVisible = false;
    }

    public void expandAd() {
    }

    public void collapseAd() {
    }

    public void onDestroy() {
        Logger.debug(adSpotId + ": onDestroy");
        destroyed = true;
        adState = AdState.DESTROYED;
        adListener = null;
        removeAllViews();
    }
}
