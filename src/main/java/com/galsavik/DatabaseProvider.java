/*
 * Builds the NotificationDB Room database for each instance, allowing queries on the main thread
 * and registering MIGRATION_1_2 for upgrading an existing file.
 */
package com.galsavik;

import android.content.Context;

import androidx.room.Room;

import com.galsavik.push.RoomDB.MessageDatabase;

public final class DatabaseProvider {
    public static DatabaseProvider instance;
    public final MessageDatabase database;

    public DatabaseProvider(Context context) {
        this.database = (MessageDatabase) Room.databaseBuilder(context, MessageDatabase.class, "NotificationDB").allowMainThreadQueries().addMigrations(MessageDatabase.MIGRATION_1_2).build();
    }
}
