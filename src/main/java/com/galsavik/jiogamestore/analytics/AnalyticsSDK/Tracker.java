/*
 * Puts one Tracker in front of one AppTracker. The first getInstance call builds both, and every
 * other method forwards its arguments to AppTracker, often under a different method name. State
 * lives only in the static fields, so the context, realm, queue and access code from that first
 * call stay in use for the whole process. Instance methods need getInstance to have set appTracker
 * first, except syncWatchVideoSessions, which calls a static AppTracker method.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.JioAdsAnalyticsObject;

import io.realm.Realm;

import java.util.HashMap;

public class Tracker {

    private static final String logTag = "A_SDK " + Tracker.class.getSimpleName();

    private static Tracker instance = null;
    /**
     * This is shared by all callers and set once in getInstance. Every instance method except
     * syncWatchVideoSessions reads it.
     */
    private static AppTracker appTracker;



    private Tracker() {
    }

    private static String prefName = "analytic_pref";
    /**
     * Arguments matter only on the first call. Once instance is set, later calls return it and
     * ignore the context, realm, queue and access code they are given.
     */
    public static Tracker getInstance(Context context, Realm realm, RequestQueue queue, String accessCode) {
        if (instance == null) {
            synchronized (Tracker.class) {
                instance = new Tracker();
                appTracker = AppTracker.initialize(context,realm,queue,accessCode);
            }
        }
        return instance;
    }

    public void  setAppDuration(){
        appTracker.setAppDuration();
    }

    public void setGameId(String gameId){
        appTracker.setAppLaunchSource(gameId);
    }

    public void setGameScore(String gameId,int score){
        appTracker.setGameScore(gameId,score);
    }

    public void setGameSessionMeta(String gameId, HashMap<String,Object> meta){
        appTracker.setGameSessionMeta2(gameId,meta);
    }



    public void setSSOLoginCredentials(String clientId, String deviceTokenvalue, String gridValue){
        appTracker.recordEvent(clientId, deviceTokenvalue, gridValue);
    }

    public void setSubscriberID(String subscriberID) {
        appTracker.saveSubscriptionId(subscriberID);
    }

    public void syncWatchVideoSessions(){
        // This is a static AppTracker call, so it doesn't read the appTracker field.
        AppTracker.syncWatchVideoSessions();
    }


    public void trackJioAdsEvent(JioAdsAnalyticsObject adEvent) {
        appTracker.updateAdEvents2(adEvent);
    }



    public void addGameDuration(String gameId, long second) {
        appTracker.recordGameTime(gameId,second);
    }

    /**
     * Time comes before id, matching AppTracker.markVideoEnd. This is separate from
     * Tracker.markVideoEnd, which calls markVideoExit.
     */
    public void addWatchDuration(Long time, String id) {
        appTracker.markVideoEnd(time,id);
    }

    /**
     * getAppSessionId and getSessionId read two different stored values, getStoredSessionId and
     * getStoredKey, so pick the right one when wiring a caller.
     */
    public String getAppSessionId() {
        return appTracker.getStoredSessionId();
    }


    public String getSessionId() {
        return appTracker.getStoredKey();
    }

    /** The subscriber id that setSubscriberID stored, sent to the ads SDK as its "cid". */
    public String getCid() {
        return appTracker.getStoredSubscriptionId();
    }


    /**
     * Reports app open with the version, the model and a start time in milliseconds, all supplied
     * by the caller.
     */
    public void init(String VERSION_NAME, String model, long currentTimeMillis) {
        appTracker.markAppOpen( VERSION_NAME, model,  currentTimeMillis);
    }

    /**
     * Routes to AppTracker.markEvent. Per-game events go through markEvent below, which calls
     * markGameSessionEvent instead.
     */
    public void markDiu(String appVersion, String data, String diu, String type) {
        appTracker.markEvent( appVersion,  data,  diu,  type);
    }

    public void markAppClose(long millis) {
        appTracker.markAppClose(millis);
    }

    public void markAppResume(long millis) {
        appTracker.markAppResume(millis);
    }

    public void markGameOpen(String appVersion, String data, String gameId, long millis, String gameInstanceId, String gameName, String partnerSessionId , HashMap<String,Object>  meta) {
        appTracker.markGameOpen( appVersion,  data,  gameId,  millis,  gameInstanceId,  gameName,  partnerSessionId , meta);
    }

    public void markGameClose(String gameInstanceId) {
        appTracker.markGameClose( gameInstanceId);
    }

    public void markAppLoaded(long millis) {
        appTracker.markAppLoaded( millis);
    }

    public void markTabChange(String tabName) {
        appTracker.markTabChange( tabName);
    }

    public void markEvent(String gameInstanceId, String event) {
        appTracker.markGameSessionEvent( gameInstanceId,  event);
    }

    public void markClickEvents(String gameInstanceId, String eventAction, String label, String gameName, String sectionName, String itemParentId, String index, String tabName, String id) {
        appTracker.markClickEvent(  gameInstanceId,  eventAction,  label,  gameName,  sectionName,  itemParentId,  index,  tabName,  id) ;
    }

    public void markVideoLaunch(String assetType, String contentType, String partner, String assetName, String relatedContentId, Long duration, String partnerVideoId, String vplayVideoId, String videoUrl, String thumbnail) {
        appTracker.startVideoSession( assetType,  contentType,  partner,  assetName, relatedContentId,  duration,  partnerVideoId,  vplayVideoId,  videoUrl,  thumbnail);
    }

    public void markVideoEnd(String reason) {
        appTracker.markVideoExit(reason);
    }

    public void markVideoLoaded(String tabName) {
        appTracker.markVideoLoaded(tabName);
    }

    /**
     * Initialised maps to markScreenEnd and launch maps to markScreenStart, so the screen-start
     * call is markWatchLaunch.
     */
    public void markWatchInitialised(String tabName) {
        appTracker.markScreenEnd(tabName);
    }

    public void markWatchLaunch(String tabName) {
        appTracker.markScreenStart(tabName);
    }



    public void markPageViews(String appVersion, String device, String userSessionID, String isNewUserSession, Long startTime, String prevSessionID) {
        appTracker.markPageViews(appVersion, device, userSessionID, isNewUserSession, startTime, prevSessionID);

    }


    public void markTourEnroll(String contentId, String subscriberId, String txnId, String txnStatus, String subscriptionPlanName, String payType) {
        appTracker.markTourEnroll( contentId,  subscriberId,  txnId,  txnStatus,  subscriptionPlanName, payType);
    }


    public void markGameFeedback(String contentId, String contentType, String contentProvider, String itemName, String pageName) {
        // Feedback goes to AppTracker.markItemEvent with the same five values in the same order.
        appTracker.markItemEvent(contentId,contentType,contentProvider,itemName,pageName);
    }



    public void prepareGenericAnalytics3(String eventType, String eventData) {
        appTracker.prepareGenericAnalytics2(eventType,eventData);
    }

    public void printAppSession() {
        // This calls clearPendingRecords on AppTracker rather than a print method.
        appTracker.clearPendingRecords();
    }

    public void printPrepareAppSession() {
        appTracker.printPrepareAppSession();
    }
}
