package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;

import android.app.Application;

import com.google.android.material.tabs.TabLayout;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.FantasyServer;

/** Second half, job 2: a contest of the list opens its detail: its prize breakup and leaderboard from the server. */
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
        FantasyHomeTest.binding(detail.getWindow().getDecorView(), com.selbevo.databinding.FragContestsBinding.class).rvContests.findViewById(R.id.ll_main).performClick();
        FantasyTestSupport.idle();
        // the Mega Contest's prize breakup: its first row, rank 1 of the prizes the server sent
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "#1"));
    }

    @Test
    public void aJoinedContestsLeaderboardListsTheUsersTeam() throws Exception {
        String token = FantasyServer.tokenFor("host-session-4");
        server.teams.put(token, new ArrayList<>(List.of(new JSONObject().put("_id", "team-a").put("iMatchId", "cri1").put("sName", "T1")
                .put("aPlayers", new JSONArray()).put("iCaptainId", "").put("iViceCaptainId", ""))));
        server.entries.put(token, new HashMap<>(Map.of("cri1-L0", new ArrayList<>(List.of("team-a")))));
        server.join(token, "cri1");
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "Crown Contests"));
        FantasyHomeTest.binding(detail.getWindow().getDecorView(), com.selbevo.databinding.FragContestsBinding.class).rvContests.findViewById(R.id.ll_main).performClick();
        FantasyTestSupport.idle();
        await(() -> detail.findViewById(R.id.E5) != null);
        ((TabLayout) detail.findViewById(R.id.E5)).getTabAt(1).select();
        FantasyTestSupport.idle();
        // the server's row for the joined team: the user's name and the team's
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "(T1)"));
    }
}
