/*
 * Stores one tracked event in Realm: an int primary key, an Integer session id, a Long timestamp,
 * and nine strings for source, referrer, category, action, label, value, element, target and
 * detail. The public getters and setters only forward to the realmGet$/realmSet$ pairs of the
 * proxy interface, which a managed proxy subclass overrides to reach the stored row. The
 * constructor gives the timestamp a default of 0; every other field starts at its Java default.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_EventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Event extends RealmObject
        implements com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_EventRealmProxyInterface {

    /**
     * Primary key written only by realmSet$eventKey, so a new Event keeps 0 until that is called.
     * When two new events keep 0, Realm rejects the second on a plain insert, and an update-style
     * copy overwrites the first.
     */
    @PrimaryKey
    private int eventKey;
    /**
     * Boxed, so it may be null; unboxing a null from realmGet$sessionId into an int throws
     * NullPointerException.
     */
    private Integer sessionId;
    private Long timestamp;
    private String source;
    private String referrer;
    private String category;
    private String action;
    private String label;
    private String value;
    private String element;
    private String target;
    private String detail;

    public Event() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The cast makes 0 a long so it autoboxes to Long, which a bare int literal cannot do. As
        // a result, getTimestamp returns 0 rather than null for an event never given a time.
        this.realmSet$timestamp((long)0);
    }

    public String getAction() {
        return realmGet$action();
    }

    public String getTarget() {
        return realmGet$target();
    }

    public String getValue() {
        return realmGet$value();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public String getDetail() {
        return realmGet$detail();
    }

    public String getSource() {
        return realmGet$source();
    }

    public String getReferrer() {
        return realmGet$referrer();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public String getElement() {
        return realmGet$element();
    }

    public Long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setAction(String action) {
        realmSet$action(action);
    }

    public void setTarget(String target) {
        realmSet$target(target);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public void setDetail(String detail) {
        realmSet$detail(detail);
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public void setReferrer(String referrer) {
        realmSet$referrer(referrer);
    }

    public void setSessionId(Integer sessionId) {
        realmSet$sessionId(sessionId);
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public void setElement(String element) {
        realmSet$element(element);
    }

    /**
     * Accepts null, which replaces the 0 default and makes getTimestamp return null.
     */
    public void setTimestamp(Long timestamp) {
        realmSet$timestamp(timestamp);
    }

    /**
     * The fields are touched only through the realmGet$/realmSet$ pairs below; the constructor and
     * every typed public method above go through them.
     */
    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$element(String element) {
        this.element = element;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public String realmGet$element() {
        return element;
    }

    @Override
    public void realmSet$target(String target) {
        this.target = target;
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public int realmGet$eventKey() {
        return eventKey;
    }

    @Override
    public Integer realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public void realmSet$referrer(String referrer) {
        this.referrer = referrer;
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
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$detail() {
        return detail;
    }

    @Override
    public void realmSet$detail(String detail) {
        this.detail = detail;
    }

    @Override
    public String realmGet$referrer() {
        return referrer;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$eventKey(int eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$sessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String realmGet$value() {
        return value;
    }
}
