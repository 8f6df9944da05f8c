package com.galsavik.gamificationengine.analytics.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.gamificationengine.analytics.database.entity.GEAppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data-access implementation for the GEAppSession table, in the form of the other DAOs.
 * Columns map to fields as GEAppTracker fills them: sessionId is the row id, asid holds appName,
 * alt holds duration (the open time), aet holds endTime and dur holds count.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GEAppSessionDao_Impl implements GEAppSessionDao {
  private static final String[] __columns = {"sessionId", "aid", "ts", "ect", "src", "sdv", "san", "sav", "pf", "asid", "alt", "aet", "dur", "loc", "dvc"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GEAppSession> __insertionAdapterOfGEAppSession;

  private final EntityDeletionOrUpdateAdapter<GEAppSession> __deletionAdapterOfGEAppSession;

  private final EntityDeletionOrUpdateAdapter<GEAppSession> __updateAdapterOfGEAppSession;

  public GEAppSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGEAppSession = new EntityInsertionAdapter<GEAppSession>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GEAppSession` (`id`,`sessionId`,`aid`,`ts`,`ect`,`src`,`sdv`,`san`,`sav`,`pf`,`asid`,`alt`,`aet`,`dur`,`loc`,`dvc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GEAppSession value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfGEAppSession = new EntityDeletionOrUpdateAdapter<GEAppSession>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GEAppSession` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GEAppSession value) {
        stmt.bindLong(1, value.getSessionId());
      }
    };
    this.__updateAdapterOfGEAppSession = new EntityDeletionOrUpdateAdapter<GEAppSession>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GEAppSession` SET `id` = ?,`sessionId` = ?,`aid` = ?,`ts` = ?,`ect` = ?,`src` = ?,`sdv` = ?,`san` = ?,`sav` = ?,`pf` = ?,`asid` = ?,`alt` = ?,`aet` = ?,`dur` = ?,`loc` = ?,`dvc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GEAppSession value) {
        __bind(stmt, value);
        stmt.bindLong(17, value.getSessionId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private static void __bind(SupportSQLiteStatement stmt, GEAppSession value) {
    stmt.bindLong(1, value.getSessionId());
    final Object[] _values = {value.getUserId(), value.getDeviceId(), value.getStartTime(), value.getScreenName(), value.getNetworkType(), value.getOsVersion(), value.getSource(), value.getAppVersion(), value.getCarrier(), value.getAppName(), value.getDuration(), value.getEndTime(), value.getCount(), value.getLocation(), value.getDeviceModel()};
    for (int _i = 0; _i < _values.length; _i++) {
      if (_values[_i] == null) {
        stmt.bindNull(_i + 2);
      } else if (_values[_i] instanceof Long) {
        stmt.bindLong(_i + 2, (Long) _values[_i]);
      } else {
        stmt.bindString(_i + 2, (String) _values[_i]);
      }
    }
  }

  private static GEAppSession __entityCursorConverter(Cursor _cursor) {
    final int[] _index = new int[__columns.length];
    for (int _i = 0; _i < __columns.length; _i++) {
      _index[_i] = CursorUtil.getColumnIndexOrThrow(_cursor, __columns[_i]);
    }
    final GEAppSession _item = new GEAppSession();
    _item.setSessionId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setUserId(_cursor.isNull(_index[0]) ? null : _cursor.getString(_index[0]));
    _item.setDeviceId(_cursor.isNull(_index[1]) ? null : _cursor.getString(_index[1]));
    _item.setStartTime(_cursor.isNull(_index[2]) ? null : _cursor.getLong(_index[2]));
    _item.setScreenName(_cursor.isNull(_index[3]) ? null : _cursor.getString(_index[3]));
    _item.setNetworkType(_cursor.isNull(_index[4]) ? null : _cursor.getString(_index[4]));
    _item.setOsVersion(_cursor.isNull(_index[5]) ? null : _cursor.getString(_index[5]));
    _item.setSource(_cursor.isNull(_index[6]) ? null : _cursor.getString(_index[6]));
    _item.setAppVersion(_cursor.isNull(_index[7]) ? null : _cursor.getString(_index[7]));
    _item.setCarrier(_cursor.isNull(_index[8]) ? null : _cursor.getString(_index[8]));
    _item.setAppName(_cursor.isNull(_index[9]) ? null : _cursor.getString(_index[9]));
    _item.setDuration(_cursor.isNull(_index[10]) ? null : _cursor.getLong(_index[10]));
    _item.setEndTime(_cursor.isNull(_index[11]) ? null : _cursor.getLong(_index[11]));
    _item.setCount(_cursor.isNull(_index[12]) ? null : _cursor.getLong(_index[12]));
    _item.setLocation(_cursor.isNull(_index[13]) ? null : _cursor.getString(_index[13]));
    _item.setDeviceModel(_cursor.isNull(_index[14]) ? null : _cursor.getString(_index[14]));
    return _item;
  }

  private List<GEAppSession> __query(final String _sql, final Long _arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _arg == null ? 0 : 1);
    if (_arg != null) {
      _statement.bindLong(1, _arg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GEAppSession> _result = new ArrayList<GEAppSession>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GEAppSession> getAll() {
    return __query("SELECT * FROM GEAppSession", null);
  }

  @Override
  public GEAppSession findById(final long id) {
    final List<GEAppSession> _result = __query("SELECT * FROM GEAppSession WHERE id = ? LIMIT 1", id);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public GEAppSession findByAlt(final long alt) {
    final List<GEAppSession> _result = __query("SELECT * FROM GEAppSession WHERE alt = ? LIMIT 1", alt);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public long insert(final GEAppSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGEAppSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GEAppSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGEAppSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GEAppSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGEAppSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
