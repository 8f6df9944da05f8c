/*
 * Holds one failed API call as a Realm object: an int id, an optional Integer session id, an int
 * error code, a long timestamp, the API name and its parameters as a string. Every member is a
 * realmGet$/realmSet$ pair from the proxy interface. On a plain instance each pair reads or writes
 * its field directly, while a managed proxy subclass overrides them to reach the stored row. No
 * field carries @PrimaryKey, so Realm lets several rows share one id.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_ApiErrorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ApiError extends RealmObject implements Serializable,
        com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_ApiErrorRealmProxyInterface {
    private int id;
    /**
     * Boxed, so it stays null until set, while the int and long fields start at 0.
     */
    private Integer sessionId;
    private int errorCode;
    private long timestamp;
    private String apiName;
    private String params;

    /**
     * When the instance is a proxy, this injects the Realm object context so accessor calls on a
     * managed copy know their row; a plain instance skips it.
     */
    public ApiError() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$errorCode() {
        return errorCode;
    }

    @Override
    public void realmSet$params(String params) {
        this.params = params;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public String realmGet$apiName() {
        return apiName;
    }

    @Override
    public void realmSet$sessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$apiName(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$params() {
        return params;
    }

    @Override
    public void realmSet$errorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
