/*
 * Supplies Room with a reusable statement deleting a window of TransEventEntry rows. The first
 * placeholder is the count and the second the offset, so binding 10 and 0 removes the first ten
 * rows the subquery yields.
 */
package com.galsavik;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTransEventRangeStatement extends SharedSQLiteStatement {
    public DeleteTransEventRangeStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE  FROM TransEventEntry WHERE rowId IN (SELECT rowId FROM TransEventEntry LIMIT ? OFFSET ?)";
    }
}
