/*
 * Room database for the analytics log table, exposing its DAO and the migration from schema 1 to
 * 2.
 */
package com.galsavik.push.RoomDB;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galsavik.CdnLogDao;

public abstract class MessageDatabase extends RoomDatabase {
  // Schema version 2 adds the request time and date columns
  public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
      @Override
      public final void migrate(SupportSQLiteDatabase db) {
        // Both columns are nullable TEXT without defaults, so rows kept from version 1 read null
        // for them.
        db.execSQL("ALTER Table AnayliticsEventTable ADD COLUMN reqTms TEXT");
        db.execSQL("ALTER Table AnayliticsEventTable ADD COLUMN reqDate TEXT");
      }
    };
  
  public abstract CdnLogDao getAnalyticsEventDao();
}
