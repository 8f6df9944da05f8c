package com.galsavik.jiogamestore.cloudGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import com.melvaRel.GameCloud.FreshProcess;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.resource.UbGcEventBroadCaster;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Job 2 and the Ubitus login check: CGModule.openGame with a Ubitus game starts the game screen,
 * whose Entry initialises the native player (which cannot load here). With a player that never
 * loaded, the service check and login fail and the screen exits; a lost network meanwhile shows
 * the connectivity dialog (job 3).
 */
@RunWith(RobolectricTestRunner.class)
public class UbitusSessionTest {
    private NativeModule cgModule;

    @Before
    public void setUp() throws Exception {
        FreshProcess.reset();
        JavaScriptModuleRegistry.calls.clear();
        // as MainApplication.onCreate (and the manifest's CleverTap account) set up before any game opens
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        CleverTapAPI.changeCredentials("TEST-000-000-000Z", "000-000");
        Tracker.getInstance(app, Utils.getRealm(), Volley.newRequestQueue(app), null);
        cgModule = new UbitusPackage().createNativeModules(new ReactApplicationContext(app)).get(0);
    }

    @Test
    public void theGameScreenStartsTheNativePlayer() throws Exception {
        Intent started = openGame();
        try {
            Robolectric.buildActivity(UbitusGamePlayActivity.class, started).setup();
            fail("the player needs its native libraries");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage().contains("ubcrypto"));
        }
        assertNotNull(Entry.getInstance(RuntimeEnvironment.getApplication()));
        assertEquals(null, Entry.m_player);
    }

    @Test
    public void aFailedLoginExitsAndALostNetworkShowsTheConnectivityDialog() throws Exception {
        // the player was set up by an earlier screen of this process, but it never loaded
        Entry.getInstance(RuntimeEnvironment.getApplication());
        FreshProcess.firstActivitySeen();
        Intent started = openGame();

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
        assertTrue(game.isFinishing());
    }

    private Intent openGame() throws Exception {
        JSONObject gameInfo = new JSONObject()
                .put("sessionId", "sessionid=player-1").put("live_play_url", "https://ubitus.net/race")
                .put("gameId", "42").put("orientation", 1).put("connectionType", "wifi_5").put("ipType", "ipv4")
                .put("isTouchGame", false).put("categoryId", "7").put("ts", 1700000000000L).put("enableMQTT", false)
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
