/*
 * Reusable Room statement that deletes AnayliticsEventTable rows by messageId; the caller binds
 * argument 1 before executing it.
 */
package com.galsavik;

import androidx.room.SharedSQLiteStatement;

import com.galsavik.push.RoomDB.MessageDatabase;

public final class CdnLogDeleteByMessageIdStatement extends SharedSQLiteStatement {
    public CdnLogDeleteByMessageIdStatement(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AnayliticsEventTable WHERE messageId = ?";
    }
}
