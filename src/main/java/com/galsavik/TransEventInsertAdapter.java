/*
 * Binds each TransEventEntry field to the five placeholders of Room's insert statement, in the
 * column order listed in createQuery, writing NULL for any null field. The attributes map is
 * turned into a JSON string with the shared Gson before binding.
 */
package com.galsavik;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import java.util.Map;

public final class TransEventInsertAdapter extends EntityInsertionAdapter {
    public TransEventInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        TransEventEntry transEventEntry = (TransEventEntry) obj;
        Integer rowId = transEventEntry.rowId;
        // Positions 1 to 5 must stay in step with the column list in createQuery; reordering
        // either side shifts values into the wrong columns.
        if (rowId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, rowId.intValue());
        }
        String eventId = transEventEntry.eventId;
        if (eventId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, eventId);
        }
        String eventName = transEventEntry.eventName;
        if (eventName == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, eventName);
        }
        String eventType = transEventEntry.eventType;
        if (eventType == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, eventType);
        }
        Map<String, Object> map = transEventEntry.attributes;
        Gson gson = GsonHolder.gson;
        // For example a map {count=3} is bound as the string {"count":3} at position 5, and an
        // empty map as {}.
        String json = map == null ? null : gson.toJson(map, new StringObjectMapToken().getType());
        if (json == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, json);
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR ABORT makes a conflicting insert fail and throw instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `TransEventEntry` (`rowId`,`eventId`,`eventName`,`eventType`,`attributes`) VALUES (?,?,?,?,?)";
    }
}
