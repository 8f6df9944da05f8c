package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.selbevo.main.dashboard.HomeAct;
import com.selbevo.main.dashboard.SplashAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FantasyServer;

/** Second half, job 1: a match of the home list opens its detail with the server's contests. */
@RunWith(RobolectricTestRunner.class)
public class FantasyMatchTest {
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

    /** Signs in, launches and opens the first cricket match from the home list. */
    static MatchDetailAct openMatch(Application app) throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-4");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        View card = home.findViewById(R.id.cardRoot);
        card.performClick();
        return follow(home, MatchDetailAct.class);
    }

    @Test
    public void aMatchShowsItsContests() throws Exception {
        MatchDetailAct detail = openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        assertTrue(server.requests.contains("GET /api/user/match-league/cri1/list/v3?sportsType=CRICKET"));
    }

    /** A build without paid leagues lists only the free ones the server sends. */
    @Test
    public void paidLeaguesAreHiddenWhenTheirFlagIsOff() throws Exception {
        setFlag(false);
        try {
            MatchDetailAct detail = openMatch(app);
            await(() -> shows(detail.getWindow().getDecorView(), "Practice"));
            assertFalse(shows(detail.getWindow().getDecorView(), "Crown Contests"));
        } finally {
            setFlag(true);
        }
    }

    /** BuildConfig.flagQuaternary (paid leagues) is a build constant: set here as another build would. */
    private static void setFlag(boolean on) throws Exception {
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        java.lang.reflect.Field flag = BuildConfig.class.getField("flagQuaternary");
        flag.get(null); // initialises BuildConfig first, so its initialiser can't undo the change
        unsafe.putObject(unsafe.staticFieldBase(flag), unsafe.staticFieldOffset(flag), on);
    }
}
