/*
 * Room deletion adapter that removes AnayliticsEventTable rows by messageId. bind fills the single
 * placeholder from the object's id and binds SQL NULL when the id is null, which matches no row.
 */
package com.galsavik;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageDatabase;

public final class CdnLogDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast throws ClassCastException for anything other than a CDNClientLogTable.
        CDNClientLogTable cDNClientLogTable = (CDNClientLogTable) obj;
        if (cDNClientLogTable.getMessageId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, cDNClientLogTable.getMessageId());
        }
    }

    public CdnLogDeleteAdapter(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `AnayliticsEventTable` WHERE `messageId` = ?";
    }
}
