/*
 * Runnable that deletes stored messages older than a cutoff time fixed at construction, working
 * through the shared MessageRepository's database and its message DAO.
 */
package com.galsavik;

import android.util.Log;

public final class ExpiredMessageDeleteTask implements Runnable {
    public final MessageRepository holder = MessageRepository.MessageRepositoryHolder.INSTANCE;
    public final long cutoffTime;

    public ExpiredMessageDeleteTask(long cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // onResult runs the delete-older statement with this cutoff; if it throws, the
            // exception is caught and the log line is skipped.
            this.holder.messageDatabase.getMessageDao().onResult(this.cutoffTime);
            Log.i("PCM", "deleted all expired messages from database " + this.cutoffTime);
        } catch (Exception ignored) {
        }
    }
}
