/*
 * Declares a wide ad controller contract with no implementation. It covers string and URL lookups
 * keyed by int codes or strings, tracker add, remove, list and merge, ad list handling, several
 * loading entry points, playback and lifecycle hooks, and registration of a PlaybackCallback.
 * Exactly three methods, parseJsonList, parseTrackers and loadVastAd, declare the checked
 * JSONException, so their callers must catch or rethrow it. List results are raw ArrayList or List
 * types, so their elements come back untyped.
 */
package com.galsavik.jioads.controller;

import android.content.Context;

import com.galsavik.jioads.adinterfaces.AdMetaData;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public interface AdController {
    boolean isUrlAllowed(String url);

    String getErrorMessage(int code);

    String getCreativeUrl(String url);

    void setMuted(boolean mute);

    boolean isPlayable();

    String getEventName(int event);

    String getSecureUrl(String url);

    void startTracking();

    void setPlaying(boolean playing);

    String getLabel(int index);

    String getAssetUrl(String s);

    String buildQuery(String param, String value);

    void stopTracking();

    void pauseAd();

    void setTrackingState(int state, boolean creativeCompleted);

    void addTracker(String trackerName);

    String resolveUrl(String rootUrl);

    ArrayList getAdList();

    List getTrackerList();

    void removeTracker(String name);

    String getVastUrl(String contentVast);

    void cancelRequests();

    List getTrackingEvents(String baseUrl);

    void resetAds();

    int getAdCount();

    List parseJsonList(String jsonArrayStr) throws JSONException;

    AdMetaData.AdParams getAdParams(String key);

    boolean isSkipped();

    JioAdView getAdView();

    String getVideoUrl(String type);

    String getAdKey(String slotId);

    ArrayList getPendingAds();

    void clearAds();

    /**
     * Takes a boxed Integer, so null is a legal argument. getAdPosition likewise returns a boxed
     * Integer that may be null.
     */
    void setAdIndex(Integer index);

    void releasePlayer();

    /**
     * Takes the four leading parameters that loadAd, loadAdWithParams and loadVastAd also start
     * with. Each load variant adds an extra String, and loadAdWithParams adds a second one.
     */
    void initAd(Context context, String data, String type, int index);

    String getPlayerUrl(String name);

    void finishAd();

    void onAdCollapsed();

    void onAdExpand();

    void onAdRender();

    void onAdSkippable();

    Integer getAdPosition();

    void setError(JioAdError error, String message);

    String getResponse();

    /**
     * The skip offset is boxed in both directions, so null can be stored and returned, and
     * unboxing without a check throws NullPointerException.
     */
    void setSkipOffset(Integer skipOffset);

    int getRetryCount();

    List parseTrackers(String trackingFragment, String event) throws JSONException;

    String getSlotId();

    void setResponse(String result);

    Integer getSkipOffset();

    /**
     * Raw List and ArrayList parameters accept lists of any element type without compiler checks.
     */
    void mergeTrackers(List list, int count, ArrayList adList);

    void reset();

    void setAdType(boolean b, JioAdView.AD_TYPE type);

    void loadAd(Context context, String data, String type, int index, String extra);

    void loadAdWithParams(Context context, String data, String type, int index, String extra, String extraValue);

    void loadVastAd(Context context, String data, String type, int index, String extra) throws JSONException;

    void setListener(PlaybackCallback listener);

    void fireEvent(String event, int trackerType);
}
