package com.galsavik.jiogamestore.cloudGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.melbero.cgxlib.ActivityStreamUI;
import com.melbero.logs.HTTPPostThread;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CloudServer;

/**
 * Job 1: CGModule.openGame with a PelriTec game, as the JS side calls it. The region ping, the
 * session start (with the player's session header), the session tracker, the VIEW intent to the
 * stream screen (whose session the native CGX library would run) and the promise resolved on exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PelriTecSessionTest {
    private CloudServer server;
    private NativeModule cgModule;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.playMillis = 1000;
        server.start();
        JavaScriptModuleRegistry.calls.clear();
        // as MainApplication.onCreate (and the manifest's CleverTap account) set up before any game opens
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        CleverTapAPI.changeCredentials("TEST-000-000-000Z", "000-000");
        Tracker.getInstance(app, Utils.getRealm(), Volley.newRequestQueue(app), null);
        cgModule = new UbitusPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sessionStartsTheStreamAndItsEndResolvesOpenGame() throws Exception {
        PelriTecGamePlayActivity game = openGame(token(System.currentTimeMillis() / 1000 + 3600));
        JavaModuleWrapper.invoke(cgModule, "sendPingValue", "[\"asia-south\"]");
        idleFor(1100);
        game.findViewById(R.id.imageView_background).performClick();

        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent view = shadowOf(game).getNextStartedActivity();
        assertTrue(server.requests.get(0).startsWith("POST /session/start"));
        String sessionId = server.sessions.keySet().iterator().next();
        assertEquals("cgx://127.0.0.1/race?language=en#" + sessionId,
                view.getDataString().replaceFirst(":\\d+/", "/"));
        waitFor(() -> server.mqttReports.size() == 1);
        assertTrue(server.mqttReports.get(0).startsWith("cloudgame/PelriTec "));
        assertEquals("Session_Start", new JSONObject(server.mqttReports.get(0).substring(19)).getString("EN"));

        // the stream URI goes to the stream screen, whose CGXClient takes its language and session
        ResolveInfo target = game.getPackageManager().resolveActivity(view, 0);
        assertEquals(ActivityStreamUI.class.getName(), target.activityInfo.name);
        ActivityController<ActivityStreamUI> stream = Robolectric.buildActivity(ActivityStreamUI.class, view).setup();
        assertNotNull(stream.get().session);
        assertEquals("en", stream.get().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language", null));
        // the native session config (CreateConfig, a no-op here) gives none: the connection failed
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection failed", ((TextView) failed.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // a second screen for the same session starts none
        ActivityController<ActivityStreamUI> again = Robolectric.buildActivity(ActivityStreamUI.class, view).setup();
        assertNull(again.get().session);
        assertTrue(again.get().isFinishing());
        again.destroy();
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stream.get().isFinishing());
        stream.pause().stop().destroy();

        JSONObject exit = resolved();
        assertTrue(exit.getBoolean("wasSuccessExit"));
        assertEquals(sessionId, exit.getString("gsID"));
        assertEquals("PelriTec", exit.getString("gameProvider"));
        assertTrue(exit.getBoolean("enableMQTT"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aStreamUriWithoutLanguageOrSessionStillStartsTheStream() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("cgx://127.0.0.1:9000/race"));
        ActivityController<ActivityStreamUI> stream = Robolectric.buildActivity(ActivityStreamUI.class, view).setup();
        assertNotNull(stream.get().session);
        assertFalse(stream.get().isFinishing());
        stream.pause().stop().destroy();
    }

    @Test
    public void anExpiredSessionTokenIsTurnedAwayAndTheGameExits() throws Exception {
        PelriTecGamePlayActivity game = openGame(token(System.currentTimeMillis() / 1000 - 60));
        JavaModuleWrapper.invoke(cgModule, "sendPingValue", "[\"asia-south\"]");
        idleFor(1100);
        game.findViewById(R.id.imageView_background).performClick();

        assertEquals("", resolved().getString("gsID"));
        assertEquals("JWT Token is invalid (608)", ShadowToast.getTextOfLatestToast());
        assertTrue(server.sessions.isEmpty());
        waitFor(() -> server.mqttReports.size() == 1);
        assertEquals("608", new JSONObject(server.mqttReports.get(0).substring(19)).getString("EC"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backOnTheRegionScreenLeavesTheGame() throws Exception {
        PelriTecGamePlayActivity game = openGame(token(System.currentTimeMillis() / 1000 + 3600));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aPlayUrlWithoutSchemeRejectsOpenGame() throws Exception {
        JSONObject gameInfo = new JSONObject()
                .put("sessionId", "sessionid=player-1").put("live_play_url", "pelritec.net/race")
                .put("gameId", "42").put("orientation", 2).put("connectionType", "wifi_5").put("ipType", "ipv4")
                .put("isTouchGame", true).put("categoryId", "7").put("ts", 1700000000000L).put("enableMQTT", true)
                .put("enableNetworkUIElements", false).put("latLon", "19.07,72.87");
        JavaModuleWrapper.invoke(cgModule, "openGame", "[" + JSONObject.quote(gameInfo.toString()) + "]");
        assertEquals(1, JavaScriptModuleRegistry.calls.size());
        assertTrue(JavaScriptModuleRegistry.calls.get(0).startsWith("CGModule.openGame reject "));
    }

    @Test
    public void aLogFileIsUploadedAsItIs() throws Exception {
        File log = File.createTempFile("session", ".log");
        Files.write(log.toPath(), "frame 120 late\n".getBytes());
        List<String> bodies = new ArrayList<>();
        HttpServer logServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        logServer.createContext("/logs", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        logServer.start();
        HTTPPostThread post = new HTTPPostThread("http://127.0.0.1:" + logServer.getAddress().getPort() + "/logs", "log", log.getPath());
        post.run();
        logServer.stop(0);

        assertTrue(post.Success());
        assertTrue(bodies.get(0), bodies.get(0).endsWith("filename=\"" + log.getName() + "\"\r\n\r\nframe 120 late\n\r\n--*****--\r\n"));
    }

    private PelriTecGamePlayActivity openGame(String token) throws Exception {
        JSONObject gameInfo = new JSONObject()
                .put("sessionId", "sessionid=" + token).put("live_play_url", "https://pelritec.net/race")
                .put("gameId", "42").put("orientation", 2).put("connectionType", "wifi_5").put("ipType", "ipv4")
                .put("isTouchGame", true).put("categoryId", "7").put("ts", 1700000000000L).put("enableMQTT", true)
                .put("enableNetworkUIElements", false).put("latLon", "19.07,72.87");
        JavaModuleWrapper.invoke(cgModule, "openGame", "[" + JSONObject.quote(gameInfo.toString()) + "]");
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PelriTecGamePlayActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PelriTecGamePlayActivity> controller = Robolectric.buildActivity(PelriTecGamePlayActivity.class, started);
        return controller.setup().get();
    }

    /** What JS gets when openGame's promise resolves. */
    private static JSONObject resolved() throws Exception {
        waitFor(() -> !JavaScriptModuleRegistry.calls.isEmpty());
        String call = JavaScriptModuleRegistry.calls.get(0);
        assertTrue(call.startsWith("CGModule.openGame resolve "));
        return new JSONObject(call.substring("CGModule.openGame resolve ".length()));
    }

    /** A session token as the platform issues it: a JWT of the player, valid until exp. */
    private static String token(long exp) throws Exception {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(), flags) + "."
                + Base64.encodeToString(new JSONObject().put("sub", "player-1").put("exp", exp).toString().getBytes(), flags)
                + ".c2lnbmF0dXJl";
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
