package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.selbevo.main.dashboard.HomeAct;
import com.selbevo.main.dashboard.SplashAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
