package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * DeepLinks: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DeepLinksRealmProxyInterface {
    String realmGet$UTMCode();
    void realmSet$UTMCode(String utmCode);
    String realmGet$deepLinkName();
    void realmSet$deepLinkName(String deepLinkName);
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$screenName();
    void realmSet$screenName(String screenName);
    Integer realmGet$sessionId();
    void realmSet$sessionId(Integer sessionId);
    String realmGet$status();
    void realmSet$status(String status);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long timestamp);
}
