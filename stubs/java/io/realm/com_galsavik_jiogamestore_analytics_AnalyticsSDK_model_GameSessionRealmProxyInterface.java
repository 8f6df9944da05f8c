package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * GameSession: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_GameSessionRealmProxyInterface {
    String realmGet$appSessionId();
    void realmSet$appSessionId(String appSessionId);
    String realmGet$channel();
    void realmSet$channel(String channel);
    String realmGet$cid();
    void realmSet$cid(String cid);
    Long realmGet$duration();
    void realmSet$duration(Long duration);
    String realmGet$errorCode();
    void realmSet$errorCode(String errorCode);
    String realmGet$gameId();
    void realmSet$gameId(String gameId);
    String realmGet$gameName();
    void realmSet$gameName(String gameName);
    String realmGet$gameType();
    void realmSet$gameType(String gameType);
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$netInfo();
    void realmSet$netInfo(String netInfo);
    Long realmGet$opentime();
    void realmSet$opentime(Long opentime);
    String realmGet$partnerSessionId();
    void realmSet$partnerSessionId(String partnerSessionId);
    int realmGet$pkAppSessionId();
    void realmSet$pkAppSessionId(int pkAppSessionId);
    Integer realmGet$score();
    void realmSet$score(Integer score);
    String realmGet$vendorName();
    void realmSet$vendorName(String vendorName);
}
