package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * Event: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_EventRealmProxyInterface {
    String realmGet$action();
    void realmSet$action(String action);
    String realmGet$category();
    void realmSet$category(String category);
    String realmGet$detail();
    void realmSet$detail(String detail);
    String realmGet$element();
    void realmSet$element(String element);
    int realmGet$eventKey();
    void realmSet$eventKey(int eventKey);
    String realmGet$label();
    void realmSet$label(String label);
    String realmGet$referrer();
    void realmSet$referrer(String referrer);
    Integer realmGet$sessionId();
    void realmSet$sessionId(Integer sessionId);
    String realmGet$source();
    void realmSet$source(String source);
    String realmGet$target();
    void realmSet$target(String target);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long timestamp);
    String realmGet$value();
    void realmSet$value(String value);
}
