/*
 * Binds a TransEventEntry to Room's update statement, which rewrites all five columns of the row
 * whose rowId matches. Positions 1 to 5 carry the new values in the SET order of createQuery, and
 * position 6 carries the rowId for the WHERE clause.
 */
package com.galsavik;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import java.util.Map;

public final class TransEventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TransEventUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        TransEventEntry transEventEntry = (TransEventEntry) obj;
        Integer rowId = transEventEntry.rowId;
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
        // Serialized with the same Gson and type token as on insert, so both paths store
        // attributes in one JSON format.
        String json = map == null ? null : gson.toJson(map, new StringObjectMapToken().getType());
        if (json == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, json);
        }
        // The same rowId is bound as the new value and as the match key, so this adapter never
        // changes a row's key. A null rowId matches no row and updates nothing.
        Integer whereRowId = transEventEntry.rowId;
        if (whereRowId == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, whereRowId.intValue());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR ABORT turns a constraint violation during the update into an exception instead of a
        // silent skip.
        return "UPDATE OR ABORT `TransEventEntry` SET `rowId` = ?,`eventId` = ?,`eventName` = ?,`eventType` = ?,`attributes` = ? WHERE `rowId` = ?";
    }
}
