package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbevo.api.model.match_details.LeaguesModel;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.fragments.ContestsFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.FantasyServer;

/** Second half, job 3's checks: the server decides a join from the crowns and the promocode. */
@RunWith(RobolectricTestRunner.class)
public class FantasyJoinTest {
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

    private static ContestsFrag contests(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ContestsFrag) return (ContestsFrag) f;
            ContestsFrag inner = f.isAdded() ? contests(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Joins a contest as ContestsFrag does once the teams are picked. */
    private static void join(ContestsFrag frag, LeaguesModel league, String promo) {
        frag.setSelectedLeague(league);
        frag.getMatchDetailModel().joinLeague(league.getMatchLeagueId(), List.of("team-1"), promo, ContestsFrag.class);
    }

    @Test
    public void theServerDecidesTheJoinFromCrownsAndPromocode() throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        ContestsFrag frag = contests(detail.getSupportFragmentManager());
        String token = FantasyServer.tokenFor("host-session-4");
        java.lang.reflect.Field all = ContestsFrag.class.getDeclaredField("allLeagues");
        all.setAccessible(true);
        @SuppressWarnings("unchecked") List<LeaguesModel> leagues = (List<LeaguesModel>) all.get(frag);
        LeaguesModel mega = leagues.stream().filter(l -> "cri1-L0".equals(l.getMatchLeagueId())).findFirst().get();
        LeaguesModel headToHead = leagues.stream().filter(l -> "cri1-L1".equals(l.getMatchLeagueId())).findFirst().get();

        // 300 crowns against 250: refused by the server, nothing taken
        join(frag, headToHead, null);
        await(() -> shows(detail.getWindow().getDecorView(), "Insufficient Crown"));
        assertEquals(250, server.crownsOf(token));
        // a code the server does not know: refused
        join(frag, mega, "FREE100");
        await(() -> shows(detail.getWindow().getDecorView(), "Invalid promocode"));
        assertEquals(250, server.crownsOf(token));
        // the server's code halves the 100-crown fee
        join(frag, mega, "FIRST50");
        await(() -> server.joined.containsKey(token));
        assertEquals(200, server.crownsOf(token));
        assertTrue(server.entries.get(token).containsKey("cri1-L0"));
    }
}
