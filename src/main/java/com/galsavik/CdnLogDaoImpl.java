/*
 * Implements CdnLogDao over Room's low-level adapters for the AnayliticsEventTable table of
 * MessageDatabase, mapping CDNClientLogTable objects to rows by hand. Each write runs in its own
 * transaction opened and closed here. The read binds a query and converts the first matching row
 * back into an object. All three methods first assert that no suspending transaction is active,
 * and all run synchronously on the calling thread.
 */
package com.galsavik;

import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageDatabase;

public final class CdnLogDaoImpl implements CdnLogDao {
    /**
     * Passed to every adapter built in the constructor; the methods also use it to open
     * transactions and run queries.
     */
    public final RoomDatabase database;
    public final CdnLogDeleteAdapter deleteAdapter;
    public final CdnLogInsertAdapter insertAdapter;
    /**
     * Wraps the insert adapter and the update adapter; insert goes through it rather than through
     * insertAdapter directly.
     */
    public final EntityUpsertionAdapter<CDNClientLogTable> upsertAdapter;

    /**
     * The adapters are built once here and held for the life of this object.
     */
    public CdnLogDaoImpl(MessageDatabase messageDatabase) {
        this.database = messageDatabase;
        this.insertAdapter = new CdnLogInsertAdapter(messageDatabase);
        this.deleteAdapter = new CdnLogDeleteAdapter(messageDatabase);
        // insert stores the row its callers read back: a row with the same messageId is updated.
        this.upsertAdapter = new EntityUpsertionAdapter<>(insertAdapter, new CdnLogUpdateAdapter(messageDatabase));
        // Created but not kept; no method here uses it.
        new CdnLogDeleteByMessageIdStatement(messageDatabase);
    }

    @Override
    public final void delete(CDNClientLogTable cDNClientLogTable) {
        // setTransactionSuccessful() runs only if handle() does not throw, and endTransaction()
        // runs on every path. Moving a call out of try or finally changes that pairing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(cDNClientLogTable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * If the INSERT fails with a unique-constraint conflict, EntityUpsertionAdapter runs the
     * UPDATE keyed on messageId instead, and both happen inside the one transaction opened here.
     */
    @Override
    public final void insert(CDNClientLogTable cDNClientLogTable) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.upsertAdapter.upsert(cDNClientLogTable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose messageId equals the argument, or null when no row matches.
     */
    @Override
    public final CDNClientLogTable findByMessageId(String messageId) {
        CDNClientLogTable cDNClientLogTable;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AnayliticsEventTable WHERE messageId = ?", 1);
        // A null id binds SQL NULL, and messageId = NULL is never true in SQLite, so
        // findByMessageId(null) returns null.
        if (messageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, messageId);
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter, but
            // getColumnIndexOrThrow throws IllegalArgumentException if any named column is
            // missing.
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
            int topicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topicName");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceID");
            int serialNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNo");
            int modelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelName");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int regIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regId");
            int msgViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "msgViewed");
            int msgClickedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "msgClicked");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventCategory");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
            int ntTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ntType");
            int notificationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationID");
            int reqTmsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reqTms");
            int reqDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reqDate");
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                // Fifteen columns go through the constructor, and serialNo, modelName, reqTms and
                // reqDate are set afterwards. Text columns become null through isNull checks,
                // while timestamp, ntType and notificationID are read without null checks.
                // msgViewed and msgClicked become true for any non-zero integer.
                cDNClientLogTable = new CDNClientLogTable(cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex), cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex), cursor.isNull(topicNameIndex) ? null : cursor.getString(topicNameIndex), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex), cursor.getLong(timestampIndex), cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex), cursor.isNull(regIdIndex) ? null : cursor.getString(regIdIndex), cursor.getInt(msgViewedIndex) != 0, cursor.getInt(msgClickedIndex) != 0, cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex), cursor.isNull(eventCategoryIndex) ? null : cursor.getString(eventCategoryIndex), cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex), cursor.getInt(ntTypeIndex), cursor.getInt(notificationIdIndex));
                cDNClientLogTable.setSerialNo(cursor.isNull(serialNoIndex) ? null : cursor.getString(serialNoIndex));
                cDNClientLogTable.setModelName(cursor.isNull(modelNameIndex) ? null : cursor.getString(modelNameIndex));
                cDNClientLogTable.setReqTms(cursor.isNull(reqTmsIndex) ? null : cursor.getString(reqTmsIndex));
                cDNClientLogTable.setReqDate(cursor.isNull(reqDateIndex) ? null : cursor.getString(reqDateIndex));
            } else {
                cDNClientLogTable = null;
            }
            return cDNClientLogTable;
        } finally {
            // The cursor is closed and the query is returned to Room's shared pool on every path,
            // including a missing-column exception, so the query must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
