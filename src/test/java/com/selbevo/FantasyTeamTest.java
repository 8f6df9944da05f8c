package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.selbevo.databinding.ActCreateTeam1Binding;
import com.selbevo.databinding.ActTeamPreviewBinding;
import com.selbevo.databinding.FragMatchBinding;
import com.selbevo.databinding.FragSelectCaptainVcaptianBinding;
import com.selbevo.databinding.RowSelectCpVcpBinding;
import com.selbevo.main.create_team.CreateTeamAct2;
import com.selbevo.main.dashboard.home.fragments.SelectTeamPlayerFrag;
import com.selbevo.databinding.FragMyTeamsBinding;
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FantasyServer;

/** Second half, job 4: from My teams, pick eleven players by role (or auto-pick them), a captain and a vice-captain, and save the team; preview and share a team. */
@RunWith(RobolectricTestRunner.class)
public class FantasyTeamTest extends FantasyTestSupport {
    @After
    public void resetAutoPick() {
        // the auto-pick flag is static: a screen left open keeps it
        com.selbevo.utils.Utils.Companion.setAutoPickTeamSelect(false);
    }

    /** The match's My teams tab (the third). */
    private FragMyTeamsBinding myTeams(MatchDetailAct detail) throws Exception {
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragMatchBinding.class).tabs.getTabAt(2).select();
        FantasyTestSupport.idle();
        return FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragMyTeamsBinding.class);
    }

    /** Create team from the empty My teams tab, its players loaded. */
    private CreateTeamsAct createTeam() throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        myTeams(detail).layoutNoData.getActionButtonCreateTeam().performClick();
        CreateTeamsAct create = follow(detail, CreateTeamsAct.class);
        await(() -> shows(create.getWindow().getDecorView(), "Mumbai Strikers"));
        assertTrue(server.requests.contains("GET /api/user/match-player/cri1/v2"));
        return create;
    }

    @Test
    public void aTeamIsPickedByRoleGivenCaptainsAndSaved() throws Exception {
        CreateTeamsAct create = createTeam();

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

    /** Auto-pick: the server's team is selected across the role tabs, eleven players, and Next opens. */
    @Test
    public void autoPickSelectsTheServersTeam() throws Exception {
        CreateTeamsAct create = createTeam();
        ActCreateTeam1Binding screen = FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class);
        assertFalse(screen.btnNext.isEnabled());
        screen.autoPickButton.performClick();
        await(() -> screen.btnNext.isEnabled());
        assertTrue(server.requests.contains("GET /api/user/auto-pick/cri1/v1"));
        long picked = create.getPlayerRoleListLiveData().getValue().stream()
                .flatMap(role -> role.getPlayers().stream()).filter(p -> p.isPlayerSelected()).count();
        assertEquals(11, picked);
    }

    /** Saves team-a for the session's user, opens the match and its My teams tab: the team's row. */
    private com.selbevo.databinding.RowMyTeamBinding savedTeamRow(MatchDetailAct[] detail) throws Exception {
        String token = FantasyServer.tokenFor("host-session-4");
        JSONArray players = new JSONArray();
        for (String name : new String[]{"MUS-WK-1", "MUS-BATS-1", "MUS-BATS-2", "DLC-BATS-1", "MUS-ALLR-1", "MUS-ALLR-2", "DLC-ALLR-1",
                "MUS-BWL-1", "DLC-BWL-1", "DLC-BWL-2", "DLC-BWL-3"}) players.put("cri1-" + name);
        server.teams.put(token, new java.util.ArrayList<>(java.util.List.of(new JSONObject().put("_id", "team-a").put("iMatchId", "cri1")
                .put("sName", "T1").put("aPlayers", players).put("iCaptainId", "cri1-MUS-BATS-1").put("iViceCaptainId", "cri1-DLC-BWL-1"))));
        detail[0] = FantasyMatchTest.openMatch(app);
        RecyclerView list = myTeams(detail[0]).rvMyTeams;
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Edit on a My teams row reopens the team; a new captain saved there replaces the server's team (PUT user-team/{id}/v3). */
    @Test
    public void aSavedTeamIsEditedWithANewCaptain() throws Exception {
        MatchDetailAct[] detail = new MatchDetailAct[1];
        savedTeamRow(detail).ivEdit.performClick();
        CreateTeamsAct create = follow(detail[0], CreateTeamsAct.class);
        ActCreateTeam1Binding screen = FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class);
        await(() -> screen.btnNext.isEnabled());
        screen.btnNext.performClick();
        CreateTeamAct2 captains = follow(create, CreateTeamAct2.class);
        RecyclerView players = FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).rvPlayers;
        players.scrollToPosition(0);
        FantasyTestSupport.idle();
        androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(0).itemView).tvC.performClick();
        FantasyTestSupport.idle();
        FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).btnNext.performClick();
        JSONObject team = server.teams.get(FantasyServer.tokenFor("host-session-4")).get(0);
        await(() -> server.requests.contains("PUT /api/user/user-team/team-a/v3"));
        await(() -> !team.optString("iCaptainId").equals("cri1-MUS-BATS-1"));
        await(() -> "Team updated".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(11, team.getJSONArray("aPlayers").length());
        assertEquals(1, server.teams.get(FantasyServer.tokenFor("host-session-4")).size());
    }

    /** A saved team opens in the preview from My teams, and its share reaches the host as a fantasyActions event. */
    @Test
    public void aTeamIsPreviewedAndShared() throws Exception {
        String token = FantasyServer.tokenFor("host-session-4");
        MatchDetailAct[] detail = new MatchDetailAct[1];
        savedTeamRow(detail).clTeam.performClick();
        TeamPreviewAct preview = follow(detail[0], TeamPreviewAct.class);
        ActTeamPreviewBinding screen = FantasyHomeTest.binding(preview.getWindow().getDecorView(), ActTeamPreviewBinding.class);
        await(() -> preview.getCurrentFragment() != null);
        assertEquals(android.view.View.VISIBLE, screen.ivShare.getVisibility());

        screen.ivShare.performClick();
        String[] event = new String[1];
        await(() -> {
            synchronized (JavaScriptModuleRegistry.calls) {
                event[0] = JavaScriptModuleRegistry.calls.stream().filter(c -> c.contains("\"fantasyActions\"") && c.contains("teamShare")).findFirst().orElse(null);
            }
            return event[0] != null;
        });
        assertTrue(event[0], event[0].contains("\"type\":\"teamShare\"") && event[0].contains("code=5501") && event[0].contains("tId=team-a")
                && event[0].contains("mId=cri1") && event[0].contains("rCode=" + FantasyServer.referCodeOf(token)) && event[0].contains("MUS vs DLC"));
    }
}
