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
    private static RealmController instance;
    private static String logTag = "A_SDK " + RealmController.class.getSimpleName();
    int sessionCounter = 0;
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
    private static Double pendingDouble1 = 0.0;
    private static Double pendingDouble2 = 0.0;
    private static Long pendingLong1 = 0L;
    private static Long pendingLong2 = 0L;

    static Realm getRealm() {
        return Utils.getRealm();
    }

    /**
     * Creates the instance on first use and returns that same instance afterwards.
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
     * Returns the email of the first LoginData row, or an empty string when there is no row or the
     * read fails.
     */
    public String getSsoLoginCookie() {
        RealmResults<LoginData> loginData = getRealm()
                .Z1(LoginData.class)
                .i();
        new StringBuilder().append("getSSOLoginCookie: isEmpty? ").append(loginData.isEmpty());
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
     * Reads the first row without checking for emptiness. When there is no row, the catch returns
     * an empty string.
     */
    public String getSsoLoginSubscriber() {
        RealmResults<LoginData> loginData = getRealm()
                .Z1(LoginData.class)
                .i();
        new StringBuilder().append("getSSOLoginSubscriber: isEmpty? ").append(loginData.isEmpty());
        try {
            return loginData.get(0).readAuthToken();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same result as getSsoLoginSubscriber, but it checks for an empty result before reading.
     */
    public String getSsoLoginSubscriberQuiet() {
        RealmResults<LoginData> loginData = getRealm()
                .Z1(LoginData.class)
                .i();
        new StringBuilder().append("getSSOLoginCookie: isEmpty? ").append(loginData.isEmpty());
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
     * Keeps a single LoginData row: the first row is overwritten when present, so this method
     * never adds a second row.
     */
    public void saveLoginData(final String email, final String authToken, final String userId) {
        getRealm().c1(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<LoginData> loginData =realm.Z1(LoginData.class).i();
                if (loginData.size()>0){
                    loginData.get(0).writeEmail(email);
                    loginData.get(0).writeAuthToken(authToken);
                    loginData.get(0).writeUserId(userId);
                }
                else{
                    LoginData data = realm.B0(LoginData.class);
                    data.writeEmail(email);
                    data.writeAuthToken(authToken);
                    data.writeUserId(userId);


                    getLogTag();
                    new StringBuilder().append("Subscriber id" + authToken);
                    getLogTag();
                    new StringBuilder().append("session: " + email);
                    getLogTag();
                    new StringBuilder().append(" expiry :" + userId);
                    getLogTag();
                    new StringBuilder().append(" size :" + loginData.size());

                }

            }
        });
    }

    public void printSessionDump() {
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                RealmResults<Appsession> appSessions = realm.Z1(Appsession.class)
                        .i();
                for (Appsession s : appSessions) {
                    getLogTag();
                    new StringBuilder().append("printSessionDump: execute: " + s.toString());
                    if (!s.getSessionDetails().isEmpty()) {
                        getLogTag();
                        new StringBuilder().append("printSessionDump: execute: " + s.getSessionDetails().toString());
                    }

                }
            }
        });
    }

    /**
     * New ids are one more than maxId, or 0 when maxId is null. For example, existing ids 0 to 4
     * give 5. The read and the insert both happen after beginTransaction, inside the same
     * transaction.
     */
    public int createAppSession(final long openTime, final String sessionId) {
        Realm realm = getRealm();
        realm.beginTransaction();
        Number maxId = realm.Z1(Appsession.class).o("id");
        int newId = 0;
        if (maxId != null)
            newId = maxId.intValue() + 1;
        Appsession appsession = realm.D0(Appsession.class, newId);
        appsession.setSessionId(sessionId);
        appsession.setOpenTime(openTime);
        realm.k();
        // Callers pass this id back as appSessionId or sessionCount to the update methods below.
        return newId;

    }

    /**
     * Same steps and result as createAppSession.
     */
    public int insertAppSession(final long openTime, final String sessionId) {
        Realm realm = getRealm();
        realm.beginTransaction();
        Number maxId = realm.Z1(Appsession.class).o("id");
        int newId = 0;
        if (maxId != null)
            newId = maxId.intValue() + 1;
        Appsession appsession = realm.D0(Appsession.class, newId);
        appsession.setSessionId(sessionId);
        appsession.setOpenTime(openTime);
        realm.k();
        return newId;

    }

    /**
     * Overwrites both the duration and the open time. When no session has this id, nothing
     * happens.
     */
    public void updateAppSessionTimes(final long duration, final int appSessionId, final long openTime) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appSession = realm
                        .Z1(Appsession.class)
                        .d("id", appSessionId)
                        .j();
                if (appSession != null) {
                    appSession.setDuration(duration);
                    appSession.setOpenTime(openTime);
                }
            }
        });

    }

    /**
     * When no session has this id, the status is not stored.
     */
    public void updateAppSessionString(final String status, final int appSessionId) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appSession = realm
                        .Z1(Appsession.class)
                        .d("id", appSessionId)
                        .j();
                if (appSession != null) {
                    appSession.setStatus(status);
                }
            }
        });

    }

    /**
     * Removes every record tied to each given session. Child rows are matched on their sessionId
     * field against the session's id, and the Appsession row itself is removed last.
     */
    public void deleteSyncedData(final List<Appsession> appSessions) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Appsession s : appSessions) {
                    getLogTag();
                    new StringBuilder().append("deleteSyncedData: Deleting id" + s.getId());

                    /**
                     * Deleting DIUs
                     */
                    RealmResults<DIU> dius = realm
                            .Z1(DIU.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (dius != null && dius.size() > 0) {
                        dius.d();
                    }

                    /**
                     * Deleting events
                     */
                    RealmResults<Event> events = realm
                            .Z1(Event.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (events != null && events.size() > 0) {
                        events.d();
                    }

                    /**
                     * Deleting pages
                     */
                    RealmResults<PageView> pages = realm
                            .Z1(PageView.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (pages != null && pages.size() > 0) {
                        pages.d();
                    }

                    /**
                     * Deleting Game Feedbacks
                     */
                    RealmResults<GameFeedback> gameFeedbacks = realm
                            .Z1(GameFeedback.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (gameFeedbacks != null && gameFeedbacks.size() > 0) {
                        gameFeedbacks.d();
                    }

                    /**
                     * Deleting Watch Sessions
                     */
                    RealmResults<WatchSession> watchSessions = realm
                            .Z1(WatchSession.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (watchSessions != null && watchSessions.size() > 0) {
                        watchSessions.d();
                    }

                    /**
                     * Deleting Downloads
                     */
                    RealmResults<Download> downloads = realm
                            .Z1(Download.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (downloads != null && downloads.size() > 0) {
                        downloads.d();
                    }

                    /**
                     * Deleting Installs
                     */
                    RealmResults<Install> installs = realm
                            .Z1(Install.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (installs != null && installs.size() > 0) {
                        installs.d();
                    }

                    /**
                     * Deleting Updates
                     */
                    RealmResults<Update> updates = realm
                            .Z1(Update.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (updates != null && updates.size() > 0) {
                        updates.d();
                    }

                    /**
                     * Deleting Uninstalls
                     */
                    RealmResults<Uninstall> unInstalls = realm
                            .Z1(Uninstall.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (unInstalls != null && unInstalls.size() > 0) {
                        unInstalls.d();
                    }

                    /**
                     * Deleting Search Clicks
                     */
                    RealmResults<SearchClickResults> searchClickResults = realm
                            .Z1(SearchClickResults.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (searchClickResults != null && searchClickResults.size() > 0) {
                        searchClickResults.d();
                    }

                    /**
                     * Deleting DeepLink
                     */
                    RealmResults<DeepLinks> deepLinks = realm
                            .Z1(DeepLinks.class)
                            .d("sessionId", s.getId())
                            .i();
                    if (deepLinks != null && deepLinks.size() > 0) {
                        deepLinks.d();
                    }
                    /**
                     * Deleting Notification Analytics
                     */
                    RealmList<NotificationAnalytics> unSyncedNotificationAnalyticsList = s.getNotificationAnalytics();
                    if (unSyncedNotificationAnalyticsList != null && unSyncedNotificationAnalyticsList.size() > 0) {
                        for (int i = 0; i < unSyncedNotificationAnalyticsList.size(); i++) {
                            if (unSyncedNotificationAnalyticsList.get(i) != null) {
                                NotificationAnalytics item = realm
                                        .Z1(NotificationAnalytics.class)
                                        .d("id", unSyncedNotificationAnalyticsList.get(i).getId())
                                        .j();
                                item.W2();

                            }
                        }
                    }

                    /**
                     * Deleting AppSessions
                     */
                    Appsession item = realm
                            .Z1(Appsession.class)
                            .d("id", s.getId())
                            .j();
                    if (item != null) {
                        item.W2();
                    }
                }
            }
        });
    }

    /**
     * An unknown id leaves the store unchanged.
     */
    public void deleteVideoSession(int Id) {
        getRealm().c1(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WatchVideoSession watchVideoSession = realm
                        .Z1(WatchVideoSession.class)
                        .d("id", Id)
                        .j();
                if (watchVideoSession != null) {
                    getLogTag();
                    new StringBuilder().append("execute: deleteVideoSession " + Id);
                    watchVideoSession.W2();
                }
            }
        });
    }

    /**
     * Returns the sessions ordered by opentime, newest first. Each one gets lists of the rows
     * whose sessionId equals its id. The setters run after beginTransaction because they change
     * stored objects.
     */
    public List<Appsession> getPreviousSessions() {
        Realm realm = getRealm();
        realm.beginTransaction();
        RealmResults<Appsession> appSessions = realm.Z1(Appsession.class)
                .i()
                .h("opentime", Sort.DESCENDING);
        // With no sessions the loop does nothing and the empty results are returned.
        for (int i = 0; i < appSessions.size(); i++) {
            final Appsession appSession = appSessions.get(i);
            final RealmResults<DIU> dius = realm.Z1(DIU.class).d("sessionId", appSession.getId()).i();
            RealmList<DIU> diusList = new RealmList<DIU>();
            // subList(0, size) takes every matching row, and an empty match yields an empty list.
            diusList.addAll(dius.subList(0, dius.size()));
            appSessions.get(i).setDius(diusList);

            final RealmResults<WatchSession> watchSessions = realm.Z1(WatchSession.class).d("sessionId", appSession.getId()).i();
            RealmList<WatchSession> watchSessionList = new RealmList<WatchSession>();
            watchSessionList.addAll(watchSessions.subList(0, watchSessions.size()));
            appSessions.get(i).setWatchSessions(watchSessionList);


            final RealmResults<Event> events = realm.Z1(Event.class).d("sessionId", appSession.getId()).i();
            RealmList<Event> eventsList = new RealmList<Event>();
            eventsList.addAll(events.subList(0, events.size()));
            appSessions.get(i).setEvents(eventsList);


            final RealmResults<PageView> pageViews = realm.Z1(PageView.class).d("sessionId", appSession.getId()).i();
            RealmList<PageView> pageViewsList = new RealmList<PageView>();
            pageViewsList.addAll(pageViews.subList(0, pageViews.size()));
            appSessions.get(i).setPageViews(pageViewsList);

            final RealmResults<GameFeedback> gameFeebacks = realm.Z1(GameFeedback.class).d("sessionId", appSession.getId()).i();
            RealmList<GameFeedback> gameFeebackList = new RealmList<GameFeedback>();
            gameFeebackList.addAll(gameFeebacks.subList(0, gameFeebacks.size()));
            appSessions.get(i).setGameFeedbacks(gameFeebackList);

            final RealmResults<Download> downloads = realm.Z1(Download.class).d("sessionId", appSession.getId()).i();
            RealmList<Download> downloadList = new RealmList<Download>();
            downloadList.addAll(downloads.subList(0, downloads.size()));
            appSessions.get(i).setDownloads(downloadList);

            final RealmResults<Install> installs = realm.Z1(Install.class).d("sessionId", appSession.getId()).i();
            RealmList<Install> installList = new RealmList<Install>();
            installList.addAll(installs.subList(0, installs.size()));
            appSessions.get(i).setInstalls(installList);

            final RealmResults<Update> updates = realm.Z1(Update.class).d("sessionId", appSession.getId()).i();
            RealmList<Update> updateList = new RealmList<Update>();
            updateList.addAll(updates.subList(0, updates.size()));
            appSessions.get(i).setUpdates(updateList);

            final RealmResults<Uninstall> uninstall = realm.Z1(Uninstall.class).d("sessionId", appSession.getId()).i();
            RealmList<Uninstall> unInstallList = new RealmList<Uninstall>();
            unInstallList.addAll(uninstall.subList(0, uninstall.size()));
            appSessions.get(i).setUninstalls(unInstallList);

            final RealmResults<SearchClickResults> searchClicks = realm.Z1(SearchClickResults.class).d("sessionId", appSession.getId()).i();
            RealmList<SearchClickResults> searchClickList = new RealmList<SearchClickResults>();
            searchClickList.addAll(searchClicks.subList(0, searchClicks.size()));
            appSessions.get(i).setSearchClickResults(searchClickList);
            // Notification analytics are not filtered by session
            final RealmResults<NotificationAnalytics> notificationAnalytics = realm.Z1(NotificationAnalytics.class).i();
            RealmList<NotificationAnalytics> notificationAnalyticsList = new RealmList<NotificationAnalytics>();
            notificationAnalyticsList.addAll(notificationAnalytics.subList(0, notificationAnalytics.size()));
            appSessions.get(i).setNotificationAnalytics(notificationAnalyticsList);

            final RealmResults<DeepLinks> deepLinks = realm.Z1(DeepLinks.class).d("sessionId", appSession.getId()).i();
            RealmList<DeepLinks> deepLinksList = new RealmList<DeepLinks>();
            deepLinksList.addAll(deepLinks.subList(0, deepLinks.size()));
            appSessions.get(i).setDeepLinks(deepLinksList);

            final RealmResults<ApiError> apiError = realm.Z1(ApiError.class).d("sessionId", appSession.getId()).i();
            RealmList<ApiError> apiErrorList = new RealmList<ApiError>();
            apiErrorList.addAll(apiError.subList(0, apiError.size()));
            appSessions.get(i).setApiErrors(apiErrorList);


        }
        realm.k();

        new StringBuilder().append("getPreviousSessions: " + appSessions.toString());
        return appSessions;

    }

    /**
     * Returns null when no realm is available, so callers must handle null. Otherwise the sessions
     * are ordered by timestamp, newest first.
     */
    public List<WatchVideoSession> getVideoSessions() {
        Realm realm = getRealm();
        RealmResults<WatchVideoSession> videoSessions = null;
        if (realm != null) {
            realm.beginTransaction();
            videoSessions = realm.Z1(WatchVideoSession.class)
                    .p("timestamp", Sort.DESCENDING)
                    .i();

            realm.k();
            new StringBuilder().append("getVideoSessions: session:" + videoSessions.toString());
        }
        return videoSessions;

    }

    /**
     * Queries on both the gameId and id fields. Returns null when no realm is available.
     */
    public List<GameSession> getGameData(String gameId, String sessionId) {
        Realm realm = getRealm();
        RealmResults<GameSession> videoSessions = null;
        new StringBuilder().append("getGameData: gameId:" + gameId + ", sessionId:" + sessionId);
        if (realm != null) {
            realm.beginTransaction();
             videoSessions = realm.Z1(GameSession.class)
                     .e("gameId", gameId)
                     .a()
                     .e("id",sessionId)
                     .i();
            realm.k();
            new StringBuilder().append("getGameData: Game session:" + videoSessions.toString());
        }
        return videoSessions;

    }

    /**
     * Ordered by opentime, newest first. Returns null when no realm is available.
     */
    public List<GameSession> getGameSessions() {
        Realm realm = getRealm();
        RealmResults<GameSession> videoSessions = null;
        if (realm != null) {
            realm.beginTransaction();
            videoSessions = realm.Z1(GameSession.class)
                    .p("opentime", Sort.DESCENDING)
                    .i();

            realm.k();
            new StringBuilder().append("getGameSessions: session:" + videoSessions.toString());
        }
        return videoSessions;

    }

    public void printGameSessionDump() {
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                RealmResults<GameSession> appSessions = realm.Z1(GameSession.class)
                        .i();
                for (GameSession s : appSessions) {
                    getLogTag();
                    new StringBuilder().append("printGameSessionDump " + s.toString());
                }
            }
        });
    }

    /**
     * An unknown id leaves the store unchanged.
     */
    public void deleteGameSession2(String id) {
        new StringBuilder().append("deleteGameSession() called with: session = [" + id + "]");
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                GameSession gameSession = (GameSession) realm.Z1(GameSession.class)
                        .e("id", id)
                        .j();
                if (gameSession != null) {
                    gameSession.W2();
                }
            }
        });
    }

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

        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Event ids follow the same rule as session ids: maxId + 1, or 0 when maxId is
                // null.
                Number maxId = realm.Z1(Event.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                Event event = realm.D0(Event.class, newId);

                event.setCategory(category);
                event.setAction(action);
                event.setTimestamp(timeStamp);
                // Optional fields are set only when non-null. Otherwise they keep their stored
                // defaults.
                if (pageName != null) {
                    event.setPageName(pageName);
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
                    event.setCName(cName);
                }
                // The session id is written even when it is null.
                event.setSessionId(sessionId);
                getLogTag();
                new StringBuilder().append("markClickEvents execute: " + event.toString());


            }
        });
    }


    void markTabChange(final String tabName, final Long timeStamp, final String eventAction, final Integer appSessionId) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Number maxId = realm.Z1(Event.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                Event event = realm.D0(Event.class, newId);

                event.setCategory(tabName);
                event.setAction(eventAction);
                event.setTimestamp(timeStamp);
                event.setSessionId(appSessionId);
                getLogTag();
                new StringBuilder().append("markTabChange execute: " + event.toString());

            }
        });
    }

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
        // These values are kept in static fields so that addWatchDuration can rebuild the session
        // when it finds no row for the VSId. Each call overwrites the previous launch's values,
        // and only the most recent launch is ever available.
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
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                Number maxId = realm.Z1(WatchVideoSession.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                WatchVideoSession video = realm.D0(WatchVideoSession.class, newId);
                // Several arguments are stored under differently named columns: os goes in
                // platform, playerVersion in browser, videoLength in startTimestamp, osVersion in
                // os, operator in deviceModel, mode in country, platform in provider and
                // streamingProtocol in region. addWatchDuration repeats this mapping, so change
                // both together.
                video.setVsId(advertisingId);
                video.setAppVersion(appVersion);
                video.setPlatform(os);
                video.setNetwork(network);
                video.setPlayerId(playerName);
                video.setBrowser(playerVersion);
                video.setStartTimestamp(videoLength);
                video.setOs(osVersion);
                video.setDeviceModel(operator);
                video.setCountry(mode);
                video.setProvider(platform);
                video.setRegion(streamingProtocol);
                video.setLatitude(latitude);
                video.setLongitude(longitude);
                video.setEndTime(endTime);


            }
        });

    }

    /**
     * Each launch adds a new watch session with the fixed source "JL" and no sessionId.
     */
    void markWatchLaunch(Long Time, String operatorName, Integer contentId) {
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                Number maxId = realm.Z1(WatchSession.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                WatchSession watchSession = realm.D0(WatchSession.class, newId);
                watchSession.setSource("JL");
                watchSession.setLaunchTime(Time);
                watchSession.setOperatorName(operatorName);
                watchSession.setContentId(contentId);

                getLogTag();
                new StringBuilder().append("markWatchLaunch execute: " + watchSession.toString());

            }
        });
    }

    /**
     * DIU ids follow the same rule: maxId + 1, or 0 on an empty table.
     */
    public void markDiu(final String eventType, final int sessionId, final String eventName, final String eventId, final long time, final String eventMetadata) {
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                Number maxId = realm.Z1(DIU.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                DIU diu = realm.D0(DIU.class, newId);
                diu.setSessionId(sessionId);
                diu.setEventType(eventType);
                diu.setEventName(eventName);
                diu.setEventId(eventId);
                diu.setTime(time);
                diu.setEventMetadata(eventMetadata);
                getLogTag();
                new StringBuilder().append("markDiu: execute: " + diu.toString());
            }
        });
    }

    /**
     * sessionCount is an Appsession id as returned by createAppSession. An unknown id is ignored.
     */
    public void setAppSessionTimeA(final long time, final int sessionCount) {
        getRealm().c1(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appsession = realm.Z1(Appsession.class).d("id", sessionCount).j();
                if (appsession != null) {
                    appsession.setCurrentTime(time);
                }
            }
        });
    }

    /**
     * Same lookup as setAppSessionTimeA, but it sets the close time.
     */
    public void setAppSessionTimeB(final long closeTime, final int sessionCount) {
        getRealm().c1(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Appsession appsession = realm.Z1(Appsession.class).d("id", sessionCount).j();
                if (appsession != null) {
                    appsession.setCloseTime(closeTime);
                }
            }
        });
    }

    /**
     * The email is optional and is set only when non-null. The other text fields are written as
     * given, including null.
     */
    void markGameFeedback(final String feedbackCategory,
                          final String subject,
                          final String feedbackBody,
                          final String email,
                          final String location,
                          final long timeStamp,
                          final Integer sessionId
    ) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Number maxId = realm.Z1(GameFeedback.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                GameFeedback gameFeedback = realm.D0(GameFeedback.class, newId);

                gameFeedback.setFeedbackCategory(feedbackCategory);
                gameFeedback.setSubject(subject);
                gameFeedback.setFeedbackBody(feedbackBody);
                gameFeedback.setTimestamp(timeStamp);
                if (email != null) {
                    gameFeedback.setEmail(email);
                }
                gameFeedback.setSessionId(sessionId);
                getLogTag();
                new StringBuilder().append("markGameFeedback execute: " + gameFeedback.toString());


            }
        });
    }

    /**
     * Records the error code on the game session with this id. A row that belongs to another
     * gameId is left alone, and a missing row is created with the code already set.
     */
    public void markGameErrorCode2(final String gameId,
                                   final String errorCode,
                                   final String id,
                                   final String apsId,
                                   final Long timestamp
    ) {
        Realm db = getRealm();
        new StringBuilder().append("markGameErrorCode() called with: gameId = [" + gameId + "], errorCode = [" + errorCode + "], gameSessionId = [" + id + "], appSessionId = [" + apsId + "], timestamp = [" + timestamp + "]");
        db.T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.Z1(GameSession.class)
                                .e("id", id)
                                .j();
                if (gameSession != null) {
                    getLogTag();
                    new StringBuilder().append("markGameErrorCode: Session:" + gameSession.toString());
                    if (gameSession.getGameId().equals(gameId)) {
                        //Same game
                        gameSession.setErrorCode(errorCode);
                    } else {
                        getLogTag();
                        new StringBuilder().append("markGameErrorCode: gameids are different : dbId =" + gameSession.getGameId() + " & id =" + gameId);
                    }
                } else {
                    GameSession createSession = realm.D0(GameSession.class, id);
                    createSession.setGameId(gameId);
                    createSession.setAppSessionId(apsId);
                    createSession.setTimestamp(timestamp);
                    createSession.setErrorCode(errorCode);
                    getLogTag();
                    new StringBuilder().append("markGameErrorCode: Creating game Session:" + createSession.toString());
                }

            }
        });
    }

    /**
     * The returned id is the key that setScore, addGameDuration, markGameErrorCode2 and
     * setGameSessionMeta3 use to find this session.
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
        // The id is a random UUID with platform_suffix appended. For example, suffix "_x" gives
        // "<uuid>_x", and a null suffix appends "null".
        final String id = UUID.randomUUID().toString() + platform_suffix;
        new StringBuilder().append("markGameOpen: " + id);
        db.T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession game = realm.D0(GameSession.class, id);
                game.setGameId(gameId);
                game.setGameName(gameName);
                game.setGameType(gameType);
                game.setNetworkInfo(networkInfo);
                game.setAppSessionId(appSessionId);
                game.setTimestamp(timestamp);
                if (cid != null) {
                    game.setCid(cid);
                }
                // The vnc value is stored as text whatever its type. For example, Integer 3
                // becomes "3". A missing key or a null value leaves the field unset.
                if (meta != null && meta.containsKey("vnc")) {
                    if (meta.get("vnc") != null) {
                        game.setVnc("" + meta.get("vnc"));
                    }
                }

            }
        });

        return id;
    }

    /**
     * The optional fields are set only when non-null, while loadtime is written even when it is
     * null.
     */
    void markPageViews(final String referrer, final String currentpage, final String previouspage,
                       final String pageId,
                       final Long id,
                       final String pageName,
                       final long timestamp,
                       final Integer loadtime) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Number maxId = realm.Z1(PageView.class).o("id");
                int newId = 0;
                if (maxId != null)
                    newId = maxId.intValue() + 1;
                PageView pageView = realm.D0(PageView.class, newId);

                pageView.setReferrer(referrer);
                pageView.setCurrentPage(currentpage);
                pageView.setTimestamp(timestamp);
                if (previouspage != null) {
                    pageView.setPreviousPage(previouspage);
                }
                if (pageId != null) {
                    pageView.setPageId(pageId);
                }
                if (id != null) {
                    pageView.setItemId(id);
                }
                if (pageName != null) {
                    pageView.setPageName(pageName);
                }
                pageView.setLoadTime(loadtime);
                getLogTag();
                new StringBuilder().append("markPageViews execute: " + pageView.toString());
            }
        });
    }

    /**
     * Matches on the VSId column using advertisingId. When no row matches, nothing changes.
     */
    void updateWatchVideoSession(final String advertisingId,
                                 final String videoName) {
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                WatchVideoSession watchVideoSession = realm
                        .Z1(WatchVideoSession.class)
                        .e("VSId", advertisingId)
                        .j();

                if (watchVideoSession != null) {
                    watchVideoSession.setVideoName(videoName);
                } else {
                    getLogTag();

                }
            }

        });

    }

    /**
     * Only the close time and the name are changed on a matching row, and a missing row is not
     * created.
     */
    void markWatchVideoClose(final String advertisingId, final Long time, final String videoName) {
        // The name is kept statically so that a session rebuilt later by addWatchDuration carries
        // the video name from the last close.
        sdkParamG = videoName;
        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                WatchVideoSession watchVideoSession = realm
                        .Z1(WatchVideoSession.class)
                        .e("VSId", advertisingId)
                        .j();

                if (watchVideoSession != null) {
                    watchVideoSession.setCloseTime(time);
                    watchVideoSession.setVideoName(videoName);
                } else {
                    getLogTag();

                }
            }
        });

    }

    /**
     * Looks the watch session up by its sessionId field, not by its own id.
     */
    void markWatchInitialised(final String platformName, final Long sessionStartTime, final Integer Id) {
        Realm db = getRealm();

        db.T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                WatchSession watchSession =
                        realm.Z1(WatchSession.class)
                                .d("sessionId", Id)
                                .j();

                if (watchSession != null) {
                    // Only the first start is kept. Once startTime is non-zero, later calls change
                    // neither it nor the platform name.
                    if (watchSession.getStartTime().longValue() == 0) {
                        watchSession.setStartTime(sessionStartTime);
                        watchSession.setPlatformName(platformName);
                    }
                    getLogTag();
                    new StringBuilder().append("markWatchInitialised Session: " + watchSession.toString());
                } else {
                    getLogTag();

                }
            }
        });
    }

    void addWatchDuration(final String advertisingId, final Long duration, final String videoId, final Long timestamp) {
        new StringBuilder().append("addWatchDuration: VSId:" + advertisingId + ",duration:" + duration + ",vid:" + videoId + ",ts" + timestamp);
        new StringBuilder().append("addWatchDuration: a:" + sdkParamA + ",b:" + sdkParamB + ",c:" + sdkParamC + ",d:" + sdkParamD + ",e:" + sdkParamE + ",f:" + sdkParamF + ",g:" + pendingLong2 + ",h:" + sdkParamG + ",i:" + sdkParamH + ",j:" + sdkParamI + ",k:" + sdkParamJ + ",l:" + sdkParamK + ",m:" + sdkParamL + ",n:" + pendingDouble1 + ",o:" + pendingDouble2);
        getRealm().T0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                WatchVideoSession watchVideoSession = realm
                        .Z1(WatchVideoSession.class)
                        .e("VSId", advertisingId)
                        .j();

                if (watchVideoSession != null) {
                    // A row with the same VSId but a different videoId is left untouched, and this
                    // call's duration is dropped.
                    if (watchVideoSession.getVideoId().equals(videoId)) {
                        //Same video
                        watchVideoSession.setWatchDuration(watchVideoSession.getWatchDuration() + duration);
                        watchVideoSession.setEndTime(timestamp);
                    } else {
                        getLogTag();
                        new StringBuilder().append("addWatchDuration: videoIds are different : dbId =" + watchVideoSession.getVideoId() + " & id =" + videoId);
                    }
                } else {
                    // With no row for this VSId, the session is rebuilt from the static values of
                    // the last markWatchVideoLaunch and markWatchVideoClose calls. If neither ran
                    // earlier, those are empty strings and zeros. Failures here are printed and
                    // otherwise ignored.
                    try {
                        WatchVideoSession videoSession = realm.D0(WatchVideoSession.class, advertisingId);
                        // The column mapping must match markWatchVideoLaunch exactly: os goes to
                        // platform, playerVersion to browser, videoLength to startTimestamp,
                        // operator to deviceModel, mode to country, platform to provider and
                        // streamingProtocol to region.
                        videoSession.setVsId(sdkParamA);
                        videoSession.setAppVersion(sdkParamB);
                        videoSession.setPlatform(sdkParamC);
                        videoSession.setNetwork(sdkParamD);
                        videoSession.setPlayerId(sdkParamE);
                        videoSession.setBrowser(sdkParamF);
                        videoSession.setStartTimestamp(pendingLong2);
                        videoSession.setVideoName(sdkParamG);
                        videoSession.setOs(sdkParamH);
                        videoSession.setDeviceModel(sdkParamI);
                        videoSession.setCountry(getSdkParamM());
                        videoSession.setProvider(sdkParamK);
                        videoSession.setRegion(sdkParamL);
                        videoSession.setLatitude(pendingDouble1);
                        videoSession.setLongitude(pendingDouble2);
                        videoSession.setEndTime(timestamp);
                        videoSession.setWatchDuration(duration);
                        getLogTag();
                        new StringBuilder().append("addWatchDuration: Creating Video Session:" + videoSession.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

    }

    /**
     * Returns the mode value from the last markWatchVideoLaunch. addWatchDuration stores it in the
     * country column.
     */
    static String getSdkParamM() {
        return sdkParamJ;
    }

    /**
     * Keeps the highest score seen for the session. For example, with 120 stored, a call with 90
     * changes nothing.
     */
    public void setScore(final String gameId, final int score, final String id, final String apsId) {

        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.Z1(GameSession.class)
                                .e("id", id)
                                .j();
                if (gameSession != null) {
                    getLogTag();
                    new StringBuilder().append("setScore: db score :" + gameSession.getScore());
                    // A stored session whose gameId differs from the argument is left unchanged.
                    if (gameSession.getGameId().equals(gameId)) {
                        //Same game
                        if (score > gameSession.getScore()) {
                            gameSession.setScore(score);
                        }

                    } else {
                        getLogTag();
                        new StringBuilder().append("setScore: gameids are different : dbId =" + gameSession.getGameId() + " & id =" + gameId);
                    }
                } else {
                    GameSession createSession = realm.D0(GameSession.class, id);
                    createSession.setGameId(gameId);
                    createSession.setAppSessionId(apsId);
                    createSession.setScore(score);
                }

            }
        });
    }

    /**
     * Applies at most one key per call, checked in the order cid, c1, nty, psid. For example, a
     * map holding both cid and psid updates only cid.
     */
    public void setGameSessionMeta3(final String gameId, final String id, final HashMap<String, Object> meta
    ) {
        new StringBuilder().append("setGameSessionMeta() called with: gameSessionId = [" + id + "], gameId = [" + gameId + "], meta = [" + meta + "]");

        getRealm().T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.Z1(GameSession.class)
                                .e("id", id)
                                .j();
                getLogTag();
                new StringBuilder().append("execute: " + gameSession);
                // A null meta or a value that is not a String throws here. The catch prints it,
                // and the session stays as it was.
                try {
                    // Unlike setScore and addGameDuration, a missing session is not created here.
                    if (gameSession != null) {
                        getLogTag();
                        new StringBuilder().append("setGameSessionMeta: Session:" + gameSession.toString());
                        if (gameSession.getGameId().equals(gameId)) {
                            //Same game
                            if (meta.containsKey("cid")) {
                                if (meta.get("cid") != null) {
                                    gameSession.setCid((String) meta.get("cid"));
                                }
                            } else if (meta.containsKey("c1")) {
                                if (meta.get("c1") != null) {
                                    gameSession.setMetaC1((String) meta.get("c1"));
                                }
                            } else if (meta.containsKey("nty")) {
                                if (meta.get("nty") != null) {
                                    gameSession.setNetworkInfo((String) meta.get("nty"));
                                }
                            } else if (meta.containsKey("psid")) {
                                if (meta.get("psid") != null) {
                                    gameSession.setPsid((String) meta.get("psid"));
                                }
                            }

                        } else {
                            getLogTag();
                            new StringBuilder().append("setGameSessionMeta: gameids are different : dbId =" + gameSession.getGameId() + " & id =" + gameId);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds duration to the stored total for the game session and replaces its timestamp with
     * tempCloseTime. For example, 60 stored plus 45 gives 105.
     */
    public void addGameDuration(final String gameId, final long duration, final String id, final String apsId, final Long tempCloseTime) {
        Realm db = getRealm();
        new StringBuilder().append("addDuration: gameId:" + gameId + ", duration:" + duration + ", gameSessionId:" + id + ", temp CloseTime:" + tempCloseTime);

        db.T0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GameSession gameSession =
                        realm.Z1(GameSession.class)
                                .e("id", id)
                                .j();
                if (gameSession != null) {
                    getLogTag();
                    new StringBuilder().append("addDuration: Session:" + gameSession.toString());
                    if (gameSession.getGameId().equals(gameId)) {
                        //Same game
                        gameSession.setDuration(gameSession.getDuration() + duration);
                        gameSession.setTimestamp(tempCloseTime);
                    } else {
                        getLogTag();
                        new StringBuilder().append("addDuration: gameids are different : dbId =" + gameSession.getGameId() + " & id =" + gameId);
                    }
                } else {
                    GameSession createSession = realm.D0(GameSession.class, id);
                    createSession.setGameId(gameId);
                    createSession.setAppSessionId(apsId);
                    createSession.setDuration(duration);
                    createSession.setTimestamp(tempCloseTime);
                    getLogTag();
                    new StringBuilder().append("addDuration: Creating game Session:" + createSession.toString());
                }

            }
        });
    }
}
