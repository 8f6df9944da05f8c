/*
 * Stores PageEvent objects in the PageEvent table through Room and lists or deletes them by the
 * pkSessionId column. insertEvent binds twelve properties to twelve columns in a fixed order, and
 * getEventsBySessionId reads each column back into the property it came from. getUserId is the
 * value written to pkSessionId. So an event inserted with userId 42 is returned by
 * getEventsBySessionId(42) and removed by deleteBySessionId(42). Both writes run in their own
 * transaction on __db, and borrowed statements are released in finally blocks.
 */
package com.galsavik.gamificationengine.analytics.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.gamificationengine.analytics.database.entity.PageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PageEventDao_Impl implements PageEventDao {
  // The database that all reads, writes and transactions here use; the adapters and the shared
  // delete statement are created on it.
  private final RoomDatabase __db;

  // Binds and writes one PageEvent row for insertEvent, which returns the row id it reports.
  private final EntityInsertionAdapter<PageEvent> __insertionAdapterOfPageEvent;

  private final EntityDeletionOrUpdateAdapter<PageEvent> __deletionAdapterOfPageEvent;

  private final EntityDeletionOrUpdateAdapter<PageEvent> __updateAdapterOfPageEvent;

  // A single compiled DELETE keyed on pkSessionId, borrowed with acquire and returned with release
  // by deleteBySessionId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  // Only SQL text and binding steps are set up here; statements are compiled on __db when first
  // acquired.
  public PageEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPageEvent = new EntityInsertionAdapter<PageEvent>(__db) {
      @Override
      public String createQuery() {
        // A pageEventId of 0 is turned into NULL by nullif so SQLite supplies the key; a nonzero
        // id is inserted as is, and a duplicate makes OR ABORT throw.
        return "INSERT OR ABORT INTO `PageEvent` (`id`,`pkSessionId`,`aid`,`ts`,`ect`,`src`,`sdv`,`san`,`sav`,`pf`,`asid`,`lipg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageEvent value) {
        // The primitive id is always bound; nullif in the SQL handles the 0 case.
        stmt.bindLong(1, value.getPageEventId());
        // Null boxed values are bound as SQL NULL instead of being unboxed. The user id goes into
        // pkSessionId, the column later used for lookup and deletion.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPageUrl());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReferrer());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceType());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppVersion());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsVersion());
        }
        // visitDuration is bound as text, and getEventsBySessionId reads the pf column back with
        // getString.
        if (value.getVisitDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVisitDuration());
        }
        if (value.getUserAgent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserAgent());
        }
        if (value.getPageTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPageTitle());
        }
      }
    };
    this.__deletionAdapterOfPageEvent = new EntityDeletionOrUpdateAdapter<PageEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PageEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageEvent value) {
        stmt.bindLong(1, value.getPageEventId());
      }
    };
    this.__updateAdapterOfPageEvent = new EntityDeletionOrUpdateAdapter<PageEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PageEvent` SET `id` = ?,`pkSessionId` = ?,`aid` = ?,`ts` = ?,`ect` = ?,`src` = ?,`sdv` = ?,`san` = ?,`sav` = ?,`pf` = ?,`asid` = ?,`lipg` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageEvent value) {
        stmt.bindLong(1, value.getPageEventId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPageUrl());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReferrer());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceType());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppVersion());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsVersion());
        }
        if (value.getVisitDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVisitDuration());
        }
        if (value.getUserAgent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserAgent());
        }
        if (value.getPageTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPageTitle());
        }
        stmt.bindLong(13, value.getPageEventId());
      }
    };
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This lowercase name matches the PageEvent table because SQLite table names ignore case;
        // all rows sharing the session value are deleted, not just one.
        final String _query = "DELETE FROM pageevent WHERE pkSessionId = ?";
        return _query;
      }
    };
  }

  // Empty, because every property maps to a long or a string without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Lists every PageEvent whose pkSessionId equals sessionId, or returns an empty list when none
  // match; with no ORDER BY, the row order is not fixed.
  @Override
  public List<PageEvent> getEventsBySessionId(final long sessionId) {
    final String _sql = "SELECT * FROM pageevent WHERE pkSessionId=?";
    // A pooled query with one argument slot, returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Rejects use inside a suspending Room transaction, since this read blocks the caller.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal; it stays open until the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop; a missing column throws here.
      final int _cursorIndexOfPageEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkSessionId");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ect");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdv");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "san");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sav");
      final int _cursorIndexOfVisitDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pf");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "asid");
      final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lipg");
      // Sized to the row count, so the list never grows while rows are added.
      final List<PageEvent> _result = new ArrayList<PageEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageEvent _item;
        _item = new PageEvent();
        final long _tmpPageEventId;
        // The id is a primitive long, so it needs no null check.
        _tmpPageEventId = _cursor.getLong(_cursorIndexOfPageEventId);
        _item.setPageEventId(_tmpPageEventId);
        final Long _tmpUserId;
        // isNull is checked before getLong or getString so that a NULL column becomes null rather
        // than a default; for example, a row with lipg NULL gives a null pageTitle.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPageName;
        if (_cursor.isNull(_cursorIndexOfPageName)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        }
        _item.setPageName(_tmpPageName);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpVisitDuration;
        if (_cursor.isNull(_cursorIndexOfVisitDuration)) {
          _tmpVisitDuration = null;
        } else {
          _tmpVisitDuration = _cursor.getString(_cursorIndexOfVisitDuration);
        }
        _item.setVisitDuration(_tmpVisitDuration);
        final String _tmpUserAgent;
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _tmpUserAgent = null;
        } else {
          _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        _item.setUserAgent(_tmpUserAgent);
        final String _tmpPageTitle;
        if (_cursor.isNull(_cursorIndexOfPageTitle)) {
          _tmpPageTitle = null;
        } else {
          _tmpPageTitle = _cursor.getString(_cursorIndexOfPageTitle);
        }
        _item.setPageTitle(_tmpPageTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes all events whose pkSessionId equals sessionId in one transaction; no match means no
  // change, and the deleted-row count is dropped.
  @Override
  public void deleteBySessionId(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    // The transaction opens after binding; endTransaction below commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot after the transaction ends, on success or
      // failure.
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  // Inserts one event in its own transaction and returns its row id; if the insert throws, the
  // transaction is rolled back and the exception propagates.
  @Override
  public long insertEvent(final PageEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPageEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
