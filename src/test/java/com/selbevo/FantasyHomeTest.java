package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.facebook.react.bridge.NativeModule;
import com.selbevo.databinding.DialogMatchReminderBinding;
import com.selbevo.databinding.DialogMatchReminderRemoveBinding;
import com.selbevo.databinding.FrgHomeContainerBinding;
import com.selbevo.databinding.RowCustomToolbarBinding;
import com.selbevo.main.dashboard.HomeAct;
import com.selbevo.main.dashboard.more.PointSystemAct;
import com.selbevo.main.how_to_play.activity.HowToPlayAct;
import com.selbevo.main.dashboard.SplashAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.FantasyServer;

/** Job 2 of the first half: launch opens the splash, then the home screen with the server's matches. */
@RunWith(RobolectricTestRunner.class)
public class FantasyHomeTest {
    private FantasyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        FantasyTestSupport.freshState();
        server = (FantasyServer) new FantasyServer().start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchShowsTheUpcomingMatches() throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-3");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        assertTrue(shows(home.getWindow().getDecorView(), "MUS"));
        assertTrue(server.requests.contains("GET /api/user/match/list/v1?sportsType=CRICKET"));
    }

    /** Job 4: a deep link to a match (5505) goes through the splash and home to that match's detail. */
    @Test
    public void aMatchDeepLinkOpensTheMatch() throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-5");
        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"5505\\\",\\\"mId\\\":\\\"foo2\\\",\\\"spType\\\":\\\"FOOTBALL\\\"}\"]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        MatchDetailAct detail = follow(home, MatchDetailAct.class);
        await(() -> server.requests.contains("GET /api/user/match-league/foo2/list/v3?sportsType=FOOTBALL"));
        assertTrue(shows(detail.getWindow().getDecorView(), "KEB"));
    }

    /** Finds the data binding of the given type among a window's views. */
    static <T> T binding(View view, Class<T> type) {
        Object found = androidx.databinding.DataBindingUtil.getBinding(view);
        if (type.isInstance(found)) return type.cast(found);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T inner = binding(((ViewGroup) view).getChildAt(i), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Job 5: the bell of an upcoming match schedules its reminder with WorkManager, and a second tap cancels it. */
    @Test
    public void theBellSchedulesAndCancelsTheReminder() throws Exception {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-6");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));

        home.findViewById(R.id.reminderIcon).performClick();
        binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DialogMatchReminderBinding.class).titleView.performClick();
        FantasyTestSupport.idle();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Reminder_cri1").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(home.findViewById(R.id.reminderIcon).isSelected());

        home.findViewById(R.id.reminderIcon).performClick();
        binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DialogMatchReminderRemoveBinding.class).titleView.performClick();
        FantasyTestSupport.idle();
        work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Reminder_cri1").get();
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
    }

    /** Job 3: the home toolbar opens the point system of the sport shown (from the server) and how to play. */
    @Test
    public void theToolbarOpensPointSystemAndHowToPlay() throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-7");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        RowCustomToolbarBinding toolbar = binding(home.getWindow().getDecorView(), FrgHomeContainerBinding.class).toolbarBinding;

        toolbar.rightIcon.performClick();
        PointSystemAct points = follow(home, PointSystemAct.class);
        await(() -> shows(points.getWindow().getDecorView(), "Batting"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/user/score-point/v2")));

        toolbar.logo.performClick();
        HowToPlayAct howToPlay = follow(home, HowToPlayAct.class);
        assertTrue(howToPlay.getIntent().getExtras().containsKey("139"));
    }
}
