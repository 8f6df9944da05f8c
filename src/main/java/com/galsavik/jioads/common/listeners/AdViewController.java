/*
 * Declares a large ad controller contract with no code of its own. It covers playback state
 * checks, timing and progress, volume and mute, pod and next-ad bookkeeping, tracking and error
 * reporting, display state, and configuration lookups such as timeouts, slot data and ad URLs.
 * State, threading and call order belong entirely to implementers. Several values pass through
 * paired members of matching types, such as setTimer and getTimer, setCurrentAd and getCurrentAd,
 * setNextAd and getNextAd, and setPodInfo and getPodInfo.
 */
package com.galsavik.jioads.common.listeners;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.galsavik.jioads.adinterfaces.JioAd;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jioads.adinterfaces.JioAdsLoader;
import com.galsavik.jioads.cdnlogging.CdnLogEntry;
import com.galsavik.jioads.cdnlogging.CdnLogFlags;
import com.galsavik.jioads.controller.JioAdViewController;
import com.galsavik.jioads.multiad.pojo.AdCard;
import com.galsavik.jioads.multiad.pojo.AdPayload;
import com.galsavik.jioads.multiad.pojo.AdSlot;
import com.galsavik.jioads.util.Constants;

import java.util.List;
import java.util.Map;

public interface AdViewController {
    public boolean isFullScreen();

    public int getAdDuration();

    /**
     * Raw Map, so keys and values come back untyped and each read needs a cast.
     */
    public Map getExtras();

    public boolean isMuted();

    /**
     * Boxed Integer, so the result may be null, and unboxing it into an int without a check throws
     * NullPointerException. The same holds for the other Integer and Long getters here, such as
     * getStartTime, getVolume, getRemainingTime, getProgress and getAdTimeout.
     */
    public Integer getSkipOffset();

    public void dispose();

    public boolean isPrepared();

    public void clearTimer();

    public void pauseAd();

    public boolean isPlaying();

    public Long getStartTime();

    public Integer getVolume();

    public int getAdCount();

    public void resume();

    public AdCard getPodInfo();

    /**
     * Returns the concrete JioAdViewController class rather than an interface, so callers depend
     * on that class directly.
     */
    public JioAdViewController getController();

    public void setMuted(boolean muted);

    public boolean isEnded();

    public void skip();

    public boolean isFinished();

    public boolean isListFull();

    public void complete();

    public boolean isDestroyed();

    public boolean isStarted();

    public void reset();

    public boolean isCompleted();

    public void show();

    /**
     * Takes a primitive int, so a null volume cannot be passed in, though the boxed Integer that
     * getVolume returns still admits null.
     */
    public void setVolume(int value);

    public void setStartTime(long startTime);

    /**
     * Progress and duration arrive as long here and in setProgress, while getProgress returns a
     * boxed Integer. A value above Integer.MAX_VALUE, 2147483647, therefore cannot be represented
     * by that getter's type.
     */
    public void updateProgress(long progress, long duration);

    public void addTracker(String type);

    public void setFinished(boolean finished);

    public boolean isBuffering();

    public void hideAd();

    public void resetState();

    public void setProgress(long progress, long duration);

    public void setErrorMessage(String errorMessage);

    public void setPause(boolean pause);

    /**
     * Two booleans side by side, so arguments passed in the wrong order still compile.
     * setDisplayState and handleAd likewise take bare boolean flags.
     */
    public void setAdState(boolean first, boolean second);

    public int getIndex();

    public CountDownTimer getTimer();

    public String resolveValue(String key, String value);

    public void setContentUrl(String contentUrl);

    public void start();

    public Integer getRemainingTime();

    public void setDisplayState(int displayState, boolean fromCollapsedState);

    public boolean hasError();

    public void attachView(JioAdView view);

    public int[] getSizes();

    public AdPayload getNextAd();

    public JioAds.MediaType getMediaType();

    public JioAdError getAdError();

    public void resetPlayer();

    public void setLooping(boolean loop);

    public boolean isClickable();

    public AdPayload getCurrentAd();

    public void setInteractive(boolean interactive);

    public void setTimer(CountDownTimer countDownTimer);

    public int getPosition();

    public void setCurrentAd(AdPayload clone);

    public Integer getProgress();

    public boolean isSeekable();

    public JioAdsLoader getLoader();

    public ViewGroup getContainer();

    /**
     * Exposes the four-flag CdnLogFlags holder declared in the cdnlogging package.
     */
    public CdnLogFlags getCdnFlags();

    public void handleAd(JioAd ad, boolean flag);

    public boolean isLinear();

    public void setPodInfo(AdCard podInfo);

    public boolean isSkipped();

    /**
     * The start time is a boxed Long, so null is accepted at the type level, unlike the primitive
     * long in setStartTime. type and beaconType are both Strings, so swapping them compiles.
     */
    public void trackEvent(String type, String beaconType, Long startTimeMillis,
                           boolean fromBeacon, String message);

    public int getAdIndex();

    public boolean isPodComplete();

    public void onAdCollapsed();

    public void onAdExpand();

    public int getPodSize();

    public boolean isCompanionShown();

    /**
     * Raw List, so elements are untyped and each needs a cast.
     */
    public List getTrackers();

    /**
     * Seven parameters, the last four all Strings in a fixed order, so swapping message, storeUrl,
     * isPrivacySelected or behaviour compiles silently. isPrivacySelected is text rather than a
     * boolean, and the priority uses the CdnLogEntry enum.
     */
    public void reportError(JioAdError jioAdError, boolean propagateToStyle, CdnLogEntry.Priority error, String message, String storeUrl, String isPrivacySelected, String behaviour);

    public void finishAd();

    public void renderView(JioAdView jioAdView, int i);

    public boolean isInitialized();

    public long getElapsedTime();

    public boolean isActive();

    public void changeState(JioAdView.AdState adState);

    public int getRepeatCount();

    public void setCompanionShown(boolean companionShown);

    public boolean isReady();

    public void setPlayback(JioAdView.MediaPlayBack mediaPlayBack);

    public boolean isPaused();

    public void setFullscreen(boolean fullscreen);

    public int getRetryCount();

    public Constants.AdPodVariant getPodVariant();

    public String getSlotId();

    public void setPrepared(boolean prepared);

    public Integer getAdPosition();

    public void setNextAd(AdPayload next);

    /** True once the ad view is destroyed: the controller then drops whatever arrives late. */
    public boolean isLoaded();

    public void onAdReceived();

    public void onAdPrepared();

    public void dispatchReady();

    /**
     * Declared alongside start(), and nothing here fixes the order of or relation between the two,
     * so implementers define it.
     */
    public void start2();

    public boolean isRendered();

    public boolean isRefreshRequest();

    public boolean isInBackground();

    public boolean isCachingEnabled();

    public boolean isPrecacheEnabled();

    public boolean isAdClosed();

    public boolean isMultiAdEnabled();

    public boolean isExpanded();

    public boolean isVisible();

    public boolean isInteractive();

    public boolean isEmptyResponseAllowed();

    /** The device's advertising id. */
    public String getAdUrl();

    public String getAdvertisingId();

    /**
     * Takes adId then creativeId, both Strings, as buildUrl does, so reversed arguments compile
     * without error.
     */
    public String getCampaignId(String adId, String creativeId);

    public String buildUrl(String adId, String creativeId);

    /**
     * A boolean query placed beside getCustomAdTimeout, whose boxed Long return type allows null.
     */
    public boolean hasCustomAdTimeout();

    public Long getCustomAdTimeout();

    public Long getAdTimeout();

    /**
     * Production and backup data share the AdSlot type, so calling the wrong getter is not caught
     * by the compiler.
     */
    public AdSlot getProductionAdData();

    public AdSlot getBackupAdData();

    public int getAdLoadCount();

    public ViewGroup getAdKeyContainer();
}
