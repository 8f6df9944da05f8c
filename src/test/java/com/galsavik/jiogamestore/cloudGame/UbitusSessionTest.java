package com.galsavik.jiogamestore.cloudGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melvaRel.GameCloud.DuiAndMenuTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.fragments.ConnectivityFragmentDialog;
import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.FreshProcess;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.resource.ServiceStopTimer;
import com.melvaRel.GameCloud.resource.UbGcEventBroadCaster;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.CloudServer;

/**
 * Job 2 and the Ubitus login check: CGModule.openGame with a Ubitus game starts the game screen,
 * whose Entry logs in and starts the native player (Robolectric's no-op stand-in); once the player
 * reports the joined stream, its MQTT reports go out, and back and the menu's Quit game ask before
 * Exit resolves openGame (job 4). The screen's own menu exits before that too, and the player's
 * stop report lets the next game start (jobs 3 and 5). With a player that never loaded, the service
 * check and login fail and the screen exits; a lost network meanwhile shows the connectivity dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UbitusSessionTest {
    private NativeModule cgModule;

    @Before
    public void setUp() throws Exception {
        cgModule = appStarted();
    }

    /**
     * A new process whose app is set up as MainApplication.onCreate (and the manifest's CleverTap
     * account) set it up before any game opens: answers its CGModule.
     */
    public static NativeModule appStarted() throws Exception {
        FreshProcess.reset();
        JavaScriptModuleRegistry.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        CleverTapAPI.changeCredentials("TEST-000-000-000Z", "000-000");
        Tracker.getInstance(app, Utils.getRealm(), Volley.newRequestQueue(app), null);
        // the active network names its type, as a device's does (Robolectric's default one names none)
        ReflectionHelpers.setField(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo(), "mTypeName", "MOBILE");
        return new UbitusPackage().createNativeModules(new ReactApplicationContext(app)).get(0);
    }

    @Test
    public void theJoinedGameAsksBeforeItExitsAndResolvesOpenGame() throws Exception {
        CloudServer server = (CloudServer) new CloudServer().start();
        try {
            UbitusGamePlayActivity game = Robolectric.buildActivity(UbitusGamePlayActivity.class, openGame(cgModule, true)).setup().get();
            // the login runs off the main thread, then the service starts (its stop timer too)
            waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_START_IN_PROGRESS && ServiceStopTimer.isRunning());
            game.getOnBackPressedDispatcher().onBackPressed();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // the player reports the joined stream (80560220), as the native player would
            CloudGamePlayer.notifyLifecycleEvent(7, "80560220", "");
            waitFor(() -> server.mqttReports.size() == 1);
            JSONObject start = new JSONObject(server.mqttReports.get(0).substring("cloudgame/Ubitus ".length()));
            assertEquals("Session_Start", start.getString("EN"));
            assertEquals("race", start.getString("AL"));
            // the player's collector completes a set of averages (network and decode fps, decode
            // time, frame interval, bandwidth): they go out as the session's performance report
            float[] averages = {58f, 57f, 6f, 17f, 12000f};
            for (int item = 0; item < averages.length; item++) {
                CloudGamePlayer.notifyCollectorData(item, 0, 0, averages[item]);
            }
            waitFor(() -> server.mqttReports.size() == 2);
            JSONObject performance = new JSONObject(server.mqttReports.get(1).substring("cloudgame/Ubitus ".length()));
            assertEquals("Session_Performance", performance.getString("EN"));
            assertEquals(start.getString("ID"), performance.getString("ID"));
            assertEquals(57.0, performance.getDouble("avgDecodeFPS"), 0);
            assertEquals(12000.0, performance.getDouble("avgBandwidth"), 0);

            // the floating menu's Quit game asks first; Cancel keeps the game
            View menuIcon = find(game.findViewById(R.id.mUbitusLayout), ImageView.class).stream()
                    .filter(v -> v.getParent() instanceof FrameLayout && v.isClickable()).findFirst().get();
            menuIcon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View quit = find(game.findViewById(R.id.mUbitusLayout), TextView.class).stream()
                    .filter(v -> "Quit game".contentEquals(v.getText())).findFirst().get();
            // the icon opened the menu: its item is shown
            assertTrue(quit.isShown());
            ((View) quit.getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Exit Confirmation", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertTrue(JavaScriptModuleRegistry.calls.isEmpty());

            // back asks too; Exit stops the player and resolves openGame
            game.getOnBackPressedDispatcher().onBackPressed();
            assertEquals("Exit Confirmation", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> !JavaScriptModuleRegistry.calls.isEmpty());
            JSONObject exit = new JSONObject(JavaScriptModuleRegistry.calls.get(0).substring("CGModule.openGame resolve ".length()));
            assertTrue(exit.getBoolean("wasSuccessExit"));
            assertEquals("Ubitus", exit.getString("gameProvider"));
            assertEquals(start.getString("ID"), exit.getString("gsID"));
            assertTrue(game.isFinishing());
            waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_READY);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGameLeftBeforeItJoinedStopsOnThePlayersReportAndTheNextGameStarts() throws Exception {
        UbitusGamePlayActivity game = Robolectric.buildActivity(UbitusGamePlayActivity.class, openGame(cgModule, false)).setup().get();
        waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_START_IN_PROGRESS && ServiceStopTimer.isRunning());
        // the screen's own menu exits while the game loads: the stop waits for the player
        game.findViewById(R.id.imageButton_menu).performClick();
        game.findViewById(R.id.imageButton_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !JavaScriptModuleRegistry.calls.isEmpty());
        assertTrue(game.isFinishing());
        assertEquals(Entry.SERVICE_STATE_STOP_REQUESTED, Entry.getServiceState());

        // the player reports the stop (as Entry's own stop names it); the next game starts
        CloudGamePlayer.notifyLifecycleEvent(0, "87000002", "");
        Robolectric.buildActivity(UbitusGamePlayActivity.class, openGame(cgModule, false)).setup();
        waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_START_IN_PROGRESS && ServiceStopTimer.isRunning());
    }

    @Test
    public void theSensorsThePlayerStartedStopWhenTheGameEnds() throws Exception {
        UbitusGamePlayActivity game = Robolectric.buildActivity(UbitusGamePlayActivity.class, openGame(cgModule, false)).setup().get();
        waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_START_IN_PROGRESS && ServiceStopTimer.isRunning());
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the player asks for the accelerometer at 50 Hz, then a lost network ends the game
        CloudGamePlayer.notifyLifecycleEvent(7, "80560103", "50");
        assertEquals(1, shadowOf(sensors).getListeners().size());
        CloudGamePlayer.notifyLifecycleEvent(5, "80541001", "");
        waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_READY);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aFailedLoginExitsAndALostNetworkShowsTheConnectivityDialog() throws Exception {
        // the player was set up by an earlier screen of this process, but it never loaded
        Entry.getInstance(RuntimeEnvironment.getApplication());
        FreshProcess.firstActivitySeen();
        Intent started = openGame(cgModule, false);

        UbitusGamePlayActivity game;
        // while the service check runs (its lock held), the network drops
        synchronized (checkLock()) {
            game = Robolectric.buildActivity(UbitusGamePlayActivity.class, started).setup().get();
            UbGcEventBroadCaster.broadcast(4, "80541001", "network lost");
            shadowOf(Looper.getMainLooper()).idle();
            ConnectivityFragmentDialog dialog = (ConnectivityFragmentDialog) game.getSupportFragmentManager()
                    .findFragmentByTag("ConnectivityFragmentDialog");
            assertNotNull(dialog);
            assertEquals("Network disconnected. Please try after sometime. (80541001)",
                    ((TextView) dialog.getDialog().findViewById(R.id.textView_message)).getText().toString());
        }

        waitFor(() -> !JavaScriptModuleRegistry.calls.isEmpty());
        assertEquals("Login Error.", ShadowToast.getTextOfLatestToast());
        JSONObject exit = new JSONObject(JavaScriptModuleRegistry.calls.get(0).substring("CGModule.openGame resolve ".length()));
        assertEquals("Ubitus", exit.getString("gameProvider"));
        assertFalse(exit.getBoolean("wasSuccessExit"));
        assertTrue(game.isFinishing());
    }

    /** CGModule.openGame with the Ubitus game "race": answers the game screen's intent. */
    public static Intent openGame(NativeModule cgModule, boolean mqtt) throws Exception {
        JSONObject gameInfo = new JSONObject()
                .put("sessionId", "sessionid=player-1").put("live_play_url", "https://ubitus.net/race")
                .put("gameId", "42").put("orientation", 1).put("connectionType", "wifi_5").put("ipType", "ipv4")
                .put("isTouchGame", false).put("categoryId", "7").put("ts", 1700000000000L).put("enableMQTT", mqtt)
                .put("enableNetworkUIElements", true).put("latLon", "19.07,72.87");
        JavaModuleWrapper.invoke(cgModule, "openGame", "[" + JSONObject.quote(gameInfo.toString()) + "]");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UbitusGamePlayActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static Object checkLock() throws Exception {
        Field lock = Entry.class.getDeclaredField("mCheckLock");
        lock.setAccessible(true);
        return lock.get(null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
