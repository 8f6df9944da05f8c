package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * GameFeedback: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_GameFeedbackRealmProxyInterface {
    String realmGet$body();
    void realmSet$body(String body);
    String realmGet$category();
    void realmSet$category(String category);
    String realmGet$contact();
    void realmSet$contact(String contact);
    int realmGet$feedbackKey();
    void realmSet$feedbackKey(int feedbackKey);
    String realmGet$platform();
    void realmSet$platform(String platform);
    Integer realmGet$sessionId();
    void realmSet$sessionId(Integer sessionId);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long timestamp);
    String realmGet$title();
    void realmSet$title(String title);
}
