package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selbevo.databinding.FragMatchBinding;
import com.selbevo.databinding.FragMyTeamsBinding;
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FantasyServer;

/** Second half, job 4: My teams opens team creation with the match's players from the server. */
@RunWith(RobolectricTestRunner.class)
public class FantasyTeamTest {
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
    public void createTeamShowsThePlayersByRole() throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        // the third tab, My teams
        FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragMatchBinding.class).tabs.getTabAt(2).select();
        FantasyTestSupport.idle();
        FragMyTeamsBinding myTeams = FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragMyTeamsBinding.class);
        myTeams.layoutNoData.getActionButtonCreateTeam().performClick();
        CreateTeamsAct create = follow(detail, CreateTeamsAct.class);
        await(() -> shows(create.getWindow().getDecorView(), "Mumbai Strikers"));
        assertTrue(server.requests.contains("GET /api/user/match-player/cri1/v2"));
    }
}
