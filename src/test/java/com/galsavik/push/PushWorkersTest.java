package com.galsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galsavik.MessageRepository;
import com.galsavik.analytics.core.BatchWorker;
import com.galsavik.analytics.core.TransLytics;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.analytics.model.TransEventDatabase;
import com.galsavik.notificationcenter.db.MessageDatabase;
import com.galsavik.notificationcenter.scheduler.NotificationWorker;
import com.galsavik.push.cdn.CdnLogWorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.PushServer;

/** The push workers, run through WorkManager as the app schedules them. */
@RunWith(RobolectricTestRunner.class)
public class PushWorkersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PushServer server;

    @Before
    public void setUp() throws Exception {
        server = (PushServer) new PushServer().start();
        PushTestSupport.freshState(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WorkInfo.State run(Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(worker);
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
    }

    @Test
    public void cdnLogWorkerStoresThePushLogConfig() throws Exception {
        server.logErrorOnly = true;
        server.logSuccessOnly = false;
        long before = System.currentTimeMillis();

        assertEquals(WorkInfo.State.SUCCEEDED, run(CdnLogWorkManager.class));

        SharedPreferences prefs = app.getSharedPreferences("PUSH_CLI_PREFS", 0);
        for (int i = 0; i < 100 && !prefs.contains("CDN_READ_CONFIG_TIME"); i++) Thread.sleep(50);
        assertTrue(prefs.getBoolean("CDN_LOG_ENABLED", false));
        assertTrue(prefs.getBoolean("CDN_ERROR_LOG_ENABLED", false));
        assertEquals(false, prefs.getBoolean("CDN_SUCCESS_LOG_ENABLED", true));
        assertTrue(prefs.getLong("CDN_READ_CONFIG_TIME", 0) >= before);
    }

    @Test
    public void notificationWorkerDeletesMessagesOlderThanTheStoredExpiry() throws Exception {
        app.getSharedPreferences("PUSH_NOTIFICATION_PREFS", 0).edit().putLong("MESSAGE_EXPIRY", 7L).commit();
        MessageDatabase database = Room.databaseBuilder(app, MessageDatabase.class, "NotificationCenterDB").build();
        MessageRepository.MessageRepositoryHolder.INSTANCE.messageDatabase = database;
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        long day = 86400000L;
        long now = System.currentTimeMillis();
        db.execSQL("INSERT INTO MessageEntry (id, is_read, created_ts, updated_ts) VALUES (?, 0, ?, 0)", new Object[] {"old", now - 8 * day});
        db.execSQL("INSERT INTO MessageEntry (id, is_read, created_ts, updated_ts) VALUES (?, 0, ?, 0)", new Object[] {"new", now - 6 * day});

        assertEquals(WorkInfo.State.SUCCEEDED, run(NotificationWorker.class));

        for (int i = 0; i < 100 && count(db) == 2; i++) Thread.sleep(50);
        try (Cursor rows = db.query("SELECT id FROM MessageEntry")) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("new", rows.getString(0));
        }
    }

    private static int count(SupportSQLiteDatabase db) {
        try (Cursor rows = db.query("SELECT COUNT(*) FROM MessageEntry")) {
            rows.moveToFirst();
            return rows.getInt(0);
        }
    }

    @Test
    public void batchWorkerWithoutPushAuthPostsNothingAndRetries() throws Exception {
        app.getSharedPreferences("PUSH_TRANS_CLI_PREFS", 0).edit().putInt("BATCH_TIMEOUT", 0).commit();
        TransEvent event = new TransEvent();
        event.setAttributes(new HashMap<>());
        event.addCommonFields(false, "e1", "MessageClicked", "MessageClicked", 0.0, 0.0, "");
        TransLytics.getInstance().setContext(app);
        TransLytics.getInstance().sendEvent(event);

        assertEquals(WorkInfo.State.ENQUEUED, run(BatchWorker.class));

        assertEquals(0, server.batches.size());
        assertEquals(1, TransEventDatabase.instance.getEventDao().getCount());
    }
}
