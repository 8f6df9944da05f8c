/*
 * Abstract Room database whose single DAO accessor is typed as ResultCallback.
 */
package com.galsavik.notificationcenter.db;

import androidx.room.RoomDatabase;

import com.galsavik.ResultCallback;

public abstract class MessageDatabase extends RoomDatabase {
    public abstract ResultCallback getMessageDao();
}
