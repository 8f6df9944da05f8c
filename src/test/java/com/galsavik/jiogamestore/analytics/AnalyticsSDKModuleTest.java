package com.galsavik.jiogamestore.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.toolbox.Volley;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Event;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.PageView;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.WatchVideoSession;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AnalyticsServer;

/** Job 3: the analytics bridge stores what JS reports, then posts it with the stored SSO cookie. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSDKModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AnalyticsServer server;
    private NativeModule module;

    @Before
    public void setUp() throws Exception {
        server = (AnalyticsServer) new AnalyticsServer().start();
        Realm.deleteRealm(new RealmConfiguration.Builder().name("analytics.db").build());
        // as MainApplication.onCreate does before any bridge exists
        Realm.init(app);
        Tracker.getInstance(app, Utils.getRealm(), Volley.newRequestQueue(app), null);
        module = new AnalyticsSDKModule(new ReactApplicationContext(app));
        call("markAppClose", "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void call(String method, String args) throws Exception {
        JavaModuleWrapper.invoke(module, method, args);
    }

    /** Runs the main looper, where Volley delivers responses, until the condition holds (5 s at most). */
    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void awaitRequests(int count) throws Exception {
        await(() -> server.requests.size() >= count);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long stored(Class<? extends io.realm.RealmObject> type) {
        return Utils.getRealm().where(type).findAll().size();
    }

    /** Reports a page view, a click and a DIU in one app session, closes it, and opens the next. */
    private void previousSessionThenRelaunch() throws Exception {
        call("init", "[]");
        call("markPageViews", "[\"pv\",\"home\",\"splash\",\"page-1\",\"1200\",\"Home\"]");
        call("markClickEvents", "[\"bdclk\",\"game-7\",\"play\",\"Play now\",\"top\",\"parent-1\",\"card\",\"3\",\"home\"]");
        call("markDiu", "[\"3.10.2\",\"game-7\",\"diu-1\",\"installed\"]");
        call("markAppClose", "[]");
        call("init", "[]");
        call("markAppLoaded", "[]");
    }

    @Test
    public void sessionsPageViewsClicksAndDiuArePostedWithTheCookieThenDropped() throws Exception {
        call("setSSOLoginCredentials", "[\"sso-session=abc\",\"sub-77\",\"grid-1\"]");
        previousSessionThenRelaunch();
        awaitRequests(1);

        JSONObject post = server.received.get(0);
        assertEquals("/api/v1/analytics/activities", post.getString("path"));
        assertEquals("sso-session=abc", post.getString("cookie"));
        JSONObject body = post.getJSONObject("body");
        assertEquals("sub-77", body.getString("sid"));
        JSONArray sessions = body.getJSONArray("session");
        JSONObject ended = sessions.getJSONObject(0);
        assertEquals("AE", ended.getString("ac"));
        assertEquals("diu-1", ended.getJSONArray("diu").getJSONObject(0).getString("diu"));
        JSONArray events = ended.getJSONArray("evan");
        assertEquals("game-7", events.getJSONObject(0).getString("bid"));
        assertEquals("page-1", events.getJSONObject(1).getString("cid"));
        assertEquals(1200, events.getJSONObject(1).getLong("dms"));
        JSONObject launch = sessions.getJSONObject(sessions.length() - 1);
        assertEquals("AL", launch.getString("ac"));
        JavaModuleWrapper.invoke(module, "getAppSessionId", "[]");
        assertTrue(com.facebook.react.bridge.JavaScriptModuleRegistry.calls.contains(
                "AnalyticsSDKModule.getAppSessionId resolve \"" + launch.getString("ASId") + "\""));
        await(() -> stored(Event.class) == 0);
        assertEquals(0, stored(Event.class));
        assertEquals(0, stored(PageView.class));
    }

    @Test
    public void videoLoadAndEndArePostedAndTheEndedSessionDropped() throws Exception {
        call("setSSOLoginCredentials", "[\"sso-session=v1\",\"sub-8\",\"grid-1\"]");
        call("init", "[]");
        call("markVideoLaunch", "[\"movie\",\"sports\",\"partner-1\",\"Final\",\"rel-1\",\"5400\",\"pv-9\",\"vp-9\",\"https://media.games.example/final.m3u8\",\"thumb.png\"]");
        call("markVideoLoaded", "[\"loaded\"]");
        call("addWatchDuration", "[\"300\",\"pv-9\"]");
        call("markVideoEnd", "[\"completed\"]");
        awaitRequests(2);

        JSONObject loaded = server.received.get(0).getJSONObject("body").getJSONArray("vidstrm").getJSONObject(0);
        JSONObject ended = server.received.get(1).getJSONObject("body").getJSONArray("vidstrm").getJSONObject(0);
        assertEquals("VL", loaded.getString("ac"));
        assertEquals("Final", loaded.getString("vnm"));
        assertEquals("VE", ended.getString("ac"));
        assertEquals("pv-9", ended.getString("vid"));
        assertEquals(5400, ended.getLong("vln"));
        assertEquals(300, ended.getLong("wdt"));
        assertEquals(loaded.getString("VSId"), ended.getString("VSId"));
        assertEquals("sso-session=v1", server.received.get(1).getString("cookie"));
        await(() -> stored(WatchVideoSession.class) == 0);
        assertEquals(0, stored(WatchVideoSession.class));
    }

    @Test
    public void withoutSsoLoginTheServerRefusesAndTheRecordsStay() throws Exception {
        previousSessionThenRelaunch();
        awaitRequests(1);

        assertEquals("POST /api/v1/analytics/activities", server.requests.get(0));
        assertEquals(0, server.received.size());
        assertEquals(1, stored(Event.class));
        assertEquals(1, stored(PageView.class));
    }
}
