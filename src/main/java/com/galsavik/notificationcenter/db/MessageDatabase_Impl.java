/*
 * Room implementation of MessageDatabase at schema version 2, with one MessageEntry table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and passes the identity hashes Room checks on open. clearAllTables empties the table in
 * a transaction, then checkpoints and vacuums the file. The DAO is built lazily, once per
 * database, using double-checked locking on a volatile field.
 */
package com.galsavik.notificationcenter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galsavik.MessageDao_Impl;
import com.galsavik.ResultCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Volatile so the double-checked locking in getMessageDao publishes a fully built DAO to other
   * threads; null until first requested.
   */
  public volatile MessageDao_Impl messageDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed here is the schema version Room compares with the file's version to choose
    // between create, migrate or a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match onValidateSchema exactly, or validation
        // fails when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntry` (`id` TEXT NOT NULL, `payload` TEXT, `sourceId` TEXT, `type` TEXT, `is_read` INTEGER NOT NULL, `created_ts` INTEGER NOT NULL, `updated_ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must match the one passed to RoomOpenHelper below, so a schema change
        // made without a version bump is detected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a1e5cc15a84e40b722bf584d4f2dd26')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only MessageEntry, then tells each registered callback that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `MessageEntry`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle and sets up the invalidation tracker on it before user callbacks run,
        // so the callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes FTS sync triggers before migrating; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMessageEntry = new HashMap<String, TableInfo.Column>(7);
        // Arguments are name, SQL type, notNull, primary-key position (1 for id, 0 for all other
        // columns), default value and origin.
        _columnsMessageEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntry.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntry.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntry.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntry.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntry.put("created_ts", new TableInfo.Column("created_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntry.put("updated_ts", new TableInfo.Column("updated_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageEntry = new TableInfo("MessageEntry", _columnsMessageEntry, _foreignKeysMessageEntry, _indicesMessageEntry);
        final TableInfo _existingMessageEntry = TableInfo.read(_db, "MessageEntry");
        // Compares the columns, foreign keys and indices read from the file with the expected
        // layout. Any difference, such as payload being NOT NULL on disk, returns a failure that
        // carries both descriptions.
        if (! _infoMessageEntry.equals(_existingMessageEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageEntry(com.galsavik.notificationcenter.db.MessageEntry).\n"
                  + " Expected:\n" + _infoMessageEntry + "\n"
                  + " Found:\n" + _existingMessageEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a1e5cc15a84e40b722bf584d4f2dd26", "4c3da5042257efa44bf8335a9db8ff76");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the platform helper, and the callback routes
    // create, upgrade and open through the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed them, because the DELETE and the VACUUM
    // both block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs the DELETE in a Room transaction so it commits as one unit and the invalidation
      // tracker is notified when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MessageEntry`");
      super.setTransactionSuccessful();
    } finally {
      // Rolls back if setTransactionSuccessful was not reached, for example when the DELETE
      // throws.
      super.endTransaction();
      // The WAL checkpoint and the VACUUM below run even after a failed delete, because they sit
      // in the finally block.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only MessageEntry, with no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageEntry");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists ResultCallback with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(ResultCallback.class, Collections.emptyList());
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
    // No auto-migrations are declared, so both the spec set and this list are empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final ResultCallback getMessageDao() {
    // Fast path without locking once the DAO exists; the re-check under the lock stops two threads
    // from each building one.
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao_Impl(this);
        }
        return messageDao;
      }
    }
  }
}
