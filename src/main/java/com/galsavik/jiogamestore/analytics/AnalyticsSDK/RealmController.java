/*
 * Stores and reads the analytics SDK's local records in a Realm database: login data, app sessions
 * with their child records (DIUs, events, page views, feedback, downloads, installs and more),
 * watch and video sessions, and game sessions. Callers get the one shared RealmController through
 * getInstance, and every method works on the Realm returned by getRealm, either in a synchronous
 * transaction or, for some writes, an asynchronous one. Most new rows get an integer key one above
 * the current maximum. getPreviousSessions attaches child rows to each app session, and
 * deleteSyncedData removes a batch of sessions with their children, finding most children by their
 * sessionId field. Video watch calls share state through static fields: markWatchVideoLaunch and
 * markWatchVideoClose stash values that addWatchDuration uses when it has to create a row itself.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK;

import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.ApiError;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Appsession;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.DIU;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.DeepLinks;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Download;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Event;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.GameFeedback;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.GameSession;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Install;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.LoginData;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.NotificationAnalytics;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.PageView;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.SearchClickResults;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Uninstall;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Update;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.WatchSession;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.WatchVideoSession;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class RealmController {
    /**
     * Set by the first getInstance call and returned by every later call; nothing in the class
     * resets it.
     */
    private static RealmController instance;
    /**
     * Evaluates to "A_SDK RealmController"; other classes in the package read it through
     * getLogTag.
     */
    private static String logTag = "A_SDK " + RealmController.class.getSimpleName();
    int sessionCounter = 0;
    /**
     * sdkParamA through sdkParamL are overwritten on every markWatchVideoLaunch call, except
     * sdkParamG, which markWatchVideoClose sets. addWatchDuration reads them when it finds no row
     * for the given VSId, so they hold the values of the most recent launch of any video, not of
     * the video being timed.
     */
    private static String sdkParamA = "";
    private static String sdkParamB = "";
    private static String sdkParamC = "";
    private static String sdkParamD = "";
    private static String sdkParamE = "";
    private static String sdkParamF = "";
    private static String sdkParamG = "";
    private static String sdkParamH = "";
    private static String sdkParamI = "";
    private static String sdkParamJ = "";
    private static String sdkParamK = "";
    private static String sdkParamL = "";
    /**
     * pendingDouble1, pendingDouble2 and pendingLong2 carry the latitude, longitude and video
     * length of the latest launch into the same fallback in addWatchDuration; pendingLong1 takes
     * the launch end time.
     */
    private static Double pendingDouble1 = 0.0;
    private static Double pendingDouble2 = 0.0;
    private static Long pendingLong1 = 0L;
    private static Long pendingLong2 = 0L;

    /**
     * Every method in the class opens its transactions and queries on the Realm returned here, and
     * the read methods hand back results tied to that Realm.
     */
    static Realm getRealm() {
        return Utils.getRealm();
    }

    /**
     * No locking is done: the first caller creates the instance, and all later calls return that
     * same object.
     */
    public static RealmController getInstance() {
        if (instance == null)
            instance = new RealmController();
        return instance;
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * Returns the email of the first LoginData row, or "" when the table is empty or reading
     * throws. saveLoginData keeps writing into that first row once it exists.
     */
    public String getSsoLoginCookie() {
        RealmResults<LoginData> loginData = getRealm()
                .where(LoginData.class)
                .findAll();
        try {
            String temp = "";
            if (!loginData.isEmpty()) {
                temp = loginData.get(0).readEmail();
            }
            return temp;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * With no rows, get(0) throws and the catch turns that into "", so an empty table yields the
     * same result as in getSsoLoginSubscriberQuiet, only by way of an exception.
     */
    public String getSsoLoginSubscriber() {
        RealmResults<LoginData> loginData = getRealm()
                .where(LoginData.class)
                .findAll();
        try {
            return loginData.get(0).readAuthToken();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gives the same result as getSsoLoginSubscriber, but checks for an empty table before
     * indexing instead of relying on the catch.
     */
    public String getSsoLoginSubscriberQuiet() {
        RealmResults<LoginData> loginData = getRealm()
                .where(LoginData.class)
                .findAll();
        try {
            String temp = "";
            if (!loginData.isEmpty()) {
                temp = loginData.get(0).readAuthToken();
            }
            return temp;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs asynchronously, so the call returns before the write commits, and an immediate
     * getSsoLoginCookie may still see the old values. A single login record is kept: all three
     * fields of the first row are overwritten, or the row is created when the table is empty.
     */
    public void saveLoginData(final String email, final String authToken, final String userId) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<LoginData> loginData =realm.where(LoginData.class).findAll();
                if (loginData.size()>0){
                    loginData.get(0).writeEmail(email);
                    loginData.get(0).writeAuthToken(authToken);
                    loginData.get(0).writeUserId(userId);
                }
                else{
                    LoginData data = realm.createObject(LoginData.class);
                    data.writeEmail(email);
                    data.writeAuthToken(authToken);
                    data.writeUserId(userId);



                }

            }
        });
    }

    public void printSessionDump() {
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                RealmResults<Appsession> appSessions = realm.where(Appsession.class)
                        .findAll();
                for (Appsession s : appSessions) {
                    if (!s.getSrc().isEmpty()) {
                    }

                }
            }
        });
    }

    /**
     * Creates the session row with an id one above the current maximum and returns that id. For
     * example, existing ids 0 to 4 give 5, and an empty table gives 0. Callers pass the returned
     * id to the update and setAppSessionTime methods, and child records store it as their
     * sessionId. The max lookup and the insert share one write transaction, so no other write can
     * take the same id in between.
     */
    public int createAppSession(final long openTime, final String sessionId) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // If the highest id has been deleted, the next session reuses it. For example, deleting 5
        // from ids 0 to 5 makes the next new id 5 again.
        Number maxId = realm.where(Appsession.class).max("id");
        int newId = 0;
        if (maxId != null)
            newId = maxId.intValue() + 1;
        Appsession appsession = realm.createObject(Appsession.class, newId);
        appsession.setSessionId(sessionId);
        appsession.setOpenTime(openTime);
        realm.commitTransaction();
        return newId;

    }

    /**
     * Follows exactly the same steps as createAppSession and returns the new id the same way.
     */
    public int insertAppSession(final long openTime, final String sessionId) {
        Realm realm = getRealm();
        realm.beginTransaction();
        Number maxId = realm.where(Appsession.class).max("id");
        int newId = 0;
        if (maxId != null)
            newId = maxId.intValue() + 1;
        Appsession appsession = realm.createObject(Appsession.class, newId);
        appsession.setSessionId(sessionId);
        appsession.setOpenTime(openTime);
        realm.commitTransaction();
        return newId;

    }

    /**
     * Runs synchronously and overwrites both duration and open time rather than adding to them; an
     * appSessionId with no matching row changes nothing.
     */
    public void updateAppSessionTimes(final long duration, final int appSessionId, final long openTime) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appSession = realm
                        .where(Appsession.class)
                        .equalTo("id", appSessionId)
                        .findFirst();
                if (appSession != null) {
                    appSession.setDuration(duration);
                    appSession.setOpenTime(openTime);
                }
            }
        });

    }

    /**
     * Writes status into the session's src field; an id with no matching row is ignored.
     */
    public void updateAppSessionString(final String status, final int appSessionId) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appSession = realm
                        .where(Appsession.class)
                        .equalTo("id", appSessionId)
                        .findFirst();
                if (appSession != null) {
                    appSession.setSrc(status);
                }
            }
        });

    }

    /**
     * Removes each given session and every record tied to it in one synchronous transaction, so an
     * exception part way cancels the whole batch. For each child type, rows are matched on
     * sessionId equal to the session's id. Notification analytics are found instead through the
     * ids in the session's own list. The Appsession row is removed last.
     */
    public void deleteSyncedData(final List<Appsession> appSessions) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The passed sessions supply only their ids and notification lists; every row is
                // looked up again in this realm before it is deleted.
                for (Appsession s : appSessions) {

                    /**
                     * Deleting DIUs
                     */
                    RealmResults<DIU> dius = realm
                            .where(DIU.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (dius != null && dius.size() > 0) {
                        dius.deleteAllFromRealm();
                    }

                    /**
                     * Deleting events
                     */
                    RealmResults<Event> events = realm
                            .where(Event.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (events != null && events.size() > 0) {
                        events.deleteAllFromRealm();
                    }

                    /**
                     * Deleting pages
                     */
                    RealmResults<PageView> pages = realm
                            .where(PageView.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (pages != null && pages.size() > 0) {
                        pages.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Game Feedbacks
                     */
                    RealmResults<GameFeedback> gameFeedbacks = realm
                            .where(GameFeedback.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (gameFeedbacks != null && gameFeedbacks.size() > 0) {
                        gameFeedbacks.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Watch Sessions
                     */
                    RealmResults<WatchSession> watchSessions = realm
                            .where(WatchSession.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (watchSessions != null && watchSessions.size() > 0) {
                        watchSessions.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Downloads
                     */
                    RealmResults<Download> downloads = realm
                            .where(Download.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (downloads != null && downloads.size() > 0) {
                        downloads.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Installs
                     */
                    RealmResults<Install> installs = realm
                            .where(Install.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (installs != null && installs.size() > 0) {
                        installs.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Updates
                     */
                    RealmResults<Update> updates = realm
                            .where(Update.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (updates != null && updates.size() > 0) {
                        updates.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Uninstalls
                     */
                    RealmResults<Uninstall> unInstalls = realm
                            .where(Uninstall.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (unInstalls != null && unInstalls.size() > 0) {
                        unInstalls.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Search Clicks
                     */
                    RealmResults<SearchClickResults> searchClickResults = realm
                            .where(SearchClickResults.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (searchClickResults != null && searchClickResults.size() > 0) {
                        searchClickResults.deleteAllFromRealm();
                    }

                    /**
                     * Deleting DeepLink
                     */
                    RealmResults<DeepLinks> deepLinks = realm
                            .where(DeepLinks.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (deepLinks != null && deepLinks.size() > 0) {
                        deepLinks.deleteAllFromRealm();
                    }

                    /**
                     * Deleting Api Errors
                     */
                    RealmResults<ApiError> apiErrors = realm
                            .where(ApiError.class)
                            .equalTo("sessionId", s.getId())
                            .findAll();
                    if (apiErrors != null && apiErrors.size() > 0) {
                        apiErrors.deleteAllFromRealm();
                    }
                    /**
                     * Deleting Notification Analytics
                     */
                    RealmList<NotificationAnalytics> unSyncedNotificationAnalyticsList = s.getNotificationAnalytics();
                    if (unSyncedNotificationAnalyticsList != null && unSyncedNotificationAnalyticsList.size() > 0) {
                        for (int i = 0; i < unSyncedNotificationAnalyticsList.size(); i++) {
                            if (unSyncedNotificationAnalyticsList.get(i) != null) {
                                NotificationAnalytics item = realm
                                        .where(NotificationAnalytics.class)
                                        .equalTo("id", unSyncedNotificationAnalyticsList.get(i).getId())
                                        .findFirst();
                                item.deleteFromRealm();

                            }
                        }
                    }

                    /**
                     * Deleting AppSessions
                     */
                    Appsession item = realm
                            .where(Appsession.class)
                            .equalTo("id", s.getId())
                            .findFirst();
                    if (item != null) {
                        item.deleteFromRealm();
                    }
                }
            }
        });
    }

    /**
     * Deletes asynchronously by integer id, so the row may still be visible right after the call
     * returns; an id with no row is ignored.
     */
    public void deleteVideoSession(int Id) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WatchVideoSession watchVideoSession = realm
                        .where(WatchVideoSession.class)
                        .equalTo("id", Id)
                        .findFirst();
                if (watchVideoSession != null) {
                    watchVideoSession.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Returns every app session, newest opentime first, with its child lists rebuilt from the
     * child tables. The setters run on managed objects, so the loop must sit inside a write
     * transaction, and the lists are stored as links in the database. The returned RealmResults is
     * live on this Realm, so it reflects later changes such as deletions by deleteSyncedData.
     */
    public List<Appsession> getPreviousSessions() {
        Realm realm = getRealm();
        realm.beginTransaction();
        RealmResults<Appsession> appSessions = realm.where(Appsession.class)
                .findAll()
                .sort("opentime", Sort.DESCENDING);
        for (int i = 0; i < appSessions.size(); i++) {
            final Appsession appSession = appSessions.get(i);
            // For each child type, the query result is copied into a new RealmList. subList(0,
            // size) takes the whole result: a size of 3 copies indexes 0 to 2, and a size of 0
            // leaves the list empty.
            final RealmResults<DIU> dius = realm.where(DIU.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<DIU> diusList = new RealmList<DIU>();
            diusList.addAll(dius.subList(0, dius.size()));
            appSessions.get(i).setDius(diusList);

            final RealmResults<WatchSession> watchSessions = realm.where(WatchSession.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<WatchSession> watchSessionList = new RealmList<WatchSession>();
            watchSessionList.addAll(watchSessions.subList(0, watchSessions.size()));
            appSessions.get(i).setWatchSessions(watchSessionList);


            final RealmResults<Event> events = realm.where(Event.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<Event> eventsList = new RealmList<Event>();
            eventsList.addAll(events.subList(0, events.size()));
            appSessions.get(i).setEvents(eventsList);


            final RealmResults<PageView> pageViews = realm.where(PageView.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<PageView> pageViewsList = new RealmList<PageView>();
            pageViewsList.addAll(pageViews.subList(0, pageViews.size()));
            appSessions.get(i).setPageViews(pageViewsList);

            final RealmResults<GameFeedback> gameFeebacks = realm.where(GameFeedback.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<GameFeedback> gameFeebackList = new RealmList<GameFeedback>();
            gameFeebackList.addAll(gameFeebacks.subList(0, gameFeebacks.size()));
            appSessions.get(i).setGameFeedbacks(gameFeebackList);

            final RealmResults<Download> downloads = realm.where(Download.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<Download> downloadList = new RealmList<Download>();
            downloadList.addAll(downloads.subList(0, downloads.size()));
            appSessions.get(i).setDownloads(downloadList);

            final RealmResults<Install> installs = realm.where(Install.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<Install> installList = new RealmList<Install>();
            installList.addAll(installs.subList(0, installs.size()));
            appSessions.get(i).setInstalls(installList);

            final RealmResults<Update> updates = realm.where(Update.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<Update> updateList = new RealmList<Update>();
            updateList.addAll(updates.subList(0, updates.size()));
            appSessions.get(i).setUpdates(updateList);

            final RealmResults<Uninstall> uninstall = realm.where(Uninstall.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<Uninstall> unInstallList = new RealmList<Uninstall>();
            unInstallList.addAll(uninstall.subList(0, uninstall.size()));
            appSessions.get(i).setUninstalls(unInstallList);

            final RealmResults<SearchClickResults> searchClicks = realm.where(SearchClickResults.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<SearchClickResults> searchClickList = new RealmList<SearchClickResults>();
            searchClickList.addAll(searchClicks.subList(0, searchClicks.size()));
            appSessions.get(i).setSearchClickResults(searchClickList);
            // Notification analytics are not filtered by session
            final RealmResults<NotificationAnalytics> notificationAnalytics = realm.where(NotificationAnalytics.class).findAll();
            RealmList<NotificationAnalytics> notificationAnalyticsList = new RealmList<NotificationAnalytics>();
            notificationAnalyticsList.addAll(notificationAnalytics.subList(0, notificationAnalytics.size()));
            appSessions.get(i).setNotificationAnalytics(notificationAnalyticsList);

            final RealmResults<DeepLinks> deepLinks = realm.where(DeepLinks.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<DeepLinks> deepLinksList = new RealmList<DeepLinks>();
            deepLinksList.addAll(deepLinks.subList(0, deepLinks.size()));
            appSessions.get(i).setDeepLinks(deepLinksList);

            final RealmResults<ApiError> apiError = realm.where(ApiError.class).equalTo("sessionId", appSession.getId()).findAll();
            RealmList<ApiError> apiErrorList = new RealmList<ApiError>();
            apiErrorList.addAll(apiError.subList(0, apiError.size()));
            appSessions.get(i).setApiErrors(apiErrorList);


        }
        // Committing stores every list set in the loop. The results returned afterwards stay
        // usable because they are live on this Realm.
        realm.commitTransaction();

        return appSessions;

    }

    /**
     * Returns all video sessions, newest timestamp first, or null when getRealm returns null. The
     * transaction wraps only a read.
     */
    public List<WatchVideoSession> getVideoSessions() {
        Realm realm = getRealm();
        RealmResults<WatchVideoSession> videoSessions = null;
        if (realm != null) {
            realm.beginTransaction();
            videoSessions = realm.where(WatchVideoSession.class)
                    .sort("timestamp", Sort.DESCENDING)
                    .findAll();

            realm.commitTransaction();
        }
        return videoSessions;

    }

    /**
     * Matches rows whose gameId equals gameId and whose string id equals sessionId. Because id is
     * the key passed to createObject for GameSession, the list holds at most one row. Returns null
     * when getRealm returns null.
     */
    public List<GameSession> getGameData(String gameId, String sessionId) {
        Realm realm = getRealm();
        RealmResults<GameSession> videoSessions = null;
        if (realm != null) {
            realm.beginTransaction();
             videoSessions = realm.where(GameSession.class)
                     .equalTo("gameId", gameId)
                     .and()
                     .equalTo("id",sessionId)
                     .findAll();
            realm.commitTransaction();
        }
        return videoSessions;

    }

    /**
     * All game sessions, newest opentime first, or null without a Realm. addGameDuration
     * overwrites opentime with the close time it is given, so the order follows the last value
     * recorded there.
     */
    public List<GameSession> getGameSessions() {
        Realm realm = getRealm();
        RealmResults<GameSession> videoSessions = null;
        if (realm != null) {
            realm.beginTransaction();
            videoSessions = realm.where(GameSession.class)
                    .sort("opentime", Sort.DESCENDING)
                    .findAll();

            realm.commitTransaction();
        }
        return videoSessions;

    }

    public void printGameSessionDump() {
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                RealmResults<GameSession> appSessions = realm.where(GameSession.class)
                        .findAll();
                for (GameSession s : appSessions) {
                }
            }
        });
    }

    /**
     * Deletes the game session with this string id synchronously; an unknown id does nothing.
     */
    public void deleteGameSession2(String id) {
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                GameSession gameSession = (GameSession) realm.where(GameSession.class)
                        .equalTo("id", id)
                        .findFirst();
                if (gameSession != null) {
                    gameSession.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Adds one Event under the next eventKey. category, action, timestamp and sessionId are always
     * written. Every other argument is written only when non-null, so a null leaves that field at
     * its default. pageName is stored as target, and cName as element.
     */
    void markClickEvents(final String category,
                         final String action,
                         final String label,
                         final String value,
                         final String detail,
                         final String source,
                         final String pageName,
                         final long timeStamp,
                         final Integer sessionId,
                         final String referrer,
                         final String cName) {

        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Reading the max and creating the row in the same write transaction keeps two
                // calls through this path from getting the same eventKey.
                Number maxId = realm.where(Event.class).max("eventKey");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                Event event = realm.createObject(Event.class, newId);

                event.setCategory(category);
                event.setAction(action);
                event.setTimestamp(timeStamp);
                if (pageName != null) {
                    event.setTarget(pageName);
                }
                if (value != null) {
                    event.setValue(value);
                }
                if (label != null) {
                    event.setLabel(label);
                }
                if (detail != null) {
                    event.setDetail(detail);
                }
                if (source != null) {
                    event.setSource(source);
                }
                if (referrer != null) {
                    event.setReferrer(referrer);
                }

                if (cName != null) {
                    event.setElement(cName);
                }
                event.setSessionId(sessionId);


            }
        });
    }


    /**
     * Records a tab change as an Event with tabName as its category and eventAction as its action.
     * The key comes from the same eventKey sequence as markClickEvents, so both kinds of event
     * share one counter.
     */
    void markTabChange(final String tabName, final Long timeStamp, final String eventAction, final Integer appSessionId) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Number maxId = realm.where(Event.class).max("eventKey");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                Event event = realm.createObject(Event.class, newId);

                event.setCategory(tabName);
                event.setAction(eventAction);
                event.setTimestamp(timeStamp);
                event.setSessionId(appSessionId);

            }
        });
    }

    /**
     * Stashes the launch values in the static fields, then inserts a WatchVideoSession under the
     * next integer id. The VSId column receives playerVersion, so updateWatchVideoSession,
     * markWatchVideoClose and addWatchDuration find this row only when their advertisingId
     * argument equals that value.
     */
    void markWatchVideoLaunch(final String advertisingId,
                              final String appVersion,
                              final String os,
                              final String network,
                              final String playerName,
                              final String playerVersion,
                              final Long videoLength,
                              final String osVersion,
                              final String operator,
                              final String mode,
                              final String platform,
                              final String streamingProtocol,
                              final Double latitude,
                              final Double longitude,
                              final Long endTime) {
        // These assignments happen before and outside the transaction, so they take effect even if
        // the insert below fails. A later launch of another video replaces what addWatchDuration's
        // fallback will use.
        sdkParamA = advertisingId;
        sdkParamB = appVersion;
        sdkParamC = os;
        sdkParamD = network;
        sdkParamE = playerName;
        sdkParamF = playerVersion;
        pendingLong2 = videoLength;
        sdkParamH = osVersion;
        sdkParamI = operator;
        sdkParamJ = mode;
        sdkParamK = platform;
        sdkParamL = streamingProtocol;
        pendingDouble1 = latitude;
        pendingDouble2 = longitude;
        pendingLong1 = endTime;
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                Number maxId = realm.where(WatchVideoSession.class).max("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                WatchVideoSession video = realm.createObject(WatchVideoSession.class, newId);
                // The arguments, in order, go to the video type, channel, genre, name, quality,
                // session id (VSId), length, video id, view type, SDK version, playlist, app session
                // id (ASId), position and time. addWatchDuration repeats this mapping, so change
                // both together.
                video.writeVidType(advertisingId);
                video.writeChName(appVersion);
                video.writeVidGenre(os);
                video.writeVidName(network);
                video.writeQlty(playerName);
                video.writeVSId(playerVersion);
                video.writeVidLength(videoLength);
                video.writeVidId(osVersion);
                video.writeViewType(operator);
                video.writeSdkVersion(mode);
                video.writePlayListName(platform);
                video.writeASId(streamingProtocol);
                video.writeLat(latitude);
                video.writeLon(longitude);
                video.writeTimestamp(endTime);


            }
        });

    }

    /**
     * Inserts a WatchSession keyed by the next sequenceNumber with a fixed content type.
     * operatorName is stored as the video id, and contentId as the sessionId that
     * markWatchInitialised later matches on.
     */
    void markWatchLaunch(Long Time, String operatorName, Integer contentId) {
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                Number maxId = realm.where(WatchSession.class).max("sequenceNumber");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                WatchSession watchSession = realm.createObject(WatchSession.class, newId);
                watchSession.writeContentType("JL");
                watchSession.writeSessionStart(Time);
                watchSession.writeVideoId(operatorName);
                watchSession.writeSessionId(contentId);


            }
        });
    }

    /**
     * Appends a DIU under the next diuKey. The arguments go to differently named fields: eventType
     * to value, eventName to type, eventId to name and eventMetadata to status.
     */
    public void markDiu(final String eventType, final int sessionId, final String eventName, final String eventId, final long time, final String eventMetadata) {
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                Number maxId = realm.where(DIU.class).max("diuKey");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                DIU diu = realm.createObject(DIU.class, newId);
                diu.setSessionId(sessionId);
                diu.setValue(eventType);
                diu.setType(eventName);
                diu.setName(eventId);
                diu.setTimestamp(time);
                diu.setStatus(eventMetadata);
            }
        });
    }

    /**
     * Sets only the duration of the session whose id equals sessionCount. The write runs
     * asynchronously, so it commits after the call returns; an unknown id is ignored.
     */
    public void setAppSessionTimeA(final long time, final int sessionCount) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appsession = realm.where(Appsession.class).equalTo("id", sessionCount).findFirst();
                if (appsession != null) {
                    appsession.setDuration(time);
                }
            }
        });
    }

    /**
     * Follows the same asynchronous pattern as setAppSessionTimeA, but writes closeTime instead of
     * duration.
     */
    public void setAppSessionTimeB(final long closeTime, final int sessionCount) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appsession = realm.where(Appsession.class).equalTo("id", sessionCount).findFirst();
                if (appsession != null) {
                    appsession.setCloseTime(closeTime);
                }
            }
        });
    }

    /**
     * Adds a GameFeedback under the next feedbackKey. feedbackCategory goes to title, subject to
     * category, feedbackBody to contact, and email, when non-null, to body.
     */
    void markGameFeedback(final String feedbackCategory,
                          final String subject,
                          final String feedbackBody,
                          final String email,
                          final String location,
                          final long timeStamp,
                          final Integer sessionId
    ) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Number maxId = realm.where(GameFeedback.class).max("feedbackKey");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                GameFeedback gameFeedback = realm.createObject(GameFeedback.class, newId);

                gameFeedback.setTitle(feedbackCategory);
                gameFeedback.setCategory(subject);
                gameFeedback.setContact(feedbackBody);
                gameFeedback.setTimestamp(timeStamp);
                if (email != null) {
                    gameFeedback.setBody(email);
                }
                gameFeedback.setSessionId(sessionId);


            }
        });
    }

    /**
     * Looks up the game session by its string id. If the row exists, the error code is written
     * only when its gameId matches; a different gameId leaves the row untouched. If no row exists,
     * one is created with that id and the given game, app session, open time and error code.
     */
    public void markGameErrorCode2(final String gameId,
                                   final String errorCode,
                                   final String id,
                                   final String apsId,
                                   final Long timestamp
    ) {
        Realm db = getRealm();
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.where(GameSession.class)
                                .equalTo("id", id)
                                .findFirst();
                if (gameSession != null) {
                    if (gameSession.getGameId().equals(gameId)) {
                        //Same game
                        gameSession.setErrorCode(errorCode);
                    }
                } else {
                    GameSession createSession = realm.createObject(GameSession.class, id);
                    createSession.setGameId(gameId);
                    createSession.setAppSessionId(apsId);
                    createSession.setOpenTime(timestamp);
                    createSession.setErrorCode(errorCode);
                }

            }
        });
    }

    /**
     * Creates a game session whose id is a random UUID followed by platform_suffix; a suffix "_a"
     * gives "<uuid>_a". That id is the key that setScore, addGameDuration, markGameErrorCode2 and
     * setGameSessionMeta3 look up.
     */
    public String markGameOpen(final String gameId,
                               final String gameName,
                               final String gameType,
                               final String appSessionId,
                               final long timestamp,
                               final String platform_suffix,
                               final String networkInfo,
                               final String cid,
                               final HashMap meta
    ) {
        final Realm db = getRealm();
        final String id = UUID.randomUUID().toString() + platform_suffix;
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession game = realm.createObject(GameSession.class, id);
                game.setGameId(gameId);
                game.setGameName(gameName);
                game.setGameType(gameType);
                game.setNetInfo(networkInfo);
                game.setAppSessionId(appSessionId);
                game.setOpenTime(timestamp);
                if (cid != null) {
                    game.setCid(cid);
                }
                // Only the "vnc" entry of meta is used. Its value is turned into text by string
                // concatenation, so any object is stored in its toString form, and a key present
                // with a null value is skipped.
                if (meta != null && meta.containsKey("vnc")) {
                    if (meta.get("vnc") != null) {
                        game.setVendorName("" + meta.get("vnc"));
                    }
                }

            }
        });

        // Returned after the synchronous transaction has committed, so the row already exists when
        // the caller uses the id.
        return id;
    }

    /**
     * Inserts a PageView under the next sequence. currentpage becomes the page name, pageName the
     * page title, id the end time and loadtime the sessionId. previouspage, pageId, id and
     * pageName are skipped when null.
     */
    void markPageViews(final String referrer, final String currentpage, final String previouspage,
                       final String pageId,
                       final Long id,
                       final String pageName,
                       final long timestamp,
                       final Integer loadtime) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Number maxId = realm.where(PageView.class).max("sequence");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                PageView pageView = realm.createObject(PageView.class, newId);

                pageView.writeReferrer(referrer);
                pageView.writePageName(currentpage);
                pageView.writeStartTime(timestamp);
                if (previouspage != null) {
                    pageView.writePreviousPage(previouspage);
                }
                if (pageId != null) {
                    pageView.writePageId(pageId);
                }
                if (id != null) {
                    pageView.writeEndTime(id);
                }
                if (pageName != null) {
                    pageView.writePageTitle(pageName);
                }
                pageView.writeSessionId(loadtime);
            }
        });
    }

    /**
     * Finds the video session whose VSId column equals the advertisingId argument and replaces its
     * name; no matching row means no change.
     */
    void updateWatchVideoSession(final String advertisingId,
                                 final String videoName) {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                WatchVideoSession watchVideoSession = realm
                        .where(WatchVideoSession.class)
                        .equalTo("VSId", advertisingId)
                        .findFirst();

                if (watchVideoSession != null) {
                    watchVideoSession.writeVidName(videoName);
                }
            }

        });

    }

    /**
     * videoName is kept in sdkParamG for addWatchDuration's fallback even when no row matches. On
     * the row whose VSId equals advertisingId, time is written as load time, along with the name.
     */
    void markWatchVideoClose(final String advertisingId, final Long time, final String videoName) {
        sdkParamG = videoName;
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                WatchVideoSession watchVideoSession = realm
                        .where(WatchVideoSession.class)
                        .equalTo("VSId", advertisingId)
                        .findFirst();

                if (watchVideoSession != null) {
                    watchVideoSession.writeVidLoadTime(time);
                    watchVideoSession.writeVidName(videoName);
                }
            }
        });

    }

    /**
     * Finds the first WatchSession whose sessionId equals Id. Session end and quality are filled
     * only while session end is still 0, so the first call sets them and later calls leave them
     * alone.
     */
    void markWatchInitialised(final String platformName, final Long sessionStartTime, final Integer Id) {
        Realm db = getRealm();

        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                WatchSession watchSession =
                        realm.where(WatchSession.class)
                                .equalTo("sessionId", Id)
                                .findFirst();

                if (watchSession != null) {
                    if (watchSession.readSessionEnd().longValue() == 0) {
                        watchSession.writeSessionEnd(sessionStartTime);
                        watchSession.writeQuality(platformName);
                    }
                }
            }
        });
    }

    /**
     * There are three outcomes. A row with this VSId and the same vidId gets duration added (40
     * stored plus 20 stores 60) and its timestamp replaced. A row with this VSId but another vidId
     * is left unchanged. When no row exists, one is created from the values stashed by the last
     * markWatchVideoLaunch and markWatchVideoClose.
     */
    void addWatchDuration(final String advertisingId, final Long duration, final String videoId, final Long timestamp) {
        getRealm().executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                WatchVideoSession watchVideoSession = realm
                        .where(WatchVideoSession.class)
                        .equalTo("VSId", advertisingId)
                        .findFirst();

                if (watchVideoSession != null) {
                    if (watchVideoSession.readVidId().equals(videoId)) {
                        //Same video
                        watchVideoSession.writeWatchDuration(watchVideoSession.readWatchDuration() + duration);
                        watchVideoSession.writeTimestamp(timestamp);
                    }
                } else {
                    try {
                        Number maxId = realm.where(WatchVideoSession.class).max("id");
                        int newId = 0;
                        if (maxId != null)
                            newId = maxId.intValue() + 1;
                        // The new row's VSId comes from sdkParamF, the last launch's value, not
                        // from advertisingId. A later call with this same advertisingId therefore
                        // finds no row again unless the two values are equal.
                        WatchVideoSession videoSession = realm.createObject(WatchVideoSession.class, newId);
                        // The column mapping must match markWatchVideoLaunch exactly.
                        videoSession.writeVidType(sdkParamA);
                        videoSession.writeChName(sdkParamB);
                        videoSession.writeVidGenre(sdkParamC);
                        videoSession.writeVidName(sdkParamD);
                        videoSession.writeQlty(sdkParamE);
                        videoSession.writeVSId(sdkParamF);
                        videoSession.writeVidLength(pendingLong2);
                        // This second name write replaces the sdkParamD value set just above, so
                        // the row keeps the name from the last markWatchVideoClose.
                        videoSession.writeVidName(sdkParamG);
                        videoSession.writeVidId(sdkParamH);
                        videoSession.writeViewType(sdkParamI);
                        // getSdkParamM returns sdkParamJ, the value markWatchVideoLaunch wrote as
                        // SDK version, so this column matches the launch mapping.
                        videoSession.writeSdkVersion(getSdkParamM());
                        videoSession.writePlayListName(sdkParamK);
                        videoSession.writeASId(sdkParamL);
                        videoSession.writeLat(pendingDouble1);
                        videoSession.writeLon(pendingDouble2);
                        videoSession.writeTimestamp(timestamp);
                        videoSession.writeWatchDuration(duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

    }

    static String getSdkParamM() {
        return sdkParamJ;
    }

    /**
     * Keeps the highest score per game session: with 50 stored, a score of 30 changes nothing and
     * 80 replaces it. An unknown id creates a session with only game, app session and score set,
     * and no open time.
     */
    public void setScore(final String gameId, final int score, final String id, final String apsId) {

        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.where(GameSession.class)
                                .equalTo("id", id)
                                .findFirst();
                if (gameSession != null) {
                    if (gameSession.getGameId().equals(gameId)) {
                        //Same game
                        if (score > gameSession.getScore()) {
                            gameSession.setScore(score);
                        }

                    }
                } else {
                    // createObject with this id requires that no row with it exists yet, which the
                    // null result of the lookup above confirms.
                    GameSession createSession = realm.createObject(GameSession.class, id);
                    createSession.setGameId(gameId);
                    createSession.setAppSessionId(apsId);
                    createSession.setScore(score);
                }

            }
        });
    }

    /**
     * Applies at most one meta entry, checked in the order cid, c1, nty, psid: with both cid and
     * nty present, only cid is written. A matching key with a null value ends the chain without
     * writing. Nothing happens for an unknown id or a different gameId. A non-string value or a
     * null meta throws inside the try and is printed, not rethrown.
     */
    public void setGameSessionMeta3(final String gameId, final String id, final HashMap<String, Object> meta
    ) {

        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.where(GameSession.class)
                                .equalTo("id", id)
                                .findFirst();
                try {
                    if (gameSession != null) {
                        if (gameSession.getGameId().equals(gameId)) {
                            //Same game
                            if (meta.containsKey("cid")) {
                                if (meta.get("cid") != null) {
                                    gameSession.setCid((String) meta.get("cid"));
                                }
                            } else if (meta.containsKey("c1")) {
                                if (meta.get("c1") != null) {
                                    gameSession.setChannel((String) meta.get("c1"));
                                }
                            } else if (meta.containsKey("nty")) {
                                if (meta.get("nty") != null) {
                                    gameSession.setNetInfo((String) meta.get("nty"));
                                }
                            } else if (meta.containsKey("psid")) {
                                if (meta.get("psid") != null) {
                                    gameSession.setPartnerSessionId((String) meta.get("psid"));
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Accumulates play time for a session: with 120 stored, a call with 30 stores 150. Open time
     * is overwritten with tempCloseTime on each call. A different gameId for the same id changes
     * nothing, and an unknown id creates the row with this duration and open time.
     */
    public void addGameDuration(final String gameId, final long duration, final String id, final String apsId, final Long tempCloseTime) {
        Realm db = getRealm();

        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.where(GameSession.class)
                                .equalTo("id", id)
                                .findFirst();
                if (gameSession != null) {
                    if (gameSession.getGameId().equals(gameId)) {
                        //Same game
                        gameSession.setDuration(gameSession.getDuration() + duration);
                        gameSession.setOpenTime(tempCloseTime);
                    }
                } else {
                    GameSession createSession = realm.createObject(GameSession.class, id);
                    createSession.setGameId(gameId);
                    createSession.setAppSessionId(apsId);
                    createSession.setDuration(duration);
                    createSession.setOpenTime(tempCloseTime);
                }

            }
        });
    }
}
