/*
 * Implements the message DAO's result callback on a Room MessageDatabase, building its insert,
 * update and delete statements once in the constructor. onResult deletes older messages inside a
 * single transaction, binding the given value to the delete statement's one placeholder.
 */
package com.galsavik;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.notificationcenter.db.MessageDatabase;

public final class MessageDao_Impl implements ResultCallback {
    public final RoomDatabase database;
    public final MessageInsertAdapter insertAdapter;
    public final MessageUpdateAdapter updateAdapter;
    public final MessageDeleteOlderStatement deleteOlderThanStatement;
    public final MessageDeleteByIdStatement deleteByIdStatement;
    public final DeleteAllMessagesStatement deleteAllStatement;

    public MessageDao_Impl(MessageDatabase messageDatabase) {
        this.database = messageDatabase;
        this.insertAdapter = new MessageInsertAdapter(messageDatabase);
        this.updateAdapter = new MessageUpdateAdapter(messageDatabase);
        this.deleteOlderThanStatement = new MessageDeleteOlderStatement(messageDatabase);
        this.deleteByIdStatement = new MessageDeleteByIdStatement(messageDatabase);
        this.deleteAllStatement = new DeleteAllMessagesStatement(messageDatabase);
    }

    @Override
    public final void onResult(final long j) {
        // Fails fast when called inside a suspending Room transaction, which this blocking path
        // cannot join.
        this.database.assertNotSuspendingTransaction();
        // Acquired statements are pooled; the release in the finally block hands it back so the
        // next call can reuse it.
        SupportSQLiteStatement statement = this.deleteOlderThanStatement.acquire();
        statement.bindLong(1, j);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this flag endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOlderThanStatement.release(statement);
        }
    }
}
