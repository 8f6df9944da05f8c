/*
 * Exposes the analytics Tracker to React Native JavaScript. Each @ReactMethod turns bridge
 * arguments (text, numbers, ReadableMap) into the Java types Tracker takes and forwards the call,
 * reading the clock natively for app-level events. Text holding numbers is parsed with
 * Long.parseLong or Integer.parseInt, which throw NumberFormatException on bad input.
 * markPageViews catches this, and addWatchDuration skips only empty text. Results go back through
 * a Promise or a Callback.
 */
package com.galsavik.jiogamestore.analytics;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;

import io.realm.Realm;

import java.util.HashMap;

public class AnalyticsSDKModule extends ReactContextBaseJavaModule {
    /**
     * Static, so every module instance shares it. Tracker.getInstance returns the same object on
     * every call after the first.
     */
    private static Tracker tracker;
    String TAG = "A_SDK AnalyticsSDKModule";
    private long openTime = (long)System.currentTimeMillis();
    private long resumeTime;
    private long closeTime;
    private Realm realm;


    public AnalyticsSDKModule(ReactApplicationContext context) {
        super(context);

        // These values take effect only if this is the first getInstance call in the process.
        // Queue and access code are passed as null.
        tracker = Tracker.getInstance(getReactApplicationContext().getBaseContext(),realm,null,null);
    }

    /**
     * JavaScript reaches this module as NativeModules.AnalyticsSDKModule, so renaming the string
     * breaks those callers.
     */
    @Override
    public String getName() {
        return "AnalyticsSDKModule";
    }

    @ReactMethod
    public void syncWatchVideoSessions(){
        tracker.syncWatchVideoSessions();
    }

    @ReactMethod
    public void cancelNotification(String id) {
        NotificationManager notificationManager = (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The id arrives as text and must parse as an int, or parseInt throws
        // NumberFormatException.
        notificationManager.cancel(Integer.parseInt(id));
    }

    @ReactMethod
    public void printAppSession() {
        tracker.printAppSession();
    }


    @ReactMethod
    public void setAppDuration() {
        tracker.setAppDuration();
    }

    @ReactMethod
    public void printPrepareAppSession() {
        tracker.printPrepareAppSession();
    }

    @ReactMethod
    public void getAppSessionId(Promise promise) {
        // Resolves with whatever getAppSessionId returns, null included. This method never calls
        // reject.
        promise.resolve(tracker.getAppSessionId());
    }

    @ReactMethod
    public void init() {
        // The version string is fixed here and again in getAppVersion, so keep the two equal.
        tracker.init("3.10.2",Build.MODEL,(long) System.currentTimeMillis());
    }


    @ReactMethod
    public void markDiu(String appVersion, String data, String diu, String type) {
        tracker.markDiu(appVersion, data, diu, type);
    }


    @ReactMethod
    public void getAppVersion(Callback callback) {
        // The callback receives two arguments: the version string and a fixed number.
        callback.invoke("3.10.2", 203102000);
    }

    @ReactMethod
    public void getDeviceModelId(Callback callback){
        callback.invoke(Build.MODEL, Build.MANUFACTURER);
    }

    @ReactMethod
    public void markPageViews(String func, String page, String status, String action, String time, String timeZone){
        // Ends up as the parsed value or null. "42" gives 42, while "abc" or null makes parseLong
        // throw, and the catch stores null.
        Long startTime=0L;
        try{
             startTime= Long.parseLong(time);

        }catch (Exception e){
            startTime=null;
        }
        // Forwarded by position: func, page, status, action and timeZone land in Tracker's
        // appVersion, device, userSessionID, isNewUserSession and prevSessionID.
        tracker.markPageViews(func, page, status, action, startTime, timeZone);
    }

    @ReactMethod
    public void addWatchDuration(String watchTime, String videoId) {
        // Only the exact empty string is dropped. Blanks or other non-numeric text still reach
        // parseLong and throw.
        if(watchTime.equals("")){
            // Error. Discard and move on.
        }
        else {
            tracker.addWatchDuration(Long.parseLong(watchTime), videoId);
        }
    }

    @ReactMethod
    public void addGameDuration(String gameId, String duration) {
        // Duration must be whole-number text. "1.5" makes parseLong throw NumberFormatException.
        tracker.addGameDuration(gameId, Long.parseLong(duration));
    }


    @ReactMethod
    public void markVideoLaunch(String assetType, String contentType, String partner, String assetName, String relatedContentId, String duration, String partnerVideoId, String vplayVideoId, String videoUrl, String thumbnail) {
        tracker.markVideoLaunch(assetType, contentType, partner, assetName,relatedContentId, Long.parseLong(duration),partnerVideoId,vplayVideoId, videoUrl, thumbnail);
    }

    @ReactMethod
    public void markVideoEnd(String reason) {
        tracker.markVideoEnd(reason);
    }

    @ReactMethod
    public void markVideoLoaded(String time) {
        tracker.markVideoLoaded(time);
    }


    @ReactMethod
    public void setGameSessionMeta(String gameInstanceId, ReadableMap meta) {
        // Tracker takes a plain HashMap, so the bridge map is converted first.
        HashMap<String, Object> convertedMap = Utils.readableMapToMap(meta);
        tracker.setGameSessionMeta(gameInstanceId,convertedMap);
    }

    @ReactMethod
    public void prepareGenericAnalytics(String eventType, String eventJson) {
        tracker.prepareGenericAnalytics3(eventType, eventJson);
    }

    @ReactMethod
    public void setSubscriberID(String subscriberID) {
        tracker.setSubscriberID(subscriberID);
    }


    @ReactMethod
    public void markWatchInitialised(String contentType) {
        tracker.markWatchInitialised(contentType);
    }

    @ReactMethod
    public void setSSOLoginCredentials(String clientId, String deviceTokenvalue, String gridValue) {
        tracker.setSSOLoginCredentials(clientId,deviceTokenvalue, gridValue);
    }

    @ReactMethod
    public void markAppLoaded(){
        // The timestamp is read when this native method runs, after the bridge call arrives, not
        // when JavaScript raised the event.
        tracker.markAppLoaded(System.currentTimeMillis());
    }

    @ReactMethod
    public void markWatchLaunch(String page) {
        tracker.markWatchLaunch(page);
    }



    @ReactMethod
    public void markTourEnroll(String contentid,String txnid,String campaignId,String franchise,String itemName, String previousScreen) {
        // Forwarded by position: txnid fills subscriberId, campaignId fills txnId, franchise fills
        // txnStatus, itemName fills subscriptionPlanName and previousScreen fills payType.
        tracker.markTourEnroll(contentid,txnid,campaignId,franchise,itemName, previousScreen);
    }

    @ReactMethod
    public void markGameFeedback(String contentId, String contentType, String contentProvider, String itemName, String pageName) {
        tracker.markGameFeedback(contentId,contentType,contentProvider,itemName,pageName);
    }

    @ReactMethod
    public void setGameScore(String gameInstanceId, int score) {
        tracker.setGameScore(gameInstanceId,score);
    }

    @ReactMethod
    public void markClickEvents(String gameInstanceId, String gameId, String eventAction, String label, String
            sectionName, String itemParentId, String itemType, String positionInModule, String tabName ) {
        // Forwarded by position: gameId fills eventAction, eventAction fills label, label fills
        // gameName, itemType fills index, positionInModule fills tabName and tabName fills id.
        tracker.markClickEvents(gameInstanceId,gameId, eventAction, label, sectionName, itemParentId,itemType,positionInModule,tabName);
    }

    @ReactMethod
    public void markTabChange(String tabName) {
        tracker.markTabChange(tabName);
    }

    @ReactMethod
    public void markAppResume() {
        tracker.markAppResume(System.currentTimeMillis());
    }

    @ReactMethod
    public void markAppClose() {
        tracker.markAppClose(System.currentTimeMillis());
    }

    @ReactMethod
    public void markGameOpen(String appVersion, String data, String gameId, String gameInstanceId, String gameName, String partnerSessionId) {
        // The open time is read here. The game name goes on as an empty string and meta as null,
        // leaving metadata to setGameSessionMeta.
        tracker.markGameOpen( appVersion,  data,  gameId,  System.currentTimeMillis(),  gameInstanceId,  "", partnerSessionId, null);
    }

    @ReactMethod
    public void markGameClose(String reason) {

        // The value named reason is passed on as the game instance id. The close is recorded
        // before Utils removes the game ad views.
        tracker.markGameClose( reason);
        Utils.destroyGameAdViews();
    }

}
