package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.session.store.DatabaseManager;
import app.session.store.SessionRecord;

import com.cloud.datagrinchsdk.utils.services.EventSyncService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PaymentServer;

/**
 * Job 5: the checkout's payment events go through EventSyncService into the analytics database,
 * and the next checkout, which closes that session, syncs them to the DataGrinch stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private PaymentServer server;

    @Before
    public void startServer() throws Exception {
        server = Checkout.server();
        DatabaseManager.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the EventSyncService tasks the app started, in order, as the service's worker would. */
    private static void runSyncService() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (EventSyncService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(EventSyncService.class, intent).create().get().onHandleIntent(intent);
            }
        }
    }

    @Test
    public void paymentEventsAreLoggedAndSyncedByTheNextCheckout() throws Exception {
        Checkout first = Checkout.start("101", "txn-token");
        first.awaitDestination(R.id.navPaymentModes);
        first.activity.getOnBackPressedDispatcher().onBackPressed();
        first.click(R.id.tv_yes);
        first.awaitResult();
        first.await("logged events", () -> {
            runSyncService();
            return DatabaseManager.getInstance(first.activity).queryFirstInt("select count(*) from LogsTable") >= 5;
        });
        assertTrue(server.analyticsBatches.isEmpty());

        Checkout second = Checkout.start("101", "txn-token");
        second.await("synced batch", () -> {
            runSyncService();
            return !server.analyticsBatches.isEmpty();
        });
        // Events logged while the first one is still starting the session carry no session id
        // and wait for a later sync, so the check uses events logged after the start.
        String batch = server.analyticsBatches.toString();
        assertTrue(batch, batch.contains("JPSTBCLSSKURES") && batch.contains("JPSTBCLSBACKBT"));
    }

    @Test
    public void sessionsAreSavedAfterUpgradingAVersion6Database() {
        Context context = RuntimeEnvironment.getApplication();
        context.getDatabasePath("DataGrinch").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("DataGrinch"), null);
        old.execSQL("create table SessionInfo(SessionId text, DefaultInfo text not null, isOfflineSession boolean default 0, "
                + "IsCurrentSession boolean default 0, timestamp bigint not null, TimeZone text not null, "
                + "IsEndSession boolean default 0, SyncStatus integer default 0, unique(SessionId, timestamp))");
        old.execSQL("create table LogsTable(SessionId text not null, Type text not null, LoggedData text not null, "
                + "timestamp bigint not null, SyncStatus integer default 0, unique(SessionId, timestamp))");
        old.setVersion(6);
        old.close();
        SessionRecord record = new SessionRecord();
        record.sessionId = "s-1";
        record.defaultInfo = "{}";
        record.timestamp = 1000;
        record.timeZone = "Asia/Kolkata";
        DatabaseManager.getInstance(context).saveSession(record);
        assertEquals(1, DatabaseManager.getInstance(context).queryFirstInt("select count(*) from SessionInfo"));
    }
}
