/*
 * Models one app session as a Realm object. It holds open, close, load and duration times, a
 * String session id and source, and thirteen RealmLists that gather the session's child records
 * such as events, page views, installs, downloads and API errors. The public get/set methods only
 * forward to the realmGet$/realmSet$ pairs of the proxy interface, so a managed proxy subclass
 * that overrides those pairs reads and writes the stored row, while a plain instance uses the
 * fields. The constructor sets the start state: the four times are 0, the source holds a preset
 * string and every list is null.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_AppsessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Appsession extends RealmObject implements Serializable,
        com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_AppsessionRealmProxyInterface {
    /**
     * Int primary key that Realm keeps unique. No public setter here writes it, only realmSet$id,
     * so it is 0 on every new session. Copying two sessions both left at 0 into Realm without an
     * update-style copy fails on the second.
     */
    @PrimaryKey
    private int id;
    /**
     * Boxed Longs: the constructor sets them to 0, but a setter can still store null, and unboxing
     * that null into a long throws NullPointerException.
     */
    private Long opentime;
    private Long closetime;
    private Long apploadedtime;
    private Long duration;

    /**
     * A String, whereas the child models in this package hold sessionId as an Integer.
     */
    private String sessionId;
    private String src;

    /**
     * On a plain instance each list stays null until its setter runs, so getDius, getEvents and
     * the other list getters can return null and must be checked before items are added.
     */
    private RealmList<Event> events;
    private RealmList<DIU> dius;

    private RealmList<PageView> pageViews;
    private RealmList<GameFeedback> gameFeedbacks;
    private RealmList<Install> installs;
    private RealmList<Uninstall> uninstalls;
    private RealmList<Update> updates;

    private RealmList<WatchSession> watchSessions;
    private RealmList<Download> downloads;
    private RealmList<DeepLinks> deepLinks;

    private RealmList<SearchClickResults> searchClickResults;
    private RealmList<NotificationAnalytics> notificationAnalytics;
    private RealmList<ApiError> apiErrors;

    /**
     * The context is injected before the defaults so that, on a proxy, the realmSet$ calls below
     * already have a context to write through.
     */
    public Appsession() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$opentime(0L);
        realmSet$closetime(0L);
        realmSet$apploadedtime(0L);
        realmSet$duration(0L);
        // Default source string, stored as a fixed literal; setSrc replaces it whole.
        realmSet$src("{ utm_src : d }");

        // Routes a null through each list's realmSet$ accessor, so a new plain instance has no
        // child collections until the matching setter supplies one.
        realmSet$dius(null);
        realmSet$events(null);
        realmSet$pageViews(null);
        realmSet$gameFeedbacks(null);
        realmSet$watchSessions(null);
        realmSet$downloads(null);
        realmSet$deepLinks(null);
        realmSet$installs(null);
        realmSet$uninstalls(null);
        realmSet$updates(null);
        realmSet$searchClickResults(null);
        realmSet$notificationAnalytics(null);
        realmSet$apiErrors(null);
    }

    public String getSrc() {
        return realmGet$src();
    }

    public void setSrc(String src) {
        realmSet$src(src);
    }

    public void setUninstalls(RealmList<Uninstall> uninstalls) {
        realmSet$uninstalls(uninstalls);
    }

    public void setUpdates(RealmList<Update> updates) {
        realmSet$updates(updates);
    }

    public void setWatchSessions(RealmList<WatchSession> watchSessions) {
        realmSet$watchSessions(watchSessions);
    }

    /**
     * Reads the lower-case apploadedtime field; the other time accessors map from camel case to
     * lower-case field names in the same way.
     */
    public Long getAppLoadedTime() {
        return realmGet$apploadedtime();
    }

    public RealmList<DIU> getDius() {
        return realmGet$dius();
    }

    /**
     * Duration is stored only as given, and nothing here derives it from the open and close times.
     * A caller must compute it, for example 91000 - 1000 = 90000, and pass it to setDuration.
     */
    public Long getDuration() {
        return realmGet$duration();
    }

    public RealmList<Event> getEvents() {
        return realmGet$events();
    }

    public RealmList<GameFeedback> getGameFeedbacks() {
        return realmGet$gameFeedbacks();
    }

    public RealmList<NotificationAnalytics> getNotificationAnalytics() {
        return realmGet$notificationAnalytics();
    }

    public Long getOpenTime() {
        return realmGet$opentime();
    }

    /**
     * Returns 0 for a session whose id was never set, since id is a primitive int.
     */
    public int getId() {
        return realmGet$id();
    }

    public RealmList<PageView> getPageViews() {
        return realmGet$pageViews();
    }

    public String getSessionId() {
        return realmGet$sessionId();
    }


    public RealmList<WatchSession> getWatchSessions() {
        return realmGet$watchSessions();
    }

    public void setApiErrors(RealmList<ApiError> apiErrors) {
        realmSet$apiErrors(apiErrors);
    }

    public void setAppLoadedTime(Long appLoadedTime) {
        realmSet$apploadedtime(appLoadedTime);
    }

    public void setCloseTime(Long closeTime) {
        realmSet$closetime(closeTime);
    }

    public void setDeepLinks(RealmList<DeepLinks> deepLinks) {
        realmSet$deepLinks(deepLinks);
    }

    /**
     * Replaces the whole list reference rather than appending, and null puts the field back to its
     * start state; the other list setters behave the same way.
     */
    public void setDius(RealmList<DIU> dius) {
        realmSet$dius(dius);
    }

    public void setDownloads(RealmList<Download> downloads) {
        realmSet$downloads(downloads);
    }

    public void setDuration(Long duration) {
        realmSet$duration(duration);
    }

    public void setEvents(RealmList<Event> events) {
        realmSet$events(events);
    }

    public void setGameFeedbacks(RealmList<GameFeedback> gameFeedbacks) {
        realmSet$gameFeedbacks(gameFeedbacks);
    }

    public void setInstalls(RealmList<Install> installs) {
        realmSet$installs(installs);
    }

    public void setNotificationAnalytics(RealmList<NotificationAnalytics> notificationAnalytics) {
        realmSet$notificationAnalytics(notificationAnalytics);
    }

    public void setOpenTime(Long openTime) {
        realmSet$opentime(openTime);
    }

    public void setPageViews(RealmList<PageView> pageViews) {
        realmSet$pageViews(pageViews);
    }

    public void setSearchClickResults(RealmList<SearchClickResults> searchClickResults) {
        realmSet$searchClickResults(searchClickResults);
    }

    public void setSessionId(String sessionId) {
        realmSet$sessionId(sessionId);
    }

    /**
     * The proxy accessors take raw RealmList types, so only the typed public setters above check
     * element types at compile time.
     */
    @Override
    public void realmSet$events(RealmList events) {
        this.events = events;
    }

    @Override
    public void realmSet$dius(RealmList dius) {
        this.dius = dius;
    }

    @Override
    public RealmList realmGet$pageViews() {
        return pageViews;
    }

    @Override
    public void realmSet$opentime(Long opentime) {
        this.opentime = opentime;
    }

    @Override
    public RealmList realmGet$events() {
        return events;
    }

    @Override
    public RealmList realmGet$uninstalls() {
        return uninstalls;
    }

    @Override
    public Long realmGet$apploadedtime() {
        return apploadedtime;
    }

    @Override
    public Long realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$closetime(Long closetime) {
        this.closetime = closetime;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void realmSet$watchSessions(RealmList watchSessions) {
        this.watchSessions = watchSessions;
    }

    @Override
    public RealmList realmGet$notificationAnalytics() {
        return notificationAnalytics;
    }

    @Override
    public String realmGet$src() {
        return src;
    }

    @Override
    public RealmList realmGet$updates() {
        return updates;
    }

    @Override
    public void realmSet$duration(Long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$apiErrors(RealmList apiErrors) {
        this.apiErrors = apiErrors;
    }

    @Override
    public Long realmGet$opentime() {
        return opentime;
    }

    @Override
    public void realmSet$searchClickResults(RealmList searchClickResults) {
        this.searchClickResults = searchClickResults;
    }

    @Override
    public Long realmGet$closetime() {
        return closetime;
    }

    @Override
    public RealmList realmGet$gameFeedbacks() {
        return gameFeedbacks;
    }

    @Override
    public RealmList realmGet$downloads() {
        return downloads;
    }

    @Override
    public void realmSet$apploadedtime(Long apploadedtime) {
        this.apploadedtime = apploadedtime;
    }

    @Override
    public RealmList realmGet$searchClickResults() {
        return searchClickResults;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$notificationAnalytics(RealmList notificationAnalytics) {
        this.notificationAnalytics = notificationAnalytics;
    }

    @Override
    public RealmList realmGet$dius() {
        return dius;
    }

    /**
     * The only writer of the primary key in this class; Realm refuses a change to the primary key
     * of an object that is already managed.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$downloads(RealmList downloads) {
        this.downloads = downloads;
    }

    @Override
    public RealmList realmGet$watchSessions() {
        return watchSessions;
    }

    @Override
    public RealmList realmGet$deepLinks() {
        return deepLinks;
    }

    @Override
    public void realmSet$gameFeedbacks(RealmList gameFeedbacks) {
        this.gameFeedbacks = gameFeedbacks;
    }

    @Override
    public RealmList realmGet$apiErrors() {
        return apiErrors;
    }

    @Override
    public void realmSet$installs(RealmList installs) {
        this.installs = installs;
    }

    @Override
    public RealmList realmGet$installs() {
        return installs;
    }

    @Override
    public void realmSet$deepLinks(RealmList deepLinks) {
        this.deepLinks = deepLinks;
    }

    @Override
    public void realmSet$pageViews(RealmList pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public void realmSet$updates(RealmList updates) {
        this.updates = updates;
    }

    @Override
    public void realmSet$uninstalls(RealmList uninstalls) {
        this.uninstalls = uninstalls;
    }

    @Override
    public void realmSet$src(String src) {
        this.src = src;
    }
}
