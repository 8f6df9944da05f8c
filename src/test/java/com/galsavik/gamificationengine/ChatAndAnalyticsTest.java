package com.galsavik.gamificationengine;

import static com.galsavik.gamificationengine.SdkTestSupport.await;
import static com.galsavik.gamificationengine.SdkTestSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.galsavik.gamificationengine.analytics.GEAppTracker;
import com.galsavik.gamificationengine.chatdb.ChatDatabaseHelper;
import com.galsavik.gamificationengine.modal.ChatObject;
import com.galsavik.gamificationenginecrowns.activity.CrownsActivity;
import com.galsavik.jiogamestore.appEconomyBridge.chatBridge.ChatViewManager;
import com.galsavik.jiogamestore.appEconomyBridge.chatBridge.ChatViewPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;


import stubserver.RewardsServer;

/** Job 4, the chat view the host embeds, and job 5, the analytics uploads. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndAnalyticsTest {
    private RewardsServer server;
    private Application app;
    private NativeModule bridge;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.freshState();
        server = (RewardsServer) new RewardsServer().start();
        app = RuntimeEnvironment.getApplication();
        bridge = SdkTestSupport.bridge(app);
        js(bridge, "initAppEconomy", "[]");
        js(bridge, "setSessionID", "[\"sso-abc\"]");
        SdkTestSupport.awaitSignedIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theChatViewShowsItsRoomAndLinesAndReportsAUser() throws Exception {
        // a line received earlier in this room
        ChatDatabaseHelper db = ChatDatabaseHelper.Companion.getInstance(app);
        db.createTable("AE_spin_wheel_1", app);
        db.insertMessage("AE_spin_wheel_1", new ChatObject("rival9", "gg", 1000L));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(activity);
        ChatViewManager manager = (ChatViewManager) new ChatViewPackage().createViewManagers(context).get(0);
        FrameLayout root = manager.createViewInstance(new ThemedReactContext(context, activity));
        root.setId(View.generateViewId());
        activity.setContentView(new FrameLayout(activity)); // as the React activity does: sets the view-tree owners
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root);
        manager.setPolicyId(root, RewardsServer.SPIN);
        manager.setStyle(root, 0, 320);
        manager.setStyle(root, 1, 470);
        // The manager re-posts a layout pass on every frame, and unpaused Robolectric moves the
        // clock on for each frame asked for, so the looper would never fall idle.
        ShadowChoreographer.setPaused(true);
        manager.receiveCommand(root, "1", Arguments.fromJavaArgs(new Object[]{(double) root.getId()}));

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(root.getId())) != null
                && root.findViewById(R.id.g2) != null
                && ((TextView) root.findViewById(R.id.g2)).getText().length() > 0);
        assertEquals("AE_chat_spin_wheel_1", ((TextView) root.findViewById(R.id.g2)).getText().toString());
        RecyclerView lines = root.findViewById(R.id.q1);
        await(() -> lines.getChildCount() > 0);
        lines.getChildAt(0).performLongClick();
        await(() -> !server.reports.isEmpty());
        await(() -> "User reported".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(RewardsServer.SPIN + ":rival9", server.reports.get(0));
    }

    @Test
    public void sessionClickPageAndTransactionEventsAreStoredAndUploaded() throws Exception {
        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1001\\\"}\"]");
        CrownsActivity activity = Robolectric.buildActivity(CrownsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> activity.binding.recyclerViewCampaign.getAdapter() != null);
        activity.showWacDialog(0);
        GEAppTracker.Companion.getInstance(app).markTransactionEvent("txn_redeem", "2.0.05", "", "ge_pg_spnw",
                "Crowns", 10, 0, 0, "burn-games", RewardsServer.SPIN);
        Thread.sleep(300);
        activity.onBackPressed();
        await(() -> server.analytics.containsKey("sessions") && server.analytics.containsKey("clicks")
                && server.analytics.containsKey("page-visits") && server.analytics.containsKey("transactions"));
        String subscriber = server.users.keySet().iterator().next();
        assertEquals(subscriber, server.analytics.get("sessions").get(0).getAsJsonObject().get("aid").getAsString());
        assertTrue(server.analytics.get("clicks").toString().contains("ge_btn_wac"));
        assertTrue(server.analytics.get("page-visits").toString().contains("ge_pg_whac"));
        assertTrue(server.analytics.get("transactions").toString().contains(RewardsServer.SPIN));
    }
}
