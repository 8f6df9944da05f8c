/*
 * Supplies Room with a reusable SQL statement that removes every row from the MessageEntry table;
 * callers acquire it, execute it and release it back.
 */
package com.galsavik;

import androidx.room.SharedSQLiteStatement;

import com.galsavik.notificationcenter.db.MessageDatabase;

public final class DeleteAllMessagesStatement extends SharedSQLiteStatement {
    public DeleteAllMessagesStatement(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from MessageEntry";
    }
}
