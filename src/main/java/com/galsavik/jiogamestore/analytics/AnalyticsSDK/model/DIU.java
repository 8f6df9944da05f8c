/*
 * Stores one DIU record in Realm: an int primary key, an Integer session id, name, type, status
 * and value strings, and a Long timestamp. The public getters and setters forward to the
 * realmGet$/realmSet$ pairs, so a managed proxy subclass can redirect them to the stored row.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DIURealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DIU extends RealmObject implements com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_DIURealmProxyInterface {

    /**
     * Primary key written only by realmSet$diuKey; left unset it is 0 on every new DIU, so two new
     * records collide in Realm unless the caller assigns distinct keys.
     */
    @PrimaryKey
    private int diuKey;
    private Integer sessionId;
    private String name;
    private String type;
    private String status;
    private String value;
    private Long timestamp;

    /**
     * Only injects the proxy context; no field gets a default, so the timestamp and all the
     * strings start as null.
     */
    public DIU() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public String getType() {
        return realmGet$type();
    }

    /**
     * Returns the boxed Long, which is null until setTimestamp runs.
     */
    public Long getTimestamp() {
        return realmGet$timestamp();
    }

    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Takes a primitive int and autoboxes it into the Integer field, so this setter cannot store
     * null, while realmSet$sessionId can.
     */
    public void setSessionId(int sessionId) {
        realmSet$sessionId(sessionId);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public void setTimestamp(Long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    @Override
    public int realmGet$diuKey() {
        return diuKey;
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
    public void realmSet$diuKey(int diuKey) {
        this.diuKey = diuKey;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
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

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public String realmGet$value() {
        return value;
    }
}
