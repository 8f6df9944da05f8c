package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;

/**
 * Realm stores these private fields. This class declares no accessors for them.
 */
public class Update extends RealmObject {

    private Long timestamp;
    private String releaseNotes;

    private String versionName;

    private Integer versionCode;

    private String packageName;

    private String appId;

    private String downloadUrl;

    /** The key of the app session (Appsession id) the update belongs to. */
    private Integer sessionId;

}
