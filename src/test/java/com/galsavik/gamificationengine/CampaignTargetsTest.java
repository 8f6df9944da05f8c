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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.NativeModule;
import com.galsavik.gamificationengine.utils.MyDialogCloseListener;
import com.galsavik.gamificationenginecrowns.activity.CrownsActivity;
import com.galsavik.gamificationenginecrowns.activity.StreaksActivity;
import com.galsavik.gamificationenginecrowns.fragments.CustomWebviewFragment;
import com.galsavik.gamificationenginecrowns.fragments.ShowModalFragment;
import com.galsavik.gamificationenginecrowns.utils.Utils;
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity;
import com.galsavik.jioads.adinterfaces.JioAdView;

import android.os.Bundle;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        SdkTestSupport.awaitSignedIn(app);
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

    @Test
    public void aStreakDayIsClaimedFromItsPlayButton() throws Exception {
        Intent intent = new Intent(app, StreaksActivity.class).putExtra("policyId", RewardsServer.STREAK)
                .putExtra("cpId", "earn-daily").putExtra("autoReward", false);
        StreaksActivity activity = Robolectric.buildActivity(StreaksActivity.class, intent).setup().get();
        RecyclerView days = activity.getBinding().recyclerView;
        await(() -> days.getAdapter() != null && days.getChildCount() > 0);
        assertEquals(7, days.getAdapter().getItemCount());
        // day 1 is the active day: its play button claims it
        days.getChildAt(0).findViewById(com.galsavik.gamificationengine.R.id.T1).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SMF") instanceof ShowModalFragment);
        assertEquals(55, (int) user().balance.get("Crowns"));
        assertEquals(2, user().streakDay);
    }

    @Test
    public void anAutoRewardStreakClaimsItsDayOnOpening() throws Exception {
        Intent intent = new Intent(app, StreaksActivity.class).putExtra("policyId", RewardsServer.STREAK)
                .putExtra("cpId", "earn-daily").putExtra("autoReward", true);
        StreaksActivity activity = Robolectric.buildActivity(StreaksActivity.class, intent).setup().get();
        await(() -> user().streakDay == 2);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SMF") instanceof ShowModalFragment);
        assertEquals(55, (int) user().balance.get("Crowns"));
    }

    @Test
    public void theTaskPageClaimsItsRewardOnceLoaded() throws Exception {
        CrownsActivity host = Robolectric.buildActivity(CrownsActivity.class).setup().get();
        CustomWebviewFragment page = new CustomWebviewFragment(host);
        Bundle args = new Bundle();
        args.putString("url", server.baseUrl() + "task/" + RewardsServer.TASK);
        args.putString("policyId", RewardsServer.TASK);
        page.setArguments(args);
        page.show(host.getSupportFragmentManager(), "CWF");
        await(() -> page.getView() != null);
        WebView web = page.requireView().findViewById(com.galsavik.gamificationengine.R.id.e3);
        assertEquals(server.baseUrl() + "task/" + RewardsServer.TASK + "?policyId=" + RewardsServer.TASK,
                shadowOf(web).getLastLoadedUrl());
        // the page finished loading: one second later the reward is claimed
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        await(() -> host.getSupportFragmentManager().findFragmentByTag(null) instanceof ShowModalFragment
                || user().balance.get("Crowns") == 60);
        assertEquals(60, (int) user().balance.get("Crowns"));
    }

    @Test
    @Config(shadows = ShadowJioAdView.class, instrumentedPackages = "com.galsavik.jioads.adinterfaces")
    public void theRewardedAdRewardsOnlyACompletedVideo() throws Exception {
        CrownsActivity host = Robolectric.buildActivity(CrownsActivity.class).setup().get();
        ((MyDialogCloseListener) host).onDialogClosed(RewardsServer.AD);
        JioAdView ad = ShadowJioAdView.last;
        ad.getAdListener().onAdClosed(ad, false, true);
        await(() -> true);
        assertFalse(server.requests.contains("POST /user/reward/" + RewardsServer.AD));

        ((MyDialogCloseListener) host).onDialogClosed(RewardsServer.AD);
        ad = ShadowJioAdView.last;
        ad.getAdListener().onAdClosed(ad, true, true);
        await(() -> server.requests.contains("POST /user/reward/" + RewardsServer.AD));
        await(() -> user().balance.get("Crowns") == 70);
    }
}
