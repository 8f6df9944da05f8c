package com.galsavik.gamificationengine;

import static com.galsavik.gamificationengine.SdkTestSupport.await;
import static com.galsavik.gamificationengine.SdkTestSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.RewardsServer;

/** Job 3: a campaign card's targets (spin wheel, streaks, task page, rewarded ad). */
@RunWith(RobolectricTestRunner.class)
public class CampaignTargetsTest {
    private RewardsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.freshState();
        server = (RewardsServer) new RewardsServer().start();
        app = RuntimeEnvironment.getApplication();
        NativeModule bridge = SdkTestSupport.bridge(app);
        js(bridge, "initAppEconomy", "[]");
        js(bridge, "setSessionID", "[\"sso-abc\"]");
        await(() -> server.requests.contains("GET /user"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RewardsServer.User user() {
        return server.users.values().iterator().next();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private SpinWheelActivity openSpinWheel() throws Exception {
        Intent intent = new Intent(app, SpinWheelActivity.class)
                .putExtra("policyId", RewardsServer.SPIN).putExtra("cpId", "burn-games");
        SpinWheelActivity activity = Robolectric.buildActivity(SpinWheelActivity.class, intent).setup().get();
        await(() -> activity.getCouponWheel() != null);
        return activity;
    }

    @Test
    public void theSpinWheelSpinsToTheServersRewardAndCountsDown() throws Exception {
        SpinWheelActivity activity = openSpinWheel();
        TextView spinsLeft = activity.findViewById(com.galsavik.gamificationengine.R.id.spins_left_text);
        TextView cost = activity.findViewById(com.galsavik.gamificationengine.R.id.spin_cost_text);
        assertEquals("3 Spins Left", spinsLeft.getText().toString());
        assertEquals("FreeSpin", cost.getText().toString());

        tap(activity.findViewById(com.galsavik.gamificationengine.R.id.compose_overlay));
        await(() -> "2 Spins Left".contentEquals(spinsLeft.getText()));
        assertTrue(server.requests.contains("POST /user/reward/" + RewardsServer.SPIN));
        assertEquals(1, (int) user().used.get(RewardsServer.SPIN));
        // the next spin costs 10 Crowns
        assertEquals("10", cost.getText().toString());
    }

    @Test
    public void aSpinNeedsTheBalanceForItsCostAndASpinLeft() throws Exception {
        user().used.put(RewardsServer.SPIN, 1);
        user().balance.put("Crowns", 5);
        SpinWheelActivity activity = openSpinWheel();
        await(() -> activity.getCurrentBalance() == 5);
        tap(activity.findViewById(com.galsavik.gamificationengine.R.id.compose_overlay));
        await(() -> true);
        assertFalse(server.requests.contains("POST /user/reward/" + RewardsServer.SPIN));
        activity.finish();

        user().used.put(RewardsServer.SPIN, 3);
        SpinWheelActivity none = openSpinWheel();
        assertEquals(View.VISIBLE, none.findViewById(com.galsavik.gamificationengine.R.id.no_spins_layout).getVisibility());
        assertEquals(View.GONE, none.findViewById(com.galsavik.gamificationengine.R.id.spins_layout).getVisibility());
    }
}
