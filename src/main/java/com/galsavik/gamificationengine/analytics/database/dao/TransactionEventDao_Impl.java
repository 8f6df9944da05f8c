/*
 * Stores and reads TransactionEvent rows in an SQLite table through Room: one event is inserted
 * and its new row id returned, the events with a given pkSessionId are listed, and those same
 * events can be deleted together. Both writes run inside a transaction that is begun and ended on
 * the RoomDatabase passed to the constructor. The read runs a one-off query and copies each cursor
 * row into a new TransactionEvent. The constructor builds the insert statement holder and the
 * shared delete-by-session statement once, and insertEvent and deleteBySessionId reuse them on
 * every call.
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
import com.galsavik.gamificationengine.analytics.database.entity.TransactionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TransactionEventDao against the single RoomDatabase held in __db, with hand-listed
 * columns that must stay in step with the TransactionEvent table.
 */
public final class TransactionEventDao_Impl implements TransactionEventDao {
  /**
   * The database that every statement, query and transaction in this class runs on; each adapter
   * below is built with this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT for TransactionEvent and binds all twenty columns of one event; insertEvent
   * relies on it.
   */
  private final EntityInsertionAdapter<TransactionEvent> __insertionAdapterOfTransactionEvent;

  /**
   * Deletes a single TransactionEvent row, matching the id column against getTransactionId().
   */
  private final EntityDeletionOrUpdateAdapter<TransactionEvent> __deletionAdapterOfTransactionEvent;

  private final EntityDeletionOrUpdateAdapter<GeClickEvent> __updateAdapterOfGeClickEvent;

  /**
   * One DELETE statement shared across calls: deleteBySessionId acquires it, binds a session id
   * and hands it back each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  /**
   * Only creates the statement holders; the SQL each one returns from createQuery is what runs
   * when a method later uses it.
   */
  public TransactionEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransactionEvent = new EntityInsertionAdapter<TransactionEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an event built with id 0 gets a row id
        // picked by SQLite, while an id such as 42 is written as 42. OR ABORT makes a clash on a
        // unique key throw a constraint exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `TransactionEvent` (`id`,`pkSessionId`,`aid`,`ts`,`ect`,`src`,`sdv`,`san`,`sav`,`pf`,`asid`,`pgid`,`loc`,`dvc`,`cny`,`amt`,`sln`,`csln`,`cpid`,`pcid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TransactionEvent value) {
        // Placeholders are positional, so the bind order must match the column list: 1 is id, 2 is
        // pkSessionId, and so on to 20 for pcid. The id is a primitive long and is bound without a
        // null check, unlike the other nineteen values.
        stmt.bindLong(1, value.getTransactionId());
        // Each boxed or String getter is bound as SQL NULL when absent and otherwise as a long or
        // a string. Getter names do not echo the column codes: getUserId fills pkSessionId,
        // getTransactionType fills aid, and so on in list order. Adding a column therefore means
        // changing the SQL list and this sequence together.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getTransactionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTransactionType());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAmount());
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMerchantId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReferenceId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChannel());
        }
        if (value.getPaymentMode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentMode());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountType());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBankName());
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getErrorMessage());
        }
        // The Integer values for amt, sln and csln are widened to long by bindLong;
        // getEventsBySessionId reads these columns back with getInt.
        if (value.getQuantity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getQuantity());
        }
        if (value.getRetryCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRetryCount());
        }
        if (value.getAttemptCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAttemptCount());
        }
        if (value.getExtraInfo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtraInfo());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRemarks());
        }
      }
    };
    // Reads only getTransactionId() from the event, so every other field of the passed object has
    // no effect on which row is removed.
    this.__deletionAdapterOfTransactionEvent = new EntityDeletionOrUpdateAdapter<TransactionEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TransactionEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TransactionEvent value) {
        stmt.bindLong(1, value.getTransactionId());
      }
    };
    this.__updateAdapterOfGeClickEvent = new EntityDeletionOrUpdateAdapter<GeClickEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GeClickEvent` SET `id` = ?,`pkSessionId` = ?,`aid` = ?,`ts` = ?,`ect` = ?,`src` = ?,`sdv` = ?,`san` = ?,`sav` = ?,`pf` = ?,`asid` = ?,`cpid` = ?,`pcid` = ?,`bid` = ?,`pgid` = ?,`cny` = ?,`loc` = ?,`dvc` = ?,`atyn` = ?,`atyf` = ?,`usrb` = ?,`pctp` = ?,`mxlt` = ?,`atmp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final GeClickEvent value) {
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
    // Removes every row whose pkSessionId equals the bound value. The lower-case table name still
    // matches TransactionEvent because SQLite compares identifiers without regard to case.
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transactionevent WHERE pkSessionId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the new row as reported by insertAndReturnId.
   * assertNotSuspendingTransaction throws if the call is made from inside a suspending Room
   * transaction.
   */
  @Override
  public long insertEvent(final TransactionEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only when the insert returns normally; endTransaction
      // still runs in finally.
      long _result = __insertionAdapterOfTransactionEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert throws, for example on an OR ABORT key clash, the transaction ends without
      // being marked successful, so it is rolled back and the exception reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public List<TransactionEvent> getEventsBySessionId(final long sessionId) {
    // Matches on pkSessionId, the column that insertEvent fills from getUserId(), so a stored
    // event is found by the value of that getter.
    final String _sql = "SELECT * FROM transactionevent WHERE pkSessionId=?";
    // Takes a pooled query with one argument slot; the finally block hands it back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied and the null passes no cancellation signal; no
    // transaction is opened for this read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing, so a table without, say, pcid
      // fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkSessionId");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfEct = CursorUtil.getColumnIndexOrThrow(_cursor, "ect");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfSdv = CursorUtil.getColumnIndexOrThrow(_cursor, "sdv");
      final int _cursorIndexOfSan = CursorUtil.getColumnIndexOrThrow(_cursor, "san");
      final int _cursorIndexOfSav = CursorUtil.getColumnIndexOrThrow(_cursor, "sav");
      final int _cursorIndexOfPf = CursorUtil.getColumnIndexOrThrow(_cursor, "pf");
      final int _cursorIndexOfAsid = CursorUtil.getColumnIndexOrThrow(_cursor, "asid");
      final int _cursorIndexOfPgid = CursorUtil.getColumnIndexOrThrow(_cursor, "pgid");
      final int _cursorIndexOfLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "loc");
      final int _cursorIndexOfDvc = CursorUtil.getColumnIndexOrThrow(_cursor, "dvc");
      final int _cursorIndexOfCny = CursorUtil.getColumnIndexOrThrow(_cursor, "cny");
      final int _cursorIndexOfAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "amt");
      final int _cursorIndexOfSln = CursorUtil.getColumnIndexOrThrow(_cursor, "sln");
      final int _cursorIndexOfCsln = CursorUtil.getColumnIndexOrThrow(_cursor, "csln");
      final int _cursorIndexOfCpid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfPcid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcid");
      // The list is sized to the row count. When no row matches, the loop never runs and an empty
      // list is returned, never null.
      final List<TransactionEvent> _result = new ArrayList<TransactionEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransactionEvent _item;
        _item = new TransactionEvent();
        final long _tmpId;
        // id is read straight into a long with no null check, matching the primitive id that the
        // insert binds.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setTransactionId(_tmpId);
        final Long _tmpPkSessionId;
        // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null
        // instead of the 0 or empty value the typed getters would give.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpPkSessionId = null;
        } else {
          _tmpPkSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        // The column-to-setter pairing mirrors the insert binding (pkSessionId to setUserId, aid
        // to setTransactionType, and so on), so an inserted event reads back with the same values.
        _item.setUserId(_tmpPkSessionId);
        final String _tmpAid;
        if (_cursor.isNull(_cursorIndexOfAid)) {
          _tmpAid = null;
        } else {
          _tmpAid = _cursor.getString(_cursorIndexOfAid);
        }
        _item.setTransactionType(_tmpAid);
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        _item.setTimestamp(_tmpTs);
        final String _tmpEct;
        if (_cursor.isNull(_cursorIndexOfEct)) {
          _tmpEct = null;
        } else {
          _tmpEct = _cursor.getString(_cursorIndexOfEct);
        }
        _item.setCurrency(_tmpEct);
        final String _tmpSrc;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmpSrc = null;
        } else {
          _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        }
        _item.setAmount(_tmpSrc);
        final String _tmpSdv;
        if (_cursor.isNull(_cursorIndexOfSdv)) {
          _tmpSdv = null;
        } else {
          _tmpSdv = _cursor.getString(_cursorIndexOfSdv);
        }
        _item.setMerchantId(_tmpSdv);
        final String _tmpSan;
        if (_cursor.isNull(_cursorIndexOfSan)) {
          _tmpSan = null;
        } else {
          _tmpSan = _cursor.getString(_cursorIndexOfSan);
        }
        _item.setStatus(_tmpSan);
        final String _tmpSav;
        if (_cursor.isNull(_cursorIndexOfSav)) {
          _tmpSav = null;
        } else {
          _tmpSav = _cursor.getString(_cursorIndexOfSav);
        }
        _item.setReferenceId(_tmpSav);
        final String _tmpPf;
        if (_cursor.isNull(_cursorIndexOfPf)) {
          _tmpPf = null;
        } else {
          _tmpPf = _cursor.getString(_cursorIndexOfPf);
        }
        _item.setDescription(_tmpPf);
        final String _tmpAsid;
        if (_cursor.isNull(_cursorIndexOfAsid)) {
          _tmpAsid = null;
        } else {
          _tmpAsid = _cursor.getString(_cursorIndexOfAsid);
        }
        _item.setChannel(_tmpAsid);
        final String _tmpPgid;
        if (_cursor.isNull(_cursorIndexOfPgid)) {
          _tmpPgid = null;
        } else {
          _tmpPgid = _cursor.getString(_cursorIndexOfPgid);
        }
        _item.setPaymentMode(_tmpPgid);
        final String _tmpLoc;
        if (_cursor.isNull(_cursorIndexOfLoc)) {
          _tmpLoc = null;
        } else {
          _tmpLoc = _cursor.getString(_cursorIndexOfLoc);
        }
        _item.setAccountType(_tmpLoc);
        final String _tmpDvc;
        if (_cursor.isNull(_cursorIndexOfDvc)) {
          _tmpDvc = null;
        } else {
          _tmpDvc = _cursor.getString(_cursorIndexOfDvc);
        }
        _item.setBankName(_tmpDvc);
        final String _tmpCny;
        if (_cursor.isNull(_cursorIndexOfCny)) {
          _tmpCny = null;
        } else {
          _tmpCny = _cursor.getString(_cursorIndexOfCny);
        }
        _item.setErrorMessage(_tmpCny);
        final Integer _tmpAmt;
        if (_cursor.isNull(_cursorIndexOfAmt)) {
          _tmpAmt = null;
        } else {
          // amt, sln and csln are read with getInt into Integer, matching the Integer setters for
          // quantity, retry count and attempt count.
          _tmpAmt = _cursor.getInt(_cursorIndexOfAmt);
        }
        _item.setQuantity(_tmpAmt);
        final Integer _tmpSln;
        if (_cursor.isNull(_cursorIndexOfSln)) {
          _tmpSln = null;
        } else {
          _tmpSln = _cursor.getInt(_cursorIndexOfSln);
        }
        _item.setRetryCount(_tmpSln);
        final Integer _tmpCsln;
        if (_cursor.isNull(_cursorIndexOfCsln)) {
          _tmpCsln = null;
        } else {
          _tmpCsln = _cursor.getInt(_cursorIndexOfCsln);
        }
        _item.setAttemptCount(_tmpCsln);
        final String _tmpCpid;
        if (_cursor.isNull(_cursorIndexOfCpid)) {
          _tmpCpid = null;
        } else {
          _tmpCpid = _cursor.getString(_cursorIndexOfCpid);
        }
        _item.setExtraInfo(_tmpCpid);
        final String _tmpPcid;
        if (_cursor.isNull(_cursorIndexOfPcid)) {
          _tmpPcid = null;
        } else {
          _tmpPcid = _cursor.getString(_cursorIndexOfPcid);
        }
        _item.setRemarks(_tmpPcid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so a failed
      // read still returns the query slot to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBySessionId(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    // The session id is bound before beginTransaction, so the binding does not depend on the transaction state.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    __db.beginTransaction();
    try {
      // The delete runs inside its own transaction. If it throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls the delete back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction, in finally, so it returns to the shared
      // holder whether or not the delete throws.
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column here is bound and read as a plain long, int or
   * String, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
