/*
 * Supplies Room with a reusable statement that deletes the single TransEventEntry row whose rowId
 * is bound to its one placeholder.
 */
package com.galsavik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTransEventByIdStatement extends SharedSQLiteStatement {
    public DeleteTransEventByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM TransEventEntry WHERE rowId = ?";
    }
}
