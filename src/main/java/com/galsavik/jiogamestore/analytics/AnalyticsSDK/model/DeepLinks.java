/*
 * Holds one deep-link record in Realm: a String id, a screen name and a link name, a Long
 * timestamp, an Integer session id, a status and a UTM code. It exposes only the
 * realmGet$/realmSet$ accessors of its proxy interface, so other code reads and writes it through
 * those names. A managed proxy subclass overrides the accessors to reach the stored row, while a
 * plain instance uses the fields directly.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DeepLinksRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class DeepLinks extends RealmObject implements Serializable,
        com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DeepLinksRealmProxyInterface {

    private String id;
    private String screenName;
    private String deepLinkName;
    private Long timestamp;
    private Integer sessionId;
    private String status;
    private String UTMCode;

    /**
     * Sets no defaults, so every field starts null.
     */
    public DeepLinks() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void realmSet$screenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String realmGet$deepLinkName() {
        return deepLinkName;
    }

    @Override
    public String realmGet$id() {
        return id;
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
    public void realmSet$deepLinkName(String deepLinkName) {
        this.deepLinkName = deepLinkName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * The field name starts with capitals while the parameter is utmCode; because the two names
     * differ, the assignment needs no this. prefix.
     */
    @Override
    public void realmSet$UTMCode(String utmCode) {
        UTMCode = utmCode;
    }

    @Override
    public String realmGet$UTMCode() {
        return UTMCode;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$screenName() {
        return screenName;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
