/*
 * Room database of queued events; instance holds the single copy that sender and uploader share.
 */
package com.galsavik.analytics.model;

import androidx.room.RoomDatabase;

import com.galsavik.TransEventDao;

public abstract class TransEventDatabase extends RoomDatabase {

    public static TransEventDatabase instance;

    public abstract TransEventDao getEventDao();

}
