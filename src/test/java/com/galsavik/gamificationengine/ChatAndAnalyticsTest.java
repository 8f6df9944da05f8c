package com.galsavik.gamificationengine;

import static com.galsavik.gamificationengine.SdkTestSupport.await;
import static com.galsavik.gamificationengine.SdkTestSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.galsavik.gamificationengine.chatdb.ChatDatabaseHelper;
import com.galsavik.gamificationengine.modal.ChatObject;
import com.galsavik.gamificationenginecrowns.activity.CrownsActivity;
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity;
import com.galsavik.jiogamestore.appEconomyBridge.chatBridge.ChatViewManager;
import com.galsavik.jiogamestore.appEconomyBridge.chatBridge.ChatViewPackage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;


import stubserver.CloudServer;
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
        // the chat's broker: the stand-in's MQTT broker, as the start command sets it
        CloudServer cloud = (CloudServer) new CloudServer().start();
        System.setProperty("watchparty.mqttUrl", System.getProperty("cloud.mqttUrl"));
        RecyclerView lines;
        try {
            lines = chat(cloud);
        } finally {
            cloud.stop();
            System.clearProperty("watchparty.mqttUrl");
        }
        // the broker gone, the app's socket is lost: the room says so (the last thing this test waits for)
        await(() -> SdkTestSupport.composeTexts(lines).contains("----- You have been disconnected -----"));
        SdkTestSupport.awaitComposeIdle();
    }

    private RecyclerView chat(CloudServer cloud) throws Exception {
        js(bridge, "setUserAlias", "[\"gamer7\"]");
        // a line received earlier in this room
        ChatDatabaseHelper db = ChatDatabaseHelper.Companion.getInstance(app);
        db.createTable("AE_spin_wheel_1", app);
        db.insertMessage("AE_spin_wheel_1", new ChatObject("rival9", "gg", 1000L));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = openChat(activity);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(root.getId())) != null
                && root.findViewById(R.id.g2) != null
                && ((TextView) root.findViewById(R.id.g2)).getText().length() > 0);
        assertEquals("AE_chat_spin_wheel_1", ((TextView) root.findViewById(R.id.g2)).getText().toString());
        RecyclerView lines = root.findViewById(R.id.q1);
        // the stored line, then the room joined on the broker
        await(() -> SdkTestSupport.composeTexts(lines).containsAll(List.of("rival9:", "gg", "----- You Joined -----")));

        // a line typed and sent goes to the room's topic, and comes back to the room's members
        ((EditText) root.findViewById(R.id.f0)).setText("hello all");
        root.findViewById(R.id.y0).performClick();
        await(() -> SdkTestSupport.composeTexts(lines).containsAll(List.of("You:", "hello all")));
        assertTrue(cloud.mqttReports.toString(), cloud.mqttReports.stream()
                .anyMatch(r -> r.startsWith("AE_chat_spin_wheel_1 ") && r.contains("\"alias\":\"gamer7\"") && r.contains("hello all")));

        // another member publishes on the room's topic
        memberSays("good luck");
        await(() -> SdkTestSupport.composeTexts(lines).containsAll(List.of("mika3:", "good luck")));

        // a long press on that member's line reports them
        View line = null;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (SdkTestSupport.composeTexts(lines.getChildAt(i)).contains("mika3:")) line = lines.getChildAt(i);
        }
        line.performLongClick();
        await(() -> "User reported".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of(RewardsServer.SPIN + ":mika3"), server.reports);
        return lines;
    }

    @Test
    public void aLineSentWhileTheChatIsClosedShowsWhenItOpensAgain() throws Exception {
        withBroker(() -> {
            ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
            RecyclerView lines = openChat(first.get()).findViewById(R.id.q1);
            await(() -> SdkTestSupport.composeTexts(lines).contains("----- You Joined -----"));
            // the user leaves the screen with the chat, and a member writes meanwhile
            first.pause().stop().destroy();
            memberSays("still there?");
            RecyclerView again = openChat(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).findViewById(R.id.q1);
            await(() -> SdkTestSupport.composeTexts(again).contains("still there?"));
        });
        SdkTestSupport.awaitComposeIdle();
    }

    @Test
    public void theChatFragmentComesBackWithItsPolicyWhenTheActivityIsRecreated() throws Exception {
        withBroker(() -> {
            ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
            FrameLayout root = openChat(first.get());
            // the system re-creates the activity from its saved state (a rotation, a process restore)
            Bundle state = new Bundle();
            first.saveInstanceState(state).pause().stop().destroy();
            AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).create(state).get();
            Fragment chat = again.getSupportFragmentManager().findFragmentByTag(String.valueOf(root.getId()));
            assertEquals(RewardsServer.SPIN, chat.requireArguments().getString("policyID"));
        });
    }

    @Test
    public void aReportAnsweredAfterTheChatIsClosedIsShown() throws Exception {
        withBroker(() -> {
            ChatDatabaseHelper db = ChatDatabaseHelper.Companion.getInstance(app);
            db.createTable("AE_spin_wheel_1", app);
            db.insertMessage("AE_spin_wheel_1", new ChatObject("rival9", "gg", 1000L));
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RecyclerView lines = openChat(activity).findViewById(R.id.q1);
            await(() -> SdkTestSupport.composeTexts(lines).contains("----- You Joined -----"));
            lines.getChildAt(0).performLongClick();
            // the chat is closed before the server answers the report
            FragmentManager fragments = activity.getSupportFragmentManager();
            fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
            await(() -> "User reported".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        });
    }

    /** Runs a chat case with the stand-in's MQTT broker as the chat's broker, stopped after it. */
    private static void withBroker(BrokerCase chatCase) throws Exception {
        CloudServer cloud = (CloudServer) new CloudServer().start();
        System.setProperty("watchparty.mqttUrl", System.getProperty("cloud.mqttUrl"));
        try {
            chatCase.run();
        } finally {
            cloud.stop();
            System.clearProperty("watchparty.mqttUrl");
        }
    }

    private interface BrokerCase {
        void run() throws Exception;
    }

    /** Another member of the spin wheel's room, mika3, publishes a line on its topic. */
    private static void memberSays(String message) throws Exception {
        MqttClient member = new MqttClient(System.getProperty("watchparty.mqttUrl"), "member-mika3", new MemoryPersistence());
        member.connect();
        member.publish("AE_chat_spin_wheel_1", ("{\"alias\":\"mika3\",\"message\":\"" + message + "\",\"ts\":1700000000000}")
                .getBytes(StandardCharsets.UTF_8), 1, false);
        member.disconnect();
        member.close();
    }

    /** The chat view of the spin wheel's room in the activity, created as JS does, once its fragment shows. */
    private FrameLayout openChat(AppCompatActivity activity) throws InterruptedException {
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
        create(manager, root);
        await(() -> root.findViewById(R.id.q1) != null);
        return root;
    }

    /** A chat view as React Native makes one, with its id. */
    private FrameLayout chatView(ChatViewManager manager) {
        FrameLayout root = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(app), app));
        root.setId(View.generateViewId());
        return root;
    }

    /** JS's "create" command for the view. */
    private static void create(ChatViewManager manager, FrameLayout root) {
        manager.receiveCommand(root, "1", Arguments.fromJavaArgs(new Object[]{(double) root.getId()}));
    }

    @Test
    public void aChatViewWhoseWidthIsResetIsLaidOutAtNoWidth() {
        ChatViewManager manager = (ChatViewManager) new ChatViewPackage().createViewManagers(new ReactApplicationContext(app)).get(0);
        FrameLayout root = chatView(manager);
        manager.setStyle(root, 0, 320);
        manager.setStyle(root, 1, 470);
        ShadowChoreographer.setPaused(true);
        create(manager, root);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        assertEquals(320, root.getWidth());

        // JS removes the width from the view's style: the prop comes as null
        manager.setStyle(root, 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        assertEquals(0, root.getWidth());
        assertEquals(470, root.getHeight());
    }

    @Test
    public void aChatViewIsLaidOutOnceAFrameHoweverOftenCreatedAndNoMoreOnceDropped() {
        ChatViewManager manager = (ChatViewManager) new ChatViewPackage().createViewManagers(new ReactApplicationContext(app)).get(0);
        FrameLayout root = chatView(manager);
        int[] layouts = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        ShadowChoreographer.setPaused(true);
        // JS sends "create" twice for the same view, then unmounts it
        create(manager, root);
        create(manager, root);
        // one frame: one layout pass
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        assertEquals(1, layouts[0]);

        manager.onDropViewInstance(root);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        assertEquals(1, layouts[0]);
    }

    @Test
    public void sessionClickPageAndTransactionEventsAreStoredAndUploaded() throws Exception {
        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1001\\\"}\"]");
        CrownsActivity activity = Robolectric.buildActivity(CrownsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> activity.binding.recyclerViewCampaign.getAdapter() != null);
        activity.showWacDialog(0);
        // a spin on the wheel (as the Redeem side's card opens it) logs its transaction
        SpinWheelActivity wheel = Robolectric.buildActivity(SpinWheelActivity.class, new Intent(app, SpinWheelActivity.class)
                .putExtra("policyId", RewardsServer.SPIN).putExtra("cpId", "burn-games")).setup().get();
        await(() -> wheel.getCouponWheel() != null);
        SdkTestSupport.tap(wheel.findViewById(R.id.compose_overlay));
        TextView spinsLeft = wheel.findViewById(R.id.spins_left_text);
        await(() -> "2 Spins Left".contentEquals(spinsLeft.getText()));
        wheel.finish();
        activity.onBackPressed();
        await(() -> server.analytics.containsKey("sessions") && server.analytics.containsKey("clicks")
                && server.analytics.containsKey("page-visits") && server.analytics.containsKey("transactions"));
        String subscriber = server.users.keySet().iterator().next();
        assertEquals(subscriber, server.analytics.get("sessions").get(0).getAsJsonObject().get("aid").getAsString());
        assertTrue(server.analytics.get("clicks").toString().contains("ge_btn_wac"));
        assertTrue(server.analytics.get("page-visits").toString().contains("ge_pg_whac"));
        JsonObject spin = server.analytics.get("transactions").get(0).getAsJsonObject();
        assertEquals("txn_redeem", spin.get("ect").getAsString());
        assertEquals(RewardsServer.SPIN, spin.get("pcid").getAsString());
        assertEquals("burn-games", spin.get("cpid").getAsString());
    }
}
