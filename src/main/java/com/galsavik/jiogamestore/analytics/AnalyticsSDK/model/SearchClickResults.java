/*
 * Realm-persisted, Serializable record of a search result click: id, search timestamp, game name
 * and id, and session id.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class SearchClickResults extends RealmObject implements Serializable{

    private String id;

    private Long searchTimestamp;

    private String gameName;

    private Integer sessionId;

    private String gameId;

}
