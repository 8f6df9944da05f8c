/*
 * Room's concrete implementation of the event database at schema version 3. createOpenHelper wires
 * a callback that creates, drops, opens and validates the single TransEventEntry table, and hands
 * it to the configured SQLite open-helper factory. The remaining overrides tell Room which table
 * to watch for changes, that no type converters or auto-migrations are needed, and provide a
 * lazily created, shared DAO.
 */
package com.galsavik.analytics.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galsavik.TransEventDao;
import com.galsavik.TransEventDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TransEventDatabase_Impl extends TransEventDatabase {
  /**
   * Volatile so the double-checked locking in getEventDao publishes the fully built DAO to other
   * threads.
   */
  public volatile TransEventDao_Impl _eventDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version; a stored database at another version goes through migration,
    // which with the destructive fallback used by both builders drops and recreates the table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is nullable, and the attributes map is kept in one TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransEventEntry` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` TEXT, `eventName` TEXT, `eventType` TEXT, `attributes` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity value that Room compares on each open to detect a schema
        // change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d00cee3407aa8ee101c4796cad46ec6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration; registered callbacks are told after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `TransEventEntry`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored before the invalidation tracker is set up, since the
        // tracker works on it.
        TransEventDatabase_Impl.this.mDatabase = _db;
        TransEventDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description, with rowId at primary-key position 1 and all
        // columns nullable, and compares it with the table read from disk; a mismatch returns an
        // invalid result carrying both descriptions, which Room reports as an error on open.
        final HashMap<String, TableInfo.Column> _columnsTransEventEntry = new HashMap<String, TableInfo.Column>(5);
        _columnsTransEventEntry.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransEventEntry.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransEventEntry.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransEventEntry.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransEventEntry.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransEventEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransEventEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransEventEntry = new TableInfo("TransEventEntry", _columnsTransEventEntry, _foreignKeysTransEventEntry, _indicesTransEventEntry);
        final TableInfo _existingTransEventEntry = TableInfo.read(_db, "TransEventEntry");
        if (!_infoTransEventEntry.equals(_existingTransEventEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "TransEventEntry(com.galsavik.analytics.model.TransEventEntry).\n"
                  + " Expected:\n" + _infoTransEventEntry + "\n"
                  + " Found:\n" + _existingTransEventEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d00cee3407aa8ee101c4796cad46ec6", "eb5c5b5cf1f03c4368b63e9bfa59669d");
    // The open helper is built by whatever factory the configuration carries, using the builder's
    // database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction; the WAL checkpoint and VACUUM run after it ends to
      // shrink the file, and VACUUM is skipped if an outer transaction is still open, since SQLite
      // cannot vacuum inside one.
      _db.execSQL("DELETE FROM `TransEventEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only TransEventEntry is watched for change notifications; there are no shadow or view
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TransEventEntry");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, so Room checks for no required type converters.
    _typeConvertersMap.put(TransEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist for this database.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final TransEventDao getEventDao() {
    // Double-checked locking: the lock is taken only while the DAO is unbuilt, and the second null
    // check stops two threads creating two instances.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new TransEventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
