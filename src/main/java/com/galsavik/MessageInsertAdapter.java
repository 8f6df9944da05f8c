/*
 * Room insertion adapter that writes a MessageEntry as a new row. createQuery lists seven columns,
 * and bind fills placeholders 1 to 7 in that order, binding SQL NULL for an absent id, payload,
 * sourceId or type.
 */
package com.galsavik;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.notificationcenter.db.MessageDatabase;
import com.galsavik.notificationcenter.db.MessageEntry;

public final class MessageInsertAdapter extends EntityInsertionAdapter {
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
        // is_read is stored as 1 or 0, and the two timestamps are bound as integers with no null
        // branch.
        supportSQLiteStatement.bindLong(5, messageEntry.isRead() ? 1 : 0);
        supportSQLiteStatement.bindLong(6, messageEntry.getCreatedTs());
        supportSQLiteStatement.bindLong(7, messageEntry.getUpdatedTs());
    }

    public MessageInsertAdapter(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR ABORT, inserting a conflicting existing key throws a constraint exception
        // rather than overwriting the stored row.
        StringBuilder sb = new StringBuilder("INSERT OR ABORT INTO `MessageEntry` (`id`,`payload`,`sourceId`,`type`,`is_read`,`created_ts`,`updated_ts`) VALUES (?,?,?,?,?,?,?)");
        return sb.toString();
    }
}
