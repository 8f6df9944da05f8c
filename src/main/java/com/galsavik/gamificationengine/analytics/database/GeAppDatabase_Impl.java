/*
 * Implements the abstract GeAppDatabase on Room for four tables: GEAppSession, GeClickEvent,
 * PageEvent and TransactionEvent. Room calls createOpenHelper and createInvalidationTracker while
 * building the database. The open-helper callback creates the tables on a fresh file, drops them
 * on a destructive migration, and checks the live schema against the expected one. Its onOpen
 * stores the connection in mDatabase and starts change tracking for the four tables. Each table
 * gets one DAO, built on first request, cached in a volatile field and given this database object.
 * clearAllTables empties all four tables in one transaction and then compacts the file.
 */
package com.galsavik.gamificationengine.analytics.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galsavik.gamificationengine.analytics.database.dao.GEAppSessionDao;
import com.galsavik.gamificationengine.analytics.database.dao.GEAppSessionDao_Impl;
import com.galsavik.gamificationengine.analytics.database.dao.GeClickEventDao;
import com.galsavik.gamificationengine.analytics.database.dao.GeClickEventDao_Impl;
import com.galsavik.gamificationengine.analytics.database.dao.PageEventDao;
import com.galsavik.gamificationengine.analytics.database.dao.PageEventDao_Impl;
import com.galsavik.gamificationengine.analytics.database.dao.TransactionEventDao;
import com.galsavik.gamificationengine.analytics.database.dao.TransactionEventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeAppDatabase_Impl extends GeAppDatabase {
  // Holds the click-event DAO. It stays null until clickEventDao() first runs. The field is
  // volatile so a thread taking the unlocked fast path sees a fully constructed instance that
  // another thread published inside the lock.
  private volatile GeClickEventDao _clickEventDao;

  // Holds the page-event DAO, created lazily by pageEventDao() under the same volatile
  // double-checked rule as _clickEventDao.
  private volatile PageEventDao _pageEventDao;

  // Holds the transaction-event DAO, created lazily by transactionEventDao() under the same
  // volatile double-checked rule.
  private volatile TransactionEventDao _transactionEventDao;

  // Holds the session DAO, created lazily by appSessionDao() under the same volatile
  // double-checked rule.
  private volatile GEAppSessionDao _appSessionDao;

  // Wraps the table lifecycle below in a RoomOpenHelper callback. It then asks the configured
  // factory for a SupportSQLiteOpenHelper that uses that callback, and returns it without opening
  // the database.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate is built with schema version 2. RoomOpenHelper compares the hash kept in
    // room_master_table with the first string passed after this delegate and accepts the second as
    // a fallback. On a mismatch it throws instead of opening a file whose schema differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new. Every column except id is nullable. AUTOINCREMENT
      // keeps SQLite from reusing the id of a deleted row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GEAppSession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `aid` TEXT, `ts` INTEGER, `ect` TEXT, `src` TEXT, `sdv` TEXT, `san` TEXT, `sav` TEXT, `pf` TEXT, `asid` TEXT, `alt` INTEGER, `aet` INTEGER, `dur` INTEGER, `loc` TEXT, `dvc` TEXT)");
        // The event tables store pkSessionId as a plain INTEGER with no FOREIGN KEY clause, so
        // SQLite does not check it against any GEAppSession row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeClickEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkSessionId` INTEGER, `aid` TEXT, `ts` INTEGER, `ect` TEXT, `src` TEXT, `sdv` TEXT, `san` TEXT, `sav` TEXT, `pf` TEXT, `asid` TEXT, `cpid` TEXT, `pcid` TEXT, `bid` TEXT, `pgid` TEXT, `cny` TEXT, `loc` TEXT, `dvc` TEXT, `atyn` TEXT, `atyf` INTEGER, `usrb` INTEGER, `pctp` TEXT, `mxlt` INTEGER, `atmp` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PageEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkSessionId` INTEGER, `aid` TEXT, `ts` INTEGER, `ect` TEXT, `src` TEXT, `sdv` TEXT, `san` TEXT, `sav` TEXT, `pf` TEXT, `asid` TEXT, `lipg` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkSessionId` INTEGER, `aid` TEXT, `ts` INTEGER, `ect` TEXT, `src` TEXT, `sdv` TEXT, `san` TEXT, `sav` TEXT, `pf` TEXT, `asid` TEXT, `pgid` TEXT, `loc` TEXT, `dvc` TEXT, `cny` TEXT, `amt` INTEGER, `sln` INTEGER, `csln` INTEGER, `cpid` TEXT, `pcid` TEXT)");
        // Creates the table that stores the schema hash for later identity checks on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must be the same literal as the first hash passed to
        // RoomOpenHelper at the end of this delegate. If a table definition changes without both
        // being updated, opening an existing database fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '181e5e133ec25f25c6aec5c630c47a69')");
      }

      // Called on a destructive migration. It drops only the four entity tables; room_master_table
      // stays. Registered callbacks are told afterwards, so they see the tables already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `GEAppSession`");
        _db.execSQL("DROP TABLE IF EXISTS `GeClickEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `PageEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `TransactionEvent`");
        // mCallbacks is null when no callback was added on the builder, hence the guard. The loop
        // uses an index and a cached size rather than an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file only, so the callbacks' onCreate can seed or
      // inspect tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, new or existing, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts and before callbacks run, because both
        // may reach the database through this object.
        mDatabase = _db;
        // Starts tracking writes to the four table names listed in createInvalidationTracker, so
        // observers of those tables are notified after changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: the schema has no FTS tables, so after a migration there are no sync triggers
      // to restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes any FTS sync triggers before migrations run, so a migration cannot fire stale
      // triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the live file. Tables are checked in a fixed order: GEAppSession, GeClickEvent,
      // PageEvent, then TransactionEvent. The first mismatch returns a failure whose message lists
      // both versions, and later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 16 equals the GEAppSession column count; each column map below
        // is likewise sized to its table.
        final HashMap<String, TableInfo.Column> _columnsGEAppSession = new HashMap<String, TableInfo.Column>(16);
        // The Column arguments are name, SQLite type affinity, not-null flag, primary-key
        // position, default value and origin. For id that is INTEGER, not null, position 1 of the
        // key, with no default. Every other column has not-null false and position 0, meaning it
        // is nullable and outside the key.
        _columnsGEAppSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("ts", new TableInfo.Column("ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("ect", new TableInfo.Column("ect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("sdv", new TableInfo.Column("sdv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("san", new TableInfo.Column("san", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("sav", new TableInfo.Column("sav", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("pf", new TableInfo.Column("pf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("asid", new TableInfo.Column("asid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("alt", new TableInfo.Column("alt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("aet", new TableInfo.Column("aet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("dur", new TableInfo.Column("dur", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("loc", new TableInfo.Column("loc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEAppSession.put("dvc", new TableInfo.Column("dvc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no foreign keys or indices are declared. An index added in
        // SQL without also being listed here would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGEAppSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGEAppSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGEAppSession = new TableInfo("GEAppSession", _columnsGEAppSession, _foreignKeysGEAppSession, _indicesGEAppSession);
        // Reads the columns, foreign keys and indices that the open file really has for this table
        // name.
        final TableInfo _existingGEAppSession = TableInfo.read(_db, "GEAppSession");
        // equals compares the name, the columns, the foreign keys and the indices. For example, if
        // the file held ts as TEXT instead of INTEGER, the column maps differ and validation stops
        // here.
        if (! _infoGEAppSession.equals(_existingGEAppSession)) {
          // The message names the entity class, then prints the expected and the found table so
          // the differing column can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "GEAppSession(com.galsavik.gamificationengine.analytics.database.entity.GEAppSession).\n"
                  + " Expected:\n" + _infoGEAppSession + "\n"
                  + " Found:\n" + _existingGEAppSession);
        }
        // The capacity of 24 equals the GeClickEvent column count, from id through atmp.
        final HashMap<String, TableInfo.Column> _columnsGeClickEvent = new HashMap<String, TableInfo.Column>(24);
        _columnsGeClickEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("pkSessionId", new TableInfo.Column("pkSessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("ts", new TableInfo.Column("ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("ect", new TableInfo.Column("ect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("sdv", new TableInfo.Column("sdv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("san", new TableInfo.Column("san", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("sav", new TableInfo.Column("sav", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("pf", new TableInfo.Column("pf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("asid", new TableInfo.Column("asid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("cpid", new TableInfo.Column("cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("pcid", new TableInfo.Column("pcid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("bid", new TableInfo.Column("bid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("pgid", new TableInfo.Column("pgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("cny", new TableInfo.Column("cny", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("loc", new TableInfo.Column("loc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("dvc", new TableInfo.Column("dvc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("atyn", new TableInfo.Column("atyn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("atyf", new TableInfo.Column("atyf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("usrb", new TableInfo.Column("usrb", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("pctp", new TableInfo.Column("pctp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("mxlt", new TableInfo.Column("mxlt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeClickEvent.put("atmp", new TableInfo.Column("atmp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // There are no foreign keys or indices; a live index on this table would make validation
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeClickEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeClickEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeClickEvent = new TableInfo("GeClickEvent", _columnsGeClickEvent, _foreignKeysGeClickEvent, _indicesGeClickEvent);
        // Reads the live GeClickEvent definition for comparison with the 24 expected columns.
        final TableInfo _existingGeClickEvent = TableInfo.read(_db, "GeClickEvent");
        if (! _infoGeClickEvent.equals(_existingGeClickEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "GeClickEvent(com.galsavik.gamificationengine.analytics.database.entity.GeClickEvent).\n"
                  + " Expected:\n" + _infoGeClickEvent + "\n"
                  + " Found:\n" + _existingGeClickEvent);
        }
        // The capacity of 12 equals the PageEvent column count; lipg is the only column not shared
        // with the other event tables' common prefix.
        final HashMap<String, TableInfo.Column> _columnsPageEvent = new HashMap<String, TableInfo.Column>(12);
        _columnsPageEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("pkSessionId", new TableInfo.Column("pkSessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("ts", new TableInfo.Column("ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("ect", new TableInfo.Column("ect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("sdv", new TableInfo.Column("sdv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("san", new TableInfo.Column("san", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("sav", new TableInfo.Column("sav", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("pf", new TableInfo.Column("pf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("asid", new TableInfo.Column("asid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageEvent.put("lipg", new TableInfo.Column("lipg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageEvent = new TableInfo("PageEvent", _columnsPageEvent, _foreignKeysPageEvent, _indicesPageEvent);
        // Reads the live PageEvent definition for comparison.
        final TableInfo _existingPageEvent = TableInfo.read(_db, "PageEvent");
        if (! _infoPageEvent.equals(_existingPageEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "PageEvent(com.galsavik.gamificationengine.analytics.database.entity.PageEvent).\n"
                  + " Expected:\n" + _infoPageEvent + "\n"
                  + " Found:\n" + _existingPageEvent);
        }
        // The capacity of 20 equals the TransactionEvent column count, from id through pcid.
        final HashMap<String, TableInfo.Column> _columnsTransactionEvent = new HashMap<String, TableInfo.Column>(20);
        _columnsTransactionEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("pkSessionId", new TableInfo.Column("pkSessionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("ts", new TableInfo.Column("ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("ect", new TableInfo.Column("ect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("sdv", new TableInfo.Column("sdv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("san", new TableInfo.Column("san", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("sav", new TableInfo.Column("sav", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("pf", new TableInfo.Column("pf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("asid", new TableInfo.Column("asid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("pgid", new TableInfo.Column("pgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("loc", new TableInfo.Column("loc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("dvc", new TableInfo.Column("dvc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("cny", new TableInfo.Column("cny", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("amt", new TableInfo.Column("amt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("sln", new TableInfo.Column("sln", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("csln", new TableInfo.Column("csln", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("cpid", new TableInfo.Column("cpid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEvent.put("pcid", new TableInfo.Column("pcid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionEvent = new TableInfo("TransactionEvent", _columnsTransactionEvent, _foreignKeysTransactionEvent, _indicesTransactionEvent);
        // Reads the live TransactionEvent definition for comparison.
        final TableInfo _existingTransactionEvent = TableInfo.read(_db, "TransactionEvent");
        if (! _infoTransactionEvent.equals(_existingTransactionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionEvent(com.galsavik.gamificationengine.analytics.database.entity.TransactionEvent).\n"
                  + " Expected:\n" + _infoTransactionEvent + "\n"
                  + " Found:\n" + _existingTransactionEvent);
        }
        // Reached only when all four tables match exactly, so the open can go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "181e5e133ec25f25c6aec5c630c47a69", "7020f429018375bd1a4cb81604f974e3");
    // A null configuration name makes SQLite open an in-memory database; otherwise the name is the
    // database file's name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whichever helper factory the builder configured creates the helper, so this class never
    // picks the SQLite implementation itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker is given no shadow tables and no views, because the schema has no FTS tables or
  // views. It watches exactly the four entity table names.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GEAppSession","GeClickEvent","PageEvent","TransactionEvent");
  }

  // Must not run on the main thread: assertNotMainThread throws there unless the builder allowed
  // main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The four deletes share one transaction, so either all four tables are emptied or, if one
    // fails, none are. A DELETE without WHERE leaves the AUTOINCREMENT counters alone, so new ids
    // continue after the previous highest id.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GEAppSession`");
      _db.execSQL("DELETE FROM `GeClickEvent`");
      _db.execSQL("DELETE FROM `PageEvent`");
      _db.execSQL("DELETE FROM `TransactionEvent`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back when setTransactionSuccessful was not reached. The checkpoint
      // and VACUUM after it run in this finally block even when a delete threw.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file before
      // VACUUM. The cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had opened an outer one, the
      // connection is still in a transaction here and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room uses
  // this map to check that those converters were supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GeClickEventDao.class, GeClickEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PageEventDao.class, PageEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionEventDao.class, TransactionEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GEAppSessionDao.class, GEAppSessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty because no auto-migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There are no auto-migrations. Moving an older file to version 2 depends on migrations added on
  // the builder, or else on Room's fallback rules.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Uses double-checked locking. The unlocked read serves every call after the first. The recheck
  // inside the lock makes two racing first calls build only one GeClickEventDao_Impl. The lock is
  // this database object, which the other DAO getters share.
  @Override
  public GeClickEventDao clickEventDao() {
    if (_clickEventDao != null) {
      return _clickEventDao;
    } else {
      synchronized(this) {
        if(_clickEventDao == null) {
          _clickEventDao = new GeClickEventDao_Impl(this);
        }
        return _clickEventDao;
      }
    }
  }

  // Works like clickEventDao: one PageEventDao_Impl is created at most, under the shared lock on
  // this database.
  @Override
  public PageEventDao pageEventDao() {
    if (_pageEventDao != null) {
      return _pageEventDao;
    } else {
      synchronized(this) {
        if(_pageEventDao == null) {
          _pageEventDao = new PageEventDao_Impl(this);
        }
        return _pageEventDao;
      }
    }
  }

  // Works like clickEventDao: one TransactionEventDao_Impl is created at most, under the shared
  // lock on this database.
  @Override
  public TransactionEventDao transactionEventDao() {
    if (_transactionEventDao != null) {
      return _transactionEventDao;
    } else {
      synchronized(this) {
        if(_transactionEventDao == null) {
          _transactionEventDao = new TransactionEventDao_Impl(this);
        }
        return _transactionEventDao;
      }
    }
  }

  // Works like clickEventDao: one GEAppSessionDao_Impl is created at most, under the shared lock
  // on this database.
  @Override
  public GEAppSessionDao appSessionDao() {
    if (_appSessionDao != null) {
      return _appSessionDao;
    } else {
      synchronized(this) {
        if(_appSessionDao == null) {
          _appSessionDao = new GEAppSessionDao_Impl(this);
        }
        return _appSessionDao;
      }
    }
  }
}
