package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * Appsession: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_AppsessionRealmProxyInterface {
    RealmList realmGet$apiErrors();
    void realmSet$apiErrors(RealmList apiErrors);
    Long realmGet$apploadedtime();
    void realmSet$apploadedtime(Long apploadedtime);
    Long realmGet$closetime();
    void realmSet$closetime(Long closetime);
    RealmList realmGet$deepLinks();
    void realmSet$deepLinks(RealmList deepLinks);
    RealmList realmGet$dius();
    void realmSet$dius(RealmList dius);
    RealmList realmGet$downloads();
    void realmSet$downloads(RealmList downloads);
    Long realmGet$duration();
    void realmSet$duration(Long duration);
    RealmList realmGet$events();
    void realmSet$events(RealmList events);
    RealmList realmGet$gameFeedbacks();
    void realmSet$gameFeedbacks(RealmList gameFeedbacks);
    int realmGet$id();
    void realmSet$id(int id);
    RealmList realmGet$installs();
    void realmSet$installs(RealmList installs);
    RealmList realmGet$notificationAnalytics();
    void realmSet$notificationAnalytics(RealmList notificationAnalytics);
    Long realmGet$opentime();
    void realmSet$opentime(Long opentime);
    RealmList realmGet$pageViews();
    void realmSet$pageViews(RealmList pageViews);
    RealmList realmGet$searchClickResults();
    void realmSet$searchClickResults(RealmList searchClickResults);
    String realmGet$sessionId();
    void realmSet$sessionId(String sessionId);
    String realmGet$src();
    void realmSet$src(String src);
    RealmList realmGet$uninstalls();
    void realmSet$uninstalls(RealmList uninstalls);
    RealmList realmGet$updates();
    void realmSet$updates(RealmList updates);
    RealmList realmGet$watchSessions();
    void realmSet$watchSessions(RealmList watchSessions);
}
