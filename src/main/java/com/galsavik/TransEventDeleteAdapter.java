/*
 * Binds a TransEventEntry's rowId to Room's delete statement, so deletion matches on rowId alone
 * and the other fields are ignored.
 */
package com.galsavik;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TransEventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TransEventDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Integer rowId = ((TransEventEntry) obj).rowId;
        // A null rowId is bound as NULL, which matches no row under SQL equality, so nothing is
        // deleted.
        if (rowId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, rowId.intValue());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `TransEventEntry` WHERE `rowId` = ?";
    }
}
