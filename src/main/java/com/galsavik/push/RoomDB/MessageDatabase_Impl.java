/*
 * Concrete MessageDatabase that tells Room how to create, validate, clear and observe the single
 * AnayliticsEventTable. createOpenHelper wires a RoomOpenHelper delegate for schema version 2 into
 * the configured SQLite helper factory. The delegate's callbacks create the table, record the
 * identity hash, run the registered RoomDatabase callbacks and check the live schema.
 * getAnalyticsEventDao hands out one shared CdnLogDaoImpl bound to this database.
 */
package com.galsavik.push.RoomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galsavik.CdnLogDao;
import com.galsavik.CdnLogDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * The field is volatile so that the unlocked first check in getAnalyticsEventDao sees a fully
   * built DAO published by another thread.
   */
  public volatile CdnLogDaoImpl analyticsEventDaoImpl;
  
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 must match the migration target. The first hash must equal the value written into
    // room_master_table in createAllTables, because Room compares the stored hash on open to
    // detect a schema change.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
          @Override
          public final void createAllTables(SupportSQLiteDatabase db) {
            // The column list, types, NOT NULL flags and primary key here must stay identical to
            // the expected TableInfo in onValidateSchema, or a freshly created database fails
            // validation.
            db.execSQL("CREATE TABLE IF NOT EXISTS `AnayliticsEventTable` (`messageId` TEXT NOT NULL, `messageType` TEXT, `topicName` TEXT, `deviceID` TEXT, `serialNo` TEXT, `modelName` TEXT, `sourceId` TEXT, `timestamp` INTEGER NOT NULL, `campaignId` TEXT, `regId` TEXT, `msgViewed` INTEGER NOT NULL, `msgClicked` INTEGER NOT NULL, `eventName` TEXT, `eventCategory` TEXT, `sourceType` TEXT NOT NULL, `ntType` INTEGER NOT NULL, `notificationID` INTEGER NOT NULL, `reqTms` TEXT, `reqDate` TEXT, PRIMARY KEY(`messageId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd568f4ea61cd6c013ef984a9b2cc35c')");
          }
          
          @Override
          public final void dropAllTables(SupportSQLiteDatabase db) {
            // Room calls this when it recreates the schema destructively. After the table is
            // dropped, each registered callback is told through onDestructiveMigration.
            db.execSQL("DROP TABLE IF EXISTS `AnayliticsEventTable`");
            // mCallbacks may be null when no callbacks were given; the loops run only when it is set.
            if (MessageDatabase_Impl.this.mCallbacks != null) {
              int size = MessageDatabase_Impl.this.mCallbacks.size();
              for (int i = 0; i < size; i++)
                ((RoomDatabase.Callback)MessageDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db); 
            } 
          }
          
          @Override
          public final void onCreate(SupportSQLiteDatabase db) {
            // This runs after createAllTables on a new database, so the callbacks see the table
            // already present.
            if (MessageDatabase_Impl.this.mCallbacks != null) {
              int size = MessageDatabase_Impl.this.mCallbacks.size();
              for (int i = 0; i < size; i++)
                ((RoomDatabase.Callback)MessageDatabase_Impl.this.mCallbacks.get(i)).onCreate(db); 
            } 
          }
          
          @Override
          public final void onOpen(SupportSQLiteDatabase db) {
            // Order: mDatabase is set first, then the invalidation tracker, then the callbacks in list order.
            MessageDatabase_Impl.this.mDatabase = db;
            MessageDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (MessageDatabase_Impl.this.mCallbacks != null) {
              int size = MessageDatabase_Impl.this.mCallbacks.size();
              for (int i = 0; i < size; i++)
                ((RoomDatabase.Callback)MessageDatabase_Impl.this.mCallbacks.get(i)).onOpen(db); 
            } 
          }
          
          @Override
          public final void onPostMigrate(SupportSQLiteDatabase db) {}
          
          @Override
          public final void onPreMigrate(SupportSQLiteDatabase db) {
            // This runs before any migration, including MIGRATION_1_2, and removes Room's FTS sync
            // triggers. The schema here declares no FTS table.
            DBUtil.dropFtsSyncTriggers(db);
          }
          
          @Override
          public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column gives the name, SQL type, NOT NULL flag, primary-key position and
            // default. messageId alone has position 1, and 0 marks a column outside the key.
            HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(19);
            columns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, (String)null, 1));
            columns.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, (String)null, 1));
            columns.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0, (String)null, 1));
            columns.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, (String)null, 1));
            columns.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, (String)null, 1));
            columns.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, (String)null, 1));
            columns.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, (String)null, 1));
            columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String)null, 1));
            columns.put("campaignId", new TableInfo.Column("campaignId", "TEXT", false, 0, (String)null, 1));
            columns.put("regId", new TableInfo.Column("regId", "TEXT", false, 0, (String)null, 1));
            columns.put("msgViewed", new TableInfo.Column("msgViewed", "INTEGER", true, 0, (String)null, 1));
            columns.put("msgClicked", new TableInfo.Column("msgClicked", "INTEGER", true, 0, (String)null, 1));
            columns.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, (String)null, 1));
            columns.put("eventCategory", new TableInfo.Column("eventCategory", "TEXT", false, 0, (String)null, 1));
            columns.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, (String)null, 1));
            columns.put("ntType", new TableInfo.Column("ntType", "INTEGER", true, 0, (String)null, 1));
            columns.put("notificationID", new TableInfo.Column("notificationID", "INTEGER", true, 0, (String)null, 1));
            columns.put("reqTms", new TableInfo.Column("reqTms", "TEXT", false, 0, (String)null, 1));
            columns.put("reqDate", new TableInfo.Column("reqDate", "TEXT", false, 0, (String)null, 1));
            // No foreign keys or indices are expected, so adding either to the table also means
            // adding it here.
            HashSet<TableInfo.ForeignKey> hashSet = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> hashSet1 = new HashSet<TableInfo.Index>(0);
            TableInfo tableInfo = new TableInfo("AnayliticsEventTable", columns, hashSet, hashSet1);
            // The live table is read from SQLite metadata. Any difference yields an invalid result
            // whose message shows the expected and found schemas, and Room then refuses to open
            // the database.
            TableInfo tableInfo2 = TableInfo.read(db, "AnayliticsEventTable");
            return !tableInfo.equals(tableInfo2) ? new RoomOpenHelper.ValidationResult(false, "AnayliticsEventTable(com.galsavik.push.RoomDB.CDNClientLogTable).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2) : new RoomOpenHelper.ValidationResult(true, null);
          }
        },"fd568f4ea61cd6c013ef984a9b2cc35c", "1c42a9a467168fc06d3f9532eeca8eab");
    // The RoomOpenHelper becomes the callback of the platform-level helper, which the configured
    // factory builds under the configured database name.
    SupportSQLiteOpenHelper.Configuration configuration1 = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(configuration1);
  }
  
  @Override
  public final void clearAllTables() {
    // This fails on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete is committed only if setTransactionSuccessful is reached. If the delete throws,
      // endTransaction rolls it back.
      db.execSQL("DELETE FROM `AnayliticsEventTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies the log into the main file, then VACUUM shrinks the file.
      // VACUUM is skipped inside an enclosing transaction because SQLite cannot vacuum within one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction())
        db.execSQL("VACUUM"); 
    } 
  }
  
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views, so only AnayliticsEventTable is observed
    // for changes.
    HashMap<String, String> hashMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> hashMap1 = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker((RoomDatabase)this, hashMap, hashMap1, new String[] { "AnayliticsEventTable" });
  }
  
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
    hashMap.put(CdnLogDao.class, Collections.<Class<?>>emptyList());
    return hashMap;
  }
  
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist here; the only step from version 1 to 2 is the hand-written
    // MIGRATION_1_2.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }
  
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }
  
  @Override
  public final CdnLogDao getAnalyticsEventDao() {
    // The fast path returns an existing DAO without locking. Otherwise the lock makes concurrent
    // first calls create a single CdnLogDaoImpl, and every caller gets that same one.
    if (this.analyticsEventDaoImpl != null)
      return this.analyticsEventDaoImpl; 
    synchronized (this) {
      if (this.analyticsEventDaoImpl == null)
        this.analyticsEventDaoImpl = new CdnLogDaoImpl(this); 
      return this.analyticsEventDaoImpl;
    } 
  }
}
