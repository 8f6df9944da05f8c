package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * ApiError: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_ApiErrorRealmProxyInterface {
    String realmGet$apiName();
    void realmSet$apiName(String apiName);
    int realmGet$errorCode();
    void realmSet$errorCode(int errorCode);
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$params();
    void realmSet$params(String params);
    Integer realmGet$sessionId();
    void realmSet$sessionId(Integer sessionId);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
}
