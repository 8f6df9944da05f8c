/*
 * Holds one download record in Realm: a String download id, an Integer session id, a file name, a
 * status and a Long timestamp. Only the realmGet$/realmSet$ pairs of its proxy interface exist,
 * and on a plain instance each one reads or writes the field of the same name.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DownloadRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Download extends RealmObject
        implements com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DownloadRealmProxyInterface {
    /**
     * No field is a primary key, so a repeated download id can be stored as a separate row.
     */
    private String downloadId;
    private Integer sessionId;
    private String fileName;
    private String status;
    private Long timestamp;

    /**
     * Sets no defaults, so all five fields start null.
     */
    public Download() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$downloadId() {
        return downloadId;
    }

    @Override
    public Integer realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$sessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$downloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
