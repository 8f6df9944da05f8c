package com.galsavik.gamificationengine;

import static com.galsavik.gamificationengine.SdkTestSupport.await;
import static com.galsavik.gamificationengine.SdkTestSupport.js;
import static com.galsavik.gamificationengine.SdkTestSupport.jsGot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.galsavik.ds.compose.themes.ThemeManager;
import com.galsavik.gamificationenginecrowns.utils.Utils;
import com.galsavik.gamificationenginecrowns.activity.StreaksActivity;
import com.galsavik.gamificationenginespin.GameConstants;
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.RewardsServer;

/** Job 1: the host bridge drives the SDK as the JS side would, against the rewards stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppEconomyBridgeTest {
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
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn() throws Exception {
        js(bridge, "setSessionID", "[\"sso-abc\"]");
        await(() -> jsGot("AppEconomyBridgeModule.setSessionID resolve"));
        // the oauth answer's Set-Cookie is stored as the session and its expiry
        await(() -> !((String) Utils.Companion.getPref(app, Utils.Companion.getUserSessionKey(), "s")).isEmpty());
        // then the X-Identity header and the user (subscriber id) are fetched
        await(() -> server.requests.contains("GET /user") && !Utils.Companion.getAccessToken().isEmpty());
    }

    @Test
    public void sessionBalanceRewardAliasChatLogoutAndTheme() throws Exception {
        assertEquals("JIOGAMES", GameConstants.clientName);
        signIn();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /user/login/oauth?auth-server=jiogames")));

        js(bridge, "loginStatus", "[]");
        assertTrue(jsGot("AppEconomyBridgeModule.loginStatus resolve true"));

        js(bridge, "getPrimaryAccountBalance", "[]");
        await(() -> jsGot("AppEconomyBridgeModule.getPrimaryAccountBalance resolve"));
        assertTrue(jsGot("AppEconomyBridgeModule.getPrimaryAccountBalance resolve {\"type\":\"Crowns\",\"value\":50}"));

        js(bridge, "rewardTheUser", "[\"custom-task-1\"]");
        await(() -> jsGot("AppEconomyBridgeModule.rewardTheUser resolve"));
        assertTrue(jsGot("AppEconomyBridgeModule.rewardTheUser resolve \"{\\\"isSuccess\\\":true}\""));
        // the new balance reaches JS as an UPDATE_BALANCE event
        assertTrue(jsGot("RCTDeviceEventEmitter.emit \"UPDATE_BALANCE\" {\"Crowns\":\"60\""));

        js(bridge, "setUserAlias", "[\"gamer7\"]");
        assertEquals("gamer7", Utils.Companion.getApiKey());

        js(bridge, "isChatEnabled", "[\"spin-wheel-1\"]");
        js(bridge, "isChatEnabled", "[\"custom-task-1\"]");
        await(() -> JavaScriptModuleRegistry.calls.stream().filter(l -> l.startsWith("AppEconomyBridgeModule.isChatEnabled")).count() == 2);
        assertTrue(jsGot("AppEconomyBridgeModule.isChatEnabled resolve true"));
        assertTrue(jsGot("AppEconomyBridgeModule.isChatEnabled resolve false"));

        // light system mode: the theme is applied with the dark flag off
        js(bridge, "setTheme", "[]");
        assertFalse(GameConstants.isDarkMode);
        ThemeManager themes = ThemeManager.Companion.getInstance(app);
        assertSame(themes.getLightColors(), themes.getCurrentColors());

        // the logout is sent with the session's cookie, then the stored session is cleared
        String session = (String) Utils.Companion.getPref(app, Utils.Companion.getUserSessionKey(), "s");
        js(bridge, "logout", "[]");
        await(() -> ((String) Utils.Companion.getPref(app, Utils.Companion.getUserSessionKey(), "s")).isEmpty());
        assertTrue(server.requests.contains("POST /user/logout"));
        // the server took the cookie (200): the session is closed there
        assertFalse(server.sessions.containsKey(session));
        JavaScriptModuleRegistry.calls.clear();
        js(bridge, "loginStatus", "[]");
        assertTrue(jsGot("AppEconomyBridgeModule.loginStatus resolve false"));
    }

    @Test
    public void theBalanceWithoutASessionSettlesAsAFailure() throws Exception {
        js(bridge, "getPrimaryAccountBalance", "[]");
        await(() -> jsGot("AppEconomyBridgeModule.getPrimaryAccountBalance"));
        assertTrue(jsGot("AppEconomyBridgeModule.getPrimaryAccountBalance resolve {\"type\":\"Error 401\",\"value\":0}"));
    }

    @Test
    public void anExpiredSessionIsNotLoggedInAndOpensNoDeepLink() throws Exception {
        signIn();
        // the stored cookie expiry is in the past
        Utils.Companion.putPref(app, Utils.Companion.getExpiryDateKey(), System.currentTimeMillis() - 1000, "l");
        js(bridge, "loginStatus", "[]");
        assertTrue(jsGot("AppEconomyBridgeModule.loginStatus resolve false"));

        int before = server.requests.size();
        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1001\\\"}\"]");
        // the session check runs within the call: a valid one would have started the wallet by now
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        // and sent its user and balance requests, which would reach the server before the answer
        // to a later call
        js(bridge, "getPrimaryAccountBalance", "[]");
        await(() -> jsGot("AppEconomyBridgeModule.getPrimaryAccountBalance resolve"));
        assertEquals(List.of("GET /user/balance?currency_type=Crowns"), server.requests.subList(before, server.requests.size()));
    }

    @Test
    public void theServerDecidesEveryReward() throws Exception {
        signIn();
        // the custom task pays once a day: the second claim is refused by the server, and JS is told
        js(bridge, "rewardTheUser", "[\"custom-task-1\"]");
        await(() -> jsGot("AppEconomyBridgeModule.rewardTheUser resolve \"{\\\"isSuccess\\\":true}\""));
        js(bridge, "rewardTheUser", "[\"custom-task-1\"]");
        await(() -> jsGot("AppEconomyBridgeModule.rewardTheUser resolve \"{\\\"isSuccess\\\":false}\""));
        assertEquals(60, (int) server.users.values().iterator().next().balance.get("Crowns"));
        // an unknown policy gets no reward either
        JavaScriptModuleRegistry.calls.clear();
        js(bridge, "rewardTheUser", "[\"no-such-policy\"]");
        await(() -> jsGot("AppEconomyBridgeModule.rewardTheUser resolve"));
        assertTrue(jsGot("AppEconomyBridgeModule.rewardTheUser resolve \"{\\\"isSuccess\\\":false}\""));
        assertEquals(60, (int) server.users.values().iterator().next().balance.get("Crowns"));
        // on the next day the task pays again
        server.users.values().iterator().next().day = LocalDate.now().minusDays(1);
        JavaScriptModuleRegistry.calls.clear();
        js(bridge, "rewardTheUser", "[\"custom-task-1\"]");
        await(() -> jsGot("AppEconomyBridgeModule.rewardTheUser resolve"));
        assertTrue(jsGot("AppEconomyBridgeModule.rewardTheUser resolve \"{\\\"isSuccess\\\":true}\""));
        assertEquals(70, (int) server.users.values().iterator().next().balance.get("Crowns"));
    }

    @Test
    public void deepLinksOpenTheWheelAndTheStreaksOnTheirPolicy() throws Exception {
        signIn();
        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1002\\\",\\\"policyId\\\":\\\"spin-wheel-1\\\"}\"]");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent wheel = shadowOf(app).getNextStartedActivity();
        assertEquals(SpinWheelActivity.class.getName(), wheel.getComponent().getClassName());
        assertEquals("spin-wheel-1", wheel.getStringExtra("policyId"));

        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1003\\\",\\\"policyId\\\":\\\"daily-streak-1\\\"}\"]");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent streaks = shadowOf(app).getNextStartedActivity();
        assertEquals(StreaksActivity.class.getName(), streaks.getComponent().getClassName());
        assertEquals("daily-streak-1", streaks.getStringExtra("policyId"));
    }
}
