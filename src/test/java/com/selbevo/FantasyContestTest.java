package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;

import android.app.Application;

import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FantasyServer;

/** Second half, job 2: a contest of the list opens its detail: its prize breakup from the server. */
@RunWith(RobolectricTestRunner.class)
public class FantasyContestTest {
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
    public void aContestOpensItsPrizeBreakup() throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "Crown Contests"));
        detail.findViewById(R.id.ll_main).performClick();
        FantasyTestSupport.idle();
        // the Mega Contest's prize breakup: its first row, rank 1 of the prizes the server sent
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "#1"));
    }
}
