/*
 * Persists GeClickEvent objects in the GeClickEvent table through Room and reads or deletes them
 * by the pkSessionId column. insert binds the object's 24 properties to the 24 columns in a fixed
 * order, and findByEventId reads each column back into the property it was written from. The value
 * of getAccountId is what lands in pkSessionId. So an event inserted with accountId 7 is listed by
 * findByEventId(7) and removed by deleteById(7). Both write methods run in their own transaction
 * on __db, and every pooled or shared statement they borrow is released in a finally block.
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

import com.galsavik.gamificationengine.analytics.database.entity.GeClickEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeClickEventDao_Impl implements GeClickEventDao {
  // The Room database that all queries, statements and transactions here go through; the insertion
  // adapter and the shared delete statement are both created on it in the constructor.
  private final RoomDatabase __db;

  // Writes one GeClickEvent as a row; insert wraps it in a transaction and returns the row id it
  // reports.
  private final EntityInsertionAdapter<GeClickEvent> __insertionAdapterOfGeClickEvent;

  private final EntityDeletionOrUpdateAdapter<GeClickEvent> __deletionAdapterOfGeClickEvent;

  private final EntityDeletionOrUpdateAdapter<GeClickEvent> __updateAdapterOfGeClickEvent;

  // One compiled DELETE reused across deleteById calls: acquire hands the statement out and
  // release must give it back, which deleteById does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  // Only SQL text and binding steps are set up here; the adapters compile their statements on __db
  // when first acquired, so building this object runs no SQL.
  public GeClickEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeClickEvent = new EntityInsertionAdapter<GeClickEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose clickId was never set
        // is inserted without an explicit id and SQLite supplies the key; a nonzero id is inserted
        // as given, and one already present makes OR ABORT fail the statement with an exception.
        return "INSERT OR ABORT INTO `GeClickEvent` (`id`,`pkSessionId`,`aid`,`ts`,`ect`,`src`,`sdv`,`san`,`sav`,`pf`,`asid`,`cpid`,`pcid`,`bid`,`pgid`,`cny`,`loc`,`dvc`,`atyn`,`atyf`,`usrb`,`pctp`,`mxlt`,`atmp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeClickEvent value) {
        // The id is a primitive long and is always bound; the 0 case is handled by nullif in the
        // SQL, not here.
        stmt.bindLong(1, value.getClickId());
        // Each boxed property is tested for null first, because unboxing a null Long for bindLong
        // would throw; a null is bound as SQL NULL instead. Parameter n fills the n-th column of
        // the INSERT list, so an accountId of 7 is stored as pkSessionId 7.
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccountId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventName());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getElementId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getElementId());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScreenName());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPageUrl());
        }
        if (value.getElementType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getElementType());
        }
        if (value.getElementLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getElementLabel());
        }
        if (value.getClickAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClickAction());
        }
        if (value.getClickTarget() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClickTarget());
        }
        if (value.getSourcePage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourcePage());
        }
        if (value.getDestinationPage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDestinationPage());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReferrer());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceId());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getErrorCode());
        }
        if (value.getSearchQuery() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSearchQuery());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCampaignId());
        }
        if (value.getPositionIndex() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPositionIndex());
        }
        // The Integer x position is widened to long for bindLong, the only integer binder the
        // statement offers.
        if (value.getXPosition() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getXPosition());
        }
        if (value.getYPosition() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getYPosition());
        }
        if (value.getNetworkStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNetworkStatus());
        }
        // Position 23 fills mxlt and position 24 fills atmp; findByEventId reads those same two
        // columns back into durationMs and clickCount.
        if (value.getDurationMs() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDurationMs());
        }
        if (value.getClickCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getClickCount());
        }
      }
    };
    this.__deletionAdapterOfGeClickEvent = new EntityDeletionOrUpdateAdapter<GeClickEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GeClickEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeClickEvent value) {
        stmt.bindLong(1, value.getClickId());
      }
    };
    this.__updateAdapterOfGeClickEvent = new EntityDeletionOrUpdateAdapter<GeClickEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GeClickEvent` SET `id` = ?,`pkSessionId` = ?,`aid` = ?,`ts` = ?,`ect` = ?,`src` = ?,`sdv` = ?,`san` = ?,`sav` = ?,`pf` = ?,`asid` = ?,`cpid` = ?,`pcid` = ?,`bid` = ?,`pgid` = ?,`cny` = ?,`loc` = ?,`dvc` = ?,`atyn` = ?,`atyf` = ?,`usrb` = ?,`pctp` = ?,`mxlt` = ?,`atmp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeClickEvent value) {
        stmt.bindLong(1, value.getClickId());
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccountId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventName());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getElementId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getElementId());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScreenName());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPageUrl());
        }
        if (value.getElementType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getElementType());
        }
        if (value.getElementLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getElementLabel());
        }
        if (value.getClickAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClickAction());
        }
        if (value.getClickTarget() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClickTarget());
        }
        if (value.getSourcePage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourcePage());
        }
        if (value.getDestinationPage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDestinationPage());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReferrer());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceId());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getErrorCode());
        }
        if (value.getSearchQuery() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSearchQuery());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCampaignId());
        }
        if (value.getPositionIndex() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPositionIndex());
        }
        if (value.getXPosition() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getXPosition());
        }
        if (value.getYPosition() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getYPosition());
        }
        if (value.getNetworkStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNetworkStatus());
        }
        if (value.getDurationMs() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDurationMs());
        }
        if (value.getClickCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getClickCount());
        }
        stmt.bindLong(25, value.getClickId());
      }
    };
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so this lowercase name hits the same GeClickEvent table;
        // every row whose pkSessionId equals the bound value is removed, whatever its id.
        final String _query = "DELETE FROM geclickevent WHERE pkSessionId = ?";
        return _query;
      }
    };
  }

  // Returns no type converters because every property here is bound and read as a plain long, int
  // or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every row whose pkSessionId equals the argument, each turned into a new GeClickEvent;
  // with no match the list is empty, not null. The argument is compared with pkSessionId, the
  // column insert fills from getAccountId. No ORDER BY is given, so callers cannot rely on row
  // order.
  @Override
  public List<GeClickEvent> findByEventId(final long sessionId) {
    final String _sql = "SELECT * FROM geclickevent WHERE pkSessionId=?";
    // Takes a query object from Room's shared pool, sized for one argument; the finally block must
    // release it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // Fails fast when called inside a suspending Room transaction, since this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal, so the cursor
    // must stay open until mapping ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * returns them in table order; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfClickId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkSessionId");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "ect");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sdv");
      final int _cursorIndexOfElementType = CursorUtil.getColumnIndexOrThrow(_cursor, "san");
      final int _cursorIndexOfElementLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sav");
      final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "pf");
      final int _cursorIndexOfClickTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "asid");
      final int _cursorIndexOfSourcePage = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfDestinationPage = CursorUtil.getColumnIndexOrThrow(_cursor, "pcid");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "pgid");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cny");
      final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "loc");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "dvc");
      final int _cursorIndexOfPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "atyn");
      final int _cursorIndexOfXPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "atyf");
      final int _cursorIndexOfYPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "usrb");
      final int _cursorIndexOfNetworkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pctp");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "mxlt");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "atmp");
      // Sized to the row count so adding items never has to grow the list.
      final List<GeClickEvent> _result = new ArrayList<GeClickEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeClickEvent _item;
        _item = new GeClickEvent();
        final long _tmpClickId;
        // id needs no null check because the property is a primitive long.
        _tmpClickId = _cursor.getLong(_cursorIndexOfClickId);
        _item.setClickId(_tmpClickId);
        final Long _tmpAccountId;
        // getLong returns a primitive and cannot report NULL, so isNull is checked first; a row
        // whose pkSessionId is NULL yields accountId null rather than a number.
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _item.setEventName(_tmpEventName);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpElementId;
        if (_cursor.isNull(_cursorIndexOfElementId)) {
          _tmpElementId = null;
        } else {
          _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
        }
        _item.setElementId(_tmpElementId);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _item.setScreenName(_tmpScreenName);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpElementType;
        if (_cursor.isNull(_cursorIndexOfElementType)) {
          _tmpElementType = null;
        } else {
          _tmpElementType = _cursor.getString(_cursorIndexOfElementType);
        }
        _item.setElementType(_tmpElementType);
        final String _tmpElementLabel;
        if (_cursor.isNull(_cursorIndexOfElementLabel)) {
          _tmpElementLabel = null;
        } else {
          _tmpElementLabel = _cursor.getString(_cursorIndexOfElementLabel);
        }
        _item.setElementLabel(_tmpElementLabel);
        final String _tmpClickAction;
        if (_cursor.isNull(_cursorIndexOfClickAction)) {
          _tmpClickAction = null;
        } else {
          _tmpClickAction = _cursor.getString(_cursorIndexOfClickAction);
        }
        _item.setClickAction(_tmpClickAction);
        final String _tmpClickTarget;
        if (_cursor.isNull(_cursorIndexOfClickTarget)) {
          _tmpClickTarget = null;
        } else {
          _tmpClickTarget = _cursor.getString(_cursorIndexOfClickTarget);
        }
        _item.setClickTarget(_tmpClickTarget);
        final String _tmpSourcePage;
        if (_cursor.isNull(_cursorIndexOfSourcePage)) {
          _tmpSourcePage = null;
        } else {
          _tmpSourcePage = _cursor.getString(_cursorIndexOfSourcePage);
        }
        _item.setSourcePage(_tmpSourcePage);
        final String _tmpDestinationPage;
        if (_cursor.isNull(_cursorIndexOfDestinationPage)) {
          _tmpDestinationPage = null;
        } else {
          _tmpDestinationPage = _cursor.getString(_cursorIndexOfDestinationPage);
        }
        _item.setDestinationPage(_tmpDestinationPage);
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item.setReferrer(_tmpReferrer);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpSearchQuery;
        if (_cursor.isNull(_cursorIndexOfSearchQuery)) {
          _tmpSearchQuery = null;
        } else {
          _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
        }
        _item.setSearchQuery(_tmpSearchQuery);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final String _tmpPositionIndex;
        if (_cursor.isNull(_cursorIndexOfPositionIndex)) {
          _tmpPositionIndex = null;
        } else {
          _tmpPositionIndex = _cursor.getString(_cursorIndexOfPositionIndex);
        }
        _item.setPositionIndex(_tmpPositionIndex);
        final Integer _tmpXPosition;
        if (_cursor.isNull(_cursorIndexOfXPosition)) {
          _tmpXPosition = null;
        } else {
          // atyf is read with getInt into an Integer, matching the Integer value that was bound at
          // position 20.
          _tmpXPosition = _cursor.getInt(_cursorIndexOfXPosition);
        }
        _item.setXPosition(_tmpXPosition);
        final Integer _tmpYPosition;
        if (_cursor.isNull(_cursorIndexOfYPosition)) {
          _tmpYPosition = null;
        } else {
          _tmpYPosition = _cursor.getInt(_cursorIndexOfYPosition);
        }
        _item.setYPosition(_tmpYPosition);
        final String _tmpNetworkStatus;
        if (_cursor.isNull(_cursorIndexOfNetworkStatus)) {
          _tmpNetworkStatus = null;
        } else {
          _tmpNetworkStatus = _cursor.getString(_cursorIndexOfNetworkStatus);
        }
        _item.setNetworkStatus(_tmpNetworkStatus);
        final Integer _tmpDurationMs;
        if (_cursor.isNull(_cursorIndexOfDurationMs)) {
          _tmpDurationMs = null;
        } else {
          _tmpDurationMs = _cursor.getInt(_cursorIndexOfDurationMs);
        }
        _item.setDurationMs(_tmpDurationMs);
        final Integer _tmpClickCount;
        if (_cursor.isNull(_cursorIndexOfClickCount)) {
          _tmpClickCount = null;
        } else {
          _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        }
        _item.setClickCount(_tmpClickCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and then returning the pooled query it
      // was opened from.
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every row whose pkSessionId equals sessionId, that is, all events inserted with that
  // accountId; if none match, nothing changes and no error is raised.
  @Override
  public void deleteById(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the single shared compiled DELETE; the finally block must hand it back with release
    // so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    // The bound delete runs inside an explicit transaction so it commits as one unit.
    __db.beginTransaction();
    try {
      // The deleted-row count that executeUpdateDelete returns is dropped, so callers cannot tell
      // whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; after an exception it rolls
      // the delete back. The statement is released after the transaction closes, in the same
      // finally block, so a failure does not keep it borrowed.
      __db.endTransaction();
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  // Inserts one event in its own transaction and returns the row id; when clickId was 0, that is
  // the key SQLite supplied.
  @Override
  public long insert(final GeClickEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, as OR ABORT does on a constraint conflict, setTransactionSuccessful
      // is skipped and endTransaction rolls back before the exception propagates.
      final long _result = __insertionAdapterOfGeClickEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
