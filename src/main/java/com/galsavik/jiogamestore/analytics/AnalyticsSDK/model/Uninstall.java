/*
 * Persisted Realm record of one uninstall: package, app and device ids, uninstall time and
 * session.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;

public class Uninstall extends RealmObject {

    private Integer sessionId;

    private String packageName;

    private String appId;

    private String deviceId;

    private Long uninstallTime;

}
