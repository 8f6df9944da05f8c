package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for the model
 * Download: one realmGet$/realmSet$ pair per stored field.
 */
public interface com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DownloadRealmProxyInterface {
    String realmGet$downloadId();
    void realmSet$downloadId(String downloadId);
    String realmGet$fileName();
    void realmSet$fileName(String fileName);
    Integer realmGet$sessionId();
    void realmSet$sessionId(Integer sessionId);
    String realmGet$status();
    void realmSet$status(String status);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long timestamp);
}
