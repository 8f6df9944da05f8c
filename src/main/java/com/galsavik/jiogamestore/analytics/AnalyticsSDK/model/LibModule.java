/*
 * Declares a Realm library module covering every RealmObject class in this library.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class LibModule {
}
