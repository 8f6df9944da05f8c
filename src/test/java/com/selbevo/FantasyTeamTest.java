package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.databinding.ActCreateTeam1Binding;
import com.selbevo.databinding.FragMatchBinding;
import com.selbevo.databinding.FragSelectCaptainVcaptianBinding;
import com.selbevo.databinding.RowSelectCpVcpBinding;
import com.selbevo.main.create_team.CreateTeamAct2;
import com.selbevo.main.dashboard.home.fragments.SelectTeamPlayerFrag;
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

/** Second half, job 4: from My teams, pick eleven players by role, a captain and a vice-captain, and save the team. */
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
    public void aTeamIsPickedByRoleGivenCaptainsAndSaved() throws Exception {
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

        // per role the rows to pick: the MUS players come first, then DLC's
        java.util.Map<String, int[]> picks = java.util.Map.of("WK", new int[]{0}, "BATS", new int[]{0, 3, 4},
                "ALLR", new int[]{0, 1, 3}, "BWL", new int[]{0, 3, 4, 5});
        ActCreateTeam1Binding screen = FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class);
        for (androidx.fragment.app.Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SelectTeamPlayerFrag)) continue;
            RecyclerView list = ((SelectTeamPlayerFrag) f).getBinding().teamList;
            for (int row : picks.get(f.getArguments().getSerializable("89").toString())) {
                list.scrollToPosition(row);
                FantasyTestSupport.idle();
                list.findViewHolderForAdapterPosition(row).itemView.performClick();
                FantasyTestSupport.idle();
            }
        }
        screen.btnNext.performClick();
        CreateTeamAct2 captains = follow(create, CreateTeamAct2.class);
        FragSelectCaptainVcaptianBinding choose = FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class);
        choose.edtCreateTeamTeamName.getEditText().setText("Strikers1");
        RecyclerView players = choose.rvPlayers;
        players.scrollToPosition(0);
        FantasyTestSupport.idle();
        androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(0).itemView).tvC.performClick();
        FantasyTestSupport.idle();
        players.scrollToPosition(1);
        FantasyTestSupport.idle();
        androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(1).itemView).tvVC.performClick();
        FantasyTestSupport.idle();
        choose.btnNext.performClick();
        String token = FantasyServer.tokenFor("host-session-4");
        await(() -> {
            synchronized (server.teams) {
                return !server.teams.getOrDefault(token, java.util.List.of()).isEmpty();
            }
        });
        assertTrue(server.requests.contains("POST /api/user/user-team/v3"));
        assertEquals("cri1", server.teams.get(token).get(0).getString("iMatchId"));
    }
}
