/*
 * Stores one piece of game feedback in Realm: an int primary key, an Integer session id, title,
 * body, contact, category and platform strings, and a Long timestamp. Public methods forward to
 * the realmGet$/realmSet$ pairs of the proxy interface, so a managed proxy subclass can route them
 * to the stored row. Only the timestamp gets a default, 0, set in the constructor.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_GameFeedbackRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class GameFeedback extends RealmObject
        implements com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_GameFeedbackRealmProxyInterface {

    /**
     * Primary key written only by realmSet$feedbackKey. It is 0 on every new object, so distinct
     * keys must be assigned before a second feedback is inserted.
     */
    @PrimaryKey
    private int feedbackKey;
    private Integer sessionId;
    private String title;
    private String body;
    private String contact;
    private String category;
    private String platform;
    private Long timestamp;

    public GameFeedback() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The cast makes 0 a long so it boxes to Long, and getTimestamp then reports 0 instead of
        // null until setTimestamp supplies a value.
        this.realmSet$timestamp((long)0);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getBody() {
        return realmGet$body();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public String getContact() {
        return realmGet$contact();
    }

    /**
     * Platform can be read here, but within this class only realmSet$platform writes it, so it
     * stays null unless that accessor is called.
     */
    public String getPlatform() {
        return realmGet$platform();
    }

    public Long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public void setContact(String contact) {
        realmSet$contact(contact);
    }

    /**
     * Takes a boxed Integer, so null is accepted and stored as is.
     */
    public void setSessionId(Integer sessionId) {
        realmSet$sessionId(sessionId);
    }

    public void setTimestamp(Long timestamp) {
        realmSet$timestamp(timestamp);
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$contact() {
        return contact;
    }

    @Override
    public int realmGet$feedbackKey() {
        return feedbackKey;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public Integer realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$feedbackKey(int feedbackKey) {
        this.feedbackKey = feedbackKey;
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
    public String realmGet$body() {
        return body;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }

    @Override
    public void realmSet$contact(String contact) {
        this.contact = contact;
    }

    @Override
    public void realmSet$sessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }
}
