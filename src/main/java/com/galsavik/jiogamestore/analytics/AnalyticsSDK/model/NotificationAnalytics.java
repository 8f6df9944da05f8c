/*
 * Realm-persisted, Serializable record of one notification event: timestamp, notifId, state, cta
 * and session id.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class NotificationAnalytics extends RealmObject implements Serializable {

    private long timeStamp;

    private String notifId;

    private String state;

    private String cta;

    private String sessionId;

    /**
     * The id carries no PrimaryKey annotation, so Realm does not enforce its uniqueness.
     */
    private int id;

    public int getId() {
        return id;
    }
}
