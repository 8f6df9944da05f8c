package com.galsavik.gamificationengine;

import static com.galsavik.gamificationengine.SdkTestSupport.await;
import static com.galsavik.gamificationengine.SdkTestSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.NativeModule;
import com.galsavik.gamificationenginecrowns.activity.CrownsActivity;
import com.galsavik.gamificationenginecrowns.adapter.CampaignAdapter;
import com.galsavik.gamificationenginecrowns.activity.StreaksActivity;
import com.galsavik.gamificationenginecrowns.fragments.CustomWebviewFragment;
import com.galsavik.gamificationenginecrowns.fragments.ShowModalFragment;
import com.galsavik.gamificationenginecrowns.utils.Utils;
import com.galsavik.gamificationenginecrowns.viewmodel.TabDataViewModel;
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.AdServer;
import stubserver.RewardsServer;

/** Job 3: a campaign card's targets (spin wheel, streaks, task page, rewarded ad from the stand-in ad server). */
@RunWith(RobolectricTestRunner.class)
public class CampaignTargetsTest {
    private RewardsServer server;
    private Application app;
    private NativeModule bridge;
    /** Keys the streak answer's summary leaves out, as the server may. */
    private final List<String> omitted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.freshState();
        server = (RewardsServer) new RewardsServer() {
            @Override
            protected Reply handle(HttpExchange ex, String body) throws Exception {
                Reply reply = super.handle(ex, body);
                if (omitted.isEmpty() || !ex.getRequestURI().getPath().contains("progressiverewardstreak/")) return reply;
                JsonObject streak = JsonParser.parseString(reply.body).getAsJsonObject();
                omitted.forEach(streak.getAsJsonObject("streak_summary")::remove);
                return new Reply(reply.code, streak.toString());
            }
        }.start();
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

    private RewardsServer.User user() {
        return server.users.values().iterator().next();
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

        SdkTestSupport.tap(activity.findViewById(com.galsavik.gamificationengine.R.id.compose_overlay));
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
        SdkTestSupport.tap(activity.findViewById(com.galsavik.gamificationengine.R.id.compose_overlay));
        // the next spin costs 10: the no-balance modal opens and no spin is asked for
        await(() -> SdkTestSupport.dialogShows(activity.getString(com.galsavik.gamificationengine.R.string.insufficient_crowns)));
        assertFalse(server.requests.contains("POST /user/reward/" + RewardsServer.SPIN));
        activity.finish();

        user().used.put(RewardsServer.SPIN, 3);
        SpinWheelActivity none = openSpinWheel();
        assertEquals(View.VISIBLE, none.findViewById(com.galsavik.gamificationengine.R.id.no_spins_layout).getVisibility());
        assertEquals(View.GONE, none.findViewById(com.galsavik.gamificationengine.R.id.spins_layout).getVisibility());
        none.finish();

        // the spins are the day's: on the next day there are three again
        user().day = LocalDate.now().minusDays(1);
        SpinWheelActivity nextDay = openSpinWheel();
        TextView spinsLeft = nextDay.findViewById(com.galsavik.gamificationengine.R.id.spins_left_text);
        await(() -> "3 Spins Left".contentEquals(spinsLeft.getText()) && nextDay.getCurrentBalance() == 5);
    }

    @Test
    public void aSpinRefusedForAnExpiredSessionShowsNoSpinsLeft() throws Exception {
        SpinWheelActivity activity = openSpinWheel();
        // the session ends while the wheel is open: the spin is answered 401, with no reward
        server.sessions.clear();
        SdkTestSupport.tap(activity.findViewById(com.galsavik.gamificationengine.R.id.compose_overlay));
        await(() -> server.requests.contains("POST /user/reward/" + RewardsServer.SPIN)
                && activity.findViewById(com.galsavik.gamificationengine.R.id.no_spins_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(com.galsavik.gamificationengine.R.id.spins_layout).getVisibility());
    }

    private StreaksActivity openStreaks() throws Exception {
        Intent intent = new Intent(app, StreaksActivity.class).putExtra("policyId", RewardsServer.STREAK)
                .putExtra("cpId", "earn-daily").putExtra("autoReward", false);
        StreaksActivity activity = Robolectric.buildActivity(StreaksActivity.class, intent).setup().get();
        RecyclerView days = activity.getBinding().recyclerView;
        await(() -> days.getAdapter() != null && days.getChildCount() > 0);
        return activity;
    }

    /** The days whose play button shows, counted from 1. */
    private static List<Integer> playable(RecyclerView days) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            if (days.getChildAt(i).findViewById(com.galsavik.gamificationengine.R.id.T1).getVisibility() == View.VISIBLE) out.add(i + 1);
        }
        return out;
    }

    @Test
    public void aStreakDayIsClaimedFromItsPlayButtonOnceADayAndASkippedDayRestartsIt() throws Exception {
        StreaksActivity activity = openStreaks();
        RecyclerView days = activity.getBinding().recyclerView;
        assertEquals(7, days.getAdapter().getItemCount());
        TextView day = StreaksActivity.Companion.getSubtitleTextView(activity);
        TextView progress = StreaksActivity.Companion.getWelcomeTextView(activity);
        assertEquals("Day 1", day.getText().toString());
        assertEquals("0/7", progress.getText().toString());
        // day 1 is the active day: its play button claims it
        assertEquals(List.of(1), playable(days));
        days.getChildAt(0).findViewById(com.galsavik.gamificationengine.R.id.T1).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SMF") instanceof ShowModalFragment);
        assertEquals(55, (int) user().balance.get("Crowns"));
        assertEquals(2, user().streakDay);
        // the screen reloads: the header moves on, and day 2 waits for tomorrow
        await(() -> "Day 2".contentEquals(day.getText()) && "1/7".contentEquals(progress.getText()));
        await(() -> days.getAdapter() != null && days.getChildCount() == 7 && playable(days).isEmpty());
        activity.finish();

        // the next day, day 2 is claimed
        user().day = LocalDate.now().minusDays(1);
        StreaksActivity nextDay = openStreaks();
        RecyclerView next = nextDay.getBinding().recyclerView;
        assertEquals(List.of(2), playable(next));
        next.getChildAt(1).findViewById(com.galsavik.gamificationengine.R.id.T1).performClick();
        await(() -> nextDay.getSupportFragmentManager().findFragmentByTag("SMF") instanceof ShowModalFragment
                && "Day 3".contentEquals(StreaksActivity.Companion.getSubtitleTextView(nextDay).getText()));
        assertEquals(65, (int) user().balance.get("Crowns"));
        nextDay.finish();

        // that claim two days back, a day was skipped: the streak starts again at day 1
        user().day = LocalDate.now().minusDays(2);
        user().streakClaimDay = user().day;
        StreaksActivity skipped = openStreaks();
        assertEquals("Day 1", StreaksActivity.Companion.getSubtitleTextView(skipped).getText().toString());
        assertEquals("0/7", StreaksActivity.Companion.getWelcomeTextView(skipped).getText().toString());
        assertEquals(List.of(1), playable(skipped.getBinding().recyclerView));
    }

    @Test
    public void aStreakSummaryWithoutItsTextsAndTotalsStillShowsTheStreak() throws Exception {
        omitted.addAll(List.of("title", "subtitle", "info", "total_rewards"));
        StreaksActivity activity = openStreaks();
        await(() -> "Day 1".contentEquals(StreaksActivity.Companion.getSubtitleTextView(activity).getText()));
        assertEquals(List.of(1), playable(activity.getBinding().recyclerView));
        // no reward totals: the screen shows its layout for none in place of the progress
        assertEquals(View.VISIBLE, activity.getBinding().fourthLinearLayout.getVisibility());
    }

    @Test
    public void losingTheNetworkOnTheStreaksScreenShowsTheNoInternetSheet() throws Exception {
        StreaksActivity activity = openStreaks();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        // two changes while offline: the sheet shows once
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("NBS") != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAutoRewardStreakClaimsItsDayOnOpening() throws Exception {
        Intent intent = new Intent(app, StreaksActivity.class).putExtra("policyId", RewardsServer.STREAK)
                .putExtra("cpId", "earn-daily").putExtra("autoReward", true);
        StreaksActivity activity = Robolectric.buildActivity(StreaksActivity.class, intent).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SMF") instanceof ShowModalFragment
                && "Day 2".contentEquals(StreaksActivity.Companion.getSubtitleTextView(activity).getText()));
        assertEquals(2, user().streakDay);
        assertEquals(55, (int) user().balance.get("Crowns"));
        activity.finish();

        // opened again the same day, its claim is refused and the screen loads its days again
        ActivityController<StreaksActivity> again = Robolectric.buildActivity(StreaksActivity.class, intent)
                .create().start().postCreate(null).resume();
        TabDataViewModel model = new ViewModelProvider(again.get()).get(TabDataViewModel.class);
        // the days asked for on resume; the screen composes, and so claims, once it is shown
        LiveData<?> opened = model.getStreaks();
        again.visible();
        await(() -> server.requests.stream().filter(("POST /user/reward/" + RewardsServer.STREAK)::equals).count() == 2
                && model.getStreaks() != opened && model.getStreaks().getValue() != null);
        assertEquals(2, user().streakDay);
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

    /** Waits for the ad server's answer, then starts the ad screen the ads SDK asked for. */
    private Activity startedAd(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void theRewardedAdRewardsOnlyACompletedVideo() throws Exception {
        AdServer ads = (AdServer) new AdServer().start();
        try {
            // Robolectric decodes no media: the video plays as a ten-second clip
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
            js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1001\\\"}\"]");
            CrownsActivity wallet = Robolectric.buildActivity(CrownsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView list = wallet.binding.recyclerViewCampaign;
            await(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // the Tasks tab: the task page and the video cards
            wallet.changeIndex(1);
            await(() -> list.getChildCount() == 2
                    && RewardsServer.AD.equals(((CampaignAdapter) list.getAdapter()).getItems().get(1).getPolicyId()));

            // the video card plays the campaign's ad from the ad server; skipped, it earns nothing
            list.getChildAt(1).findViewById(com.galsavik.gamificationengine.R.id.actionButton).performClick();
            Activity ad = startedAd(wallet);
            assertEquals("INTERSTITIAL", ads.adRequests.get(0).get("at"));
            ad.getWindow().getDecorView().findViewWithTag("VideoAdSkipElement").performClick();
            await(ad::isFinishing);

            // watched to its end, it earns the reward: the reward card shows and the list reloads
            list.getChildAt(1).findViewById(com.galsavik.gamificationengine.R.id.actionButton).performClick();
            Activity watched = startedAd(wallet);
            for (int t = 0; t < 11000; t += 500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            watched.getWindow().getDecorView().findViewWithTag("VideoAdSkipElement").performClick();
            await(() -> wallet.getSupportFragmentManager().findFragmentByTag("SMF") instanceof ShowModalFragment
                    && list.getChildCount() == 2
                    && ((CampaignAdapter) list.getAdapter()).getItems().get(1).getUserStatus().getCurrentEventCount() == 1);
            assertEquals(1, server.requests.stream().filter(("POST /user/reward/" + RewardsServer.AD)::equals).count());
            assertEquals(70, (int) user().balance.get("Crowns"));
        } finally {
            ads.stop();
        }
    }
}
