/*
 * Implements TransEventDao against a Room database, mapping TransEventEntry rows to objects. The
 * attributes map is stored as a JSON string through the shared GsonHolder Gson. Insert and delete
 * each run their adapter inside their own transaction. The two reads use a pooled RoomSQLiteQuery
 * and a cursor, both released in finally blocks. Rows come back in whatever order SQLite scans
 * them, since the select has no ORDER BY.
 */
package com.galsavik;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public final class TransEventDao_Impl implements TransEventDao {
    public final RoomDatabase database;
    public final TransEventInsertAdapter insertAdapter;
    public final TransEventDeleteAdapter deleteAdapter;

    public TransEventDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new TransEventInsertAdapter(roomDatabase);
        this.deleteAdapter = new TransEventDeleteAdapter(roomDatabase);
        new TransEventUpdateAdapter(roomDatabase);
        new DeleteTransEventRangeStatement(roomDatabase);
        new DeleteTransEventByIdStatement(roomDatabase);
    }

    @Override
    public final void deleteTransEvent(TransEventEntry transEventEntry) {
        // Room rejects this call from inside a suspending transaction; the delete commits only if
        // setTransactionSuccessful is reached.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Matches on the entry's rowId; an entry whose rowId is null matches no row.
            deleteAdapter.handle(transEventEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertTransEvent(TransEventEntry transEventEntry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR ABORT makes a conflicting rowId throw, which skips
            // setTransactionSuccessful so endTransaction rolls back.
            insertAdapter.insert(transEventEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getTransEvents(int limit) {
        // Two placeholders hold the limit and an offset fixed at 0, so getTransEvents(50) returns
        // at most the first 50 rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TransEventEntry LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws before any row
            // is read.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
            int attributesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            // Sized to the cursor's row count so the list does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                TransEventEntry transEventEntry = new TransEventEntry();
                // Each nullable column maps to null rather than a default, so a NULL rowId stays
                // null on the entry.
                transEventEntry.rowId = cursor.isNull(rowIdIndex) ? null : Integer.valueOf(cursor.getInt(rowIdIndex));
                transEventEntry.eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                transEventEntry.eventName = cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex);
                transEventEntry.eventType = cursor.isNull(eventTypeIndex) ? null : cursor.getString(eventTypeIndex);
                String string = cursor.isNull(attributesIndex) ? null : cursor.getString(attributesIndex);
                Gson gson = GsonHolder.gson;
                // Gson parses the JSON back into Map<String, Object>, and its default handling
                // turns JSON numbers into Double, so an attribute stored as 5 reads back as 5.0.
                transEventEntry.attributes = string == null ? null : (Map) gson.fromJson(string, new StringObjectMapTypeToken().getType());
                arrayList.add(transEventEntry);
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are both handed back even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int getCount() {
        // COUNT(*) yields one row; the moveToFirst check leaves count at 0 if none arrives.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TransEventEntry", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
