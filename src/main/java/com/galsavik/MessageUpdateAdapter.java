/*
 * Room update adapter that overwrites a stored MessageEntry row with every field of the given
 * object. Placeholders 1 to 7 set the seven columns in the order listed by createQuery, and
 * placeholder 8 in the WHERE clause selects the row by id.
 */
package com.galsavik;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.notificationcenter.db.MessageDatabase;
import com.galsavik.notificationcenter.db.MessageEntry;

public final class MessageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        MessageEntry messageEntry = (MessageEntry) obj;
        if (messageEntry.getMessageId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, messageEntry.getMessageId());
        }
        if (messageEntry.payload == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, messageEntry.payload);
        }
        if (messageEntry.getSourceId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, messageEntry.getSourceId());
        }
        if (messageEntry.getType() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, messageEntry.getType());
        }
        // is_read becomes 1 or 0, and both timestamps are bound unconditionally.
        supportSQLiteStatement.bindLong(5, messageEntry.isRead() ? 1 : 0);
        supportSQLiteStatement.bindLong(6, messageEntry.getCreatedTs());
        supportSQLiteStatement.bindLong(7, messageEntry.getUpdatedTs());
        // The id is bound again at 8 for the WHERE clause, so the row keeps its key; a null id
        // matches no row and nothing is updated.
        if (messageEntry.getMessageId() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, messageEntry.getMessageId());
        }
    }

    public MessageUpdateAdapter(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation instead of replacing a conflicting row.
        StringBuilder sb = new StringBuilder("UPDATE OR ABORT `MessageEntry` SET `id` = ?,`payload` = ?,`sourceId` = ?,`type` = ?,`is_read` = ?,`created_ts` = ?,`updated_ts` = ? WHERE `id` = ?");
        return sb.toString();
    }
}
