/*
 * Reusable Room statement that deletes every MessageEntry row with created_ts at or below argument
 * 1; for example, 1000 also removes rows stamped exactly 1000.
 */
package com.galsavik;

import androidx.room.SharedSQLiteStatement;

import com.galsavik.notificationcenter.db.MessageDatabase;

public final class MessageDeleteOlderStatement extends SharedSQLiteStatement {
    public MessageDeleteOlderStatement(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from MessageEntry where created_ts <= ?";
    }
}
