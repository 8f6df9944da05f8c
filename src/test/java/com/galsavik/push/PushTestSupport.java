package com.galsavik.push;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.galsavik.DatabaseProvider;
import com.galsavik.MessageRepository;
import com.galsavik.analytics.model.TransEventDatabase;
import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageTransaction;

/** Shared set-up of the push tests: a fresh app state, and the log row a received push leaves. */
final class PushTestSupport {
    private PushTestSupport() {
    }

    /** Drops the databases a previous test opened, and runs WorkManager work on the calling thread. */
    static void freshState(Context context) {
        DatabaseProvider.instance = null;
        TransEventDatabase.instance = null;
        MessageRepository.MessageRepositoryHolder.INSTANCE.messageDatabase = null;
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** The log row that the push SDK writes when a notification arrives. */
    static CDNClientLogTable receivedPush(Context context, String messageId, int notificationId) {
        CDNClientLogTable row = new CDNClientLogTable(messageId, "image", "games", "device-1", "src-9",
                System.currentTimeMillis(), "camp-42", "reg-1", true, false, "MessageReceived", "push",
                "CDN", 2, notificationId);
        row.setReqDate("2024-05-01");
        MessageTransaction.getInstance().insertLog(context, row);
        return row;
    }
}
