package com.galsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.galsavik.TransEventEntry;
import com.galsavik.analytics.model.TransEventDatabase;
import com.galsavik.push.notification.TransparentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import stubserver.PushServer;

/** A notification tap: the clicked event is stored, the link opened, and the batch posted. */
@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {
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

    @Test
    public void clickSendsTheClickedEventOpensTheUrlAndTheBatchIsPosted() throws Exception {
        PushTestSupport.receivedPush(app, "m1", 7);
        app.getSharedPreferences("PUSH_CLI_PREFS", 0).edit().putString("AUTH_HEADER", "Bearer tok-7")
                .putString("AuthTokenType", "FCM_ANDROID").putString("FCM_TOKEN", "fcm-1").commit();
        app.getSharedPreferences("PUSH_TRANS_CLI_PREFS", 0).edit().putInt("BATCH_TIMEOUT", 0).commit();

        Intent tap = new Intent(app, TransparentActivity.class).putExtra("messageID", "m1")
                .putExtra("url", "https://play.games.example/play/123").putExtra("notificationId", 7);
        // MessageTransaction prints, and swallows, a failure to store the tapped row
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(errors, true));
        TransparentActivity activity;
        try {
            activity = Robolectric.buildActivity(TransparentActivity.class, tap).setup().get();
        } finally {
            System.setErr(err);
        }

        assertFalse(errors.toString(), errors.toString().contains("SQLiteConstraintException"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.games.example/play/123", opened.getDataString());
        assertTrue(activity.isFinishing());
        List<TransEventEntry> stored = TransEventDatabase.instance.getEventDao().getTransEvents(10);
        assertEquals(1, stored.size());
        assertEquals("MessageClicked", stored.get(0).eventName);
        assertEquals("m1", stored.get(0).attributes.get("messageId"));
        assertEquals("fcm-1", stored.get(0).attributes.get("deviceId"));

        WorkManager workManager = WorkManager.getInstance(app);
        WorkInfo batch = workManager.getWorkInfosForUniqueWork("BatchWorker").get().get(0);
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(batch.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(batch.getId()).get().getState());

        assertEquals(1, server.batches.size());
        JSONObject posted = server.batches.get(0);
        assertEquals("Bearer tok-7", posted.getString("auth"));
        assertEquals("tok-7", posted.getJSONObject("metadata").getString("subscriberId"));
        assertEquals("Android", posted.getJSONObject("metadata").getString("deviceSubType"));
        JSONObject event = posted.getJSONArray("events").getJSONObject(0);
        assertEquals("camp-42", event.getString("campaignId"));
        assertEquals("2024-05-01", event.getString("reqDate"));
        assertEquals(0, TransEventDatabase.instance.getEventDao().getCount());
    }

    @Test
    public void actionButtonTapOnlyCancelsTheNotification() {
        PushTestSupport.receivedPush(app, "m2", 8);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(8, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());

        Intent tap = new Intent(app, TransparentActivity.class).putExtra("actionButtonClick", true)
                .putExtra("messageID", "m2").putExtra("url", "https://play.games.example/x").putExtra("notificationId", 8);
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, tap).setup().get();

        assertNull(shadowOf(manager).getNotification(8));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(TransEventDatabase.instance);
        assertTrue(activity.isFinishing());
    }
}
