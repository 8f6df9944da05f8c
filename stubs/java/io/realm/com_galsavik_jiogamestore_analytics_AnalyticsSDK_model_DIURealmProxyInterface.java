package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * DIU: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DIURealmProxyInterface {
    int realmGet$diuKey();
    void realmSet$diuKey(int diuKey);
    String realmGet$name();
    void realmSet$name(String name);
    Integer realmGet$sessionId();
    void realmSet$sessionId(Integer sessionId);
    String realmGet$status();
    void realmSet$status(String status);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long timestamp);
    String realmGet$type();
    void realmSet$type(String type);
    String realmGet$value();
    void realmSet$value(String value);
}
