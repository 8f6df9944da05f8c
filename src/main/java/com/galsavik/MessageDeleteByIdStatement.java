/*
 * Reusable Room statement that deletes the MessageEntry row whose id equals argument 1; binding
 * null matches no row.
 */
package com.galsavik;

import androidx.room.SharedSQLiteStatement;

import com.galsavik.notificationcenter.db.MessageDatabase;

public final class MessageDeleteByIdStatement extends SharedSQLiteStatement {
    public MessageDeleteByIdStatement(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from MessageEntry where id = ?";
    }
}
