package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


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
import com.selbevo.main.dashboard.more.PointSystemAct;
import com.selbevo.main.dashboard.matchdetails.fragments.PlayerStatsFrag;
import com.selbevo.main.dashboard.matchdetails.fragments.MyTeamsFrag;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Taps rows of a role's list, the dearest players first: 0 and 1 MUS's and DLC's 1st (10 credits), 2 and 3 their 2nd (9), 4 and 5 their 3rd (8). */
    private static void tap(CreateTeamsAct create, String role, int... rows) {
        for (androidx.fragment.app.Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SelectTeamPlayerFrag) || !role.equals(f.getArguments().getSerializable("89").toString())) continue;
            RecyclerView list = ((SelectTeamPlayerFrag) f).getBinding().teamList;
            for (int row : rows) {
                list.scrollToPosition(row);
                FantasyTestSupport.idle();
                list.findViewHolderForAdapterPosition(row).itemView.performClick();
                FantasyTestSupport.idle();
            }
            return;
        }
        throw new AssertionError("no list of " + role);
    }

    private static long picked(CreateTeamsAct create) {
        return create.getPlayerRoleListLiveData().getValue().stream().flatMap(role -> role.getPlayers().stream()).filter(p -> p.isPlayerSelected()).count();
    }

    /** A pick the app refuses: its message shows and the team stays as it was. */
    private static void refused(CreateTeamsAct create, String role, int row, String message) throws Exception {
        long before = picked(create);
        tap(create, role, row);
        await(() -> shows(create.getWindow().getDecorView(), message));
        assertEquals(before, picked(create));
    }

    /** Picks by role under the app's rules (the server's role limits, 7 a side, 100 credits, 11 players, a wicket keeper), then captains, and saves. */
    @Test
    public void aTeamIsPickedByRoleGivenCaptainsAndSaved() throws Exception {
        CreateTeamsAct create = createTeam();
        ActCreateTeam1Binding screen = FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class);
        // before the lineups are out a row shows neither badge
        assertFalse(shows(create.getWindow().getDecorView(), "Playing") || shows(create.getWindow().getDecorView(), "Not playing"));
        // at most 4 wicket keepers
        tap(create, "WK", 0, 1, 2, 3);
        refused(create, "WK", 4, "U0 4");
        tap(create, "WK", 0, 1, 2, 3);
        // at most 7 of one side
        tap(create, "BATS", 0, 2, 4);
        tap(create, "ALLR", 0, 2, 4);
        tap(create, "BWL", 0);
        refused(create, "BWL", 2, "V0 7");
        // 93 credits spent: a 10-credit player is too dear
        tap(create, "BWL", 1, 3);
        tap(create, "ALLR", 1);
        refused(create, "BATS", 1, "Y0");
        tap(create, "ALLR", 1);
        tap(create, "BWL", 5);
        tap(create, "BATS", 5);
        // eleven, the most
        refused(create, "WK", 5, "W0 11");
        // eleven without a wicket keeper don't make a team
        assertTrue(screen.btnNext.isEnabled());
        screen.btnNext.performClick();
        await(() -> shows(create.getWindow().getDecorView(), "Min players required 1"));
        assertEquals(null, shadowOf(create).getNextStartedActivity());
        tap(create, "BATS", 4);
        tap(create, "WK", 4);
        screen.btnNext.performClick();
        CreateTeamAct2 captains = follow(create, CreateTeamAct2.class);
        FragSelectCaptainVcaptianBinding choose = FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class);
        // no entry fee to cover: no low-balance notice
        assertFalse(choose.llLowCrownBalance.isShown());
        choose.edtCreateTeamTeamName.getEditText().setText("Strikers1");
        RecyclerView players = choose.rvPlayers;
        // a player's season points (no match of the season has started yet)
        players.scrollToPosition(0);
        FantasyTestSupport.idle();
        assertEquals("0", androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(0).itemView).tvPoints.getText().toString());
        // a captain first, then a vice-captain
        choose.btnNext.performClick();
        await(() -> shows(captains.getWindow().getDecorView(), "Please select captain"));
        players.scrollToPosition(0);
        FantasyTestSupport.idle();
        androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(0).itemView).tvC.performClick();
        FantasyTestSupport.idle();
        choose.btnNext.performClick();
        await(() -> shows(captains.getWindow().getDecorView(), "Please select vice cap"));
        players.scrollToPosition(1);
        FantasyTestSupport.idle();
        androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(1).itemView).tvVC.performClick();
        FantasyTestSupport.idle();
        assertTrue(server.teams.isEmpty());
        choose.btnNext.performClick();
        await(() -> "Team created".equals(ShadowToast.getTextOfLatestToast()) && captains.isFinishing());
        // the server's team, with the name typed
        JSONObject team = server.teams.get(FantasyServer.tokenFor("host-session-4")).get(0);
        assertEquals("cri1", team.getString("iMatchId"));
        assertEquals("Strikers1", team.getString("sName"));
        assertEquals(11, team.getJSONArray("aPlayers").length());
    }

    /** Leaving a new team with a player picked asks first: the sheet's Discard button closes the screen. */
    @Test
    public void theDiscardSheetsButtonDiscardsTheTeam() throws Exception {
        CreateTeamsAct create = createTeam();
        tap(create, "WK", 0);
        create.onBackPressed();
        FantasyTestSupport.idle();
        assertFalse(create.isFinishing());
        create.getDiscardTeamBsd().getBinding().discardButton.performClick();
        FantasyTestSupport.idle();
        assertTrue(create.isFinishing());
    }

    /** The create-team screen's point system: each sport's own rules from the server, which the app asks for by the sport (eFormat). */
    @Test
    public void thePointSystemIsEachSportsOwn() throws Exception {
        CreateTeamsAct create = createTeam();
        FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class).toolbarBinding.rightIcon.performClick();
        PointSystemAct points = follow(create, PointSystemAct.class);
        await(() -> shows(points.getWindow().getDecorView(), "Batting"));
        com.selbevo.databinding.ActPointSystemBinding screen = FantasyHomeTest.binding(points.getWindow().getDecorView(), com.selbevo.databinding.ActPointSystemBinding.class);
        screen.tabLtGames.getTabAt(1).select();
        await(() -> groups(points, "FOOTBALL").size() == 5);
        assertEquals(java.util.List.of("Goalkeeper", "Defender", "Midfielder", "Forward", "Other"), groups(points, "FOOTBALL"));
        screen.tabLtGames.getTabAt(2).select();
        await(() -> groups(points, "KABADDI").contains("Raid"));
        assertTrue(server.requests.contains("GET /api/user/score-point/v2?eFormat=football"));
        assertTrue(server.requests.contains("GET /api/user/score-point/v2?eFormat=kabaddi"));
    }

    /** A sport's point system whose entries come without group titles: its page lists them. */
    @Test
    public void untitledPointsAreListed() throws Exception {
        CreateTeamsAct create = createTeam();
        FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class).toolbarBinding.rightIcon.performClick();
        PointSystemAct points = follow(create, PointSystemAct.class);
        FantasyHomeTest.binding(points.getWindow().getDecorView(), com.selbevo.databinding.ActPointSystemBinding.class).tabLtGames.getTabAt(1).select();
        await(() -> groups(points, "FOOTBALL").size() == 5);
        for (androidx.fragment.app.Fragment f : points.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selbevo.main.dashboard.home.fragments.PointSystemFrag && "FOOTBALL".equals(f.getArguments().getString("85")))
                ((com.selbevo.main.dashboard.home.fragments.PointSystemFrag) f).showPointSystems(com.selbevo.main.dashboard.more.model.MoreModel.Companion.parsePointSystems(
                        com.google.gson.JsonParser.parseString("{\"data\":[{\"_id\":\"p1\",\"sName\":\"Own goal\",\"nPoint\":\"-2\"}]}")));
        }
        await(() -> shows(points.getWindow().getDecorView(), "Own goal"));
    }

    /** The group titles a sport's page of the point system lists, scrolled through. */
    private static java.util.List<String> groups(PointSystemAct points, String sport) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : points.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.selbevo.main.dashboard.home.fragments.PointSystemFrag) || !sport.equals(f.getArguments().getString("85"))) continue;
            RecyclerView list = ((com.selbevo.main.dashboard.home.fragments.PointSystemFrag) f).getBinding().rvPointSystem;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                FantasyTestSupport.idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null) titles.add(androidx.databinding.DataBindingUtil.<com.selbevo.databinding.RowPointsCategoryBinding>getBinding(row.itemView).titleText.getText().toString());
            }
        }
        return titles;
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

    /**
     * A team of match cri1 by the server's rules, named T1: 1 wicket keeper, 3 batsmen, 3 all-rounders,
     * 4 bowlers, 5 of MUS and 6 of DLC, 96 credits; MUS BATS 1 captain, DLC BWL 1 vice-captain.
     */
    static JSONObject team(String id) throws Exception {
        JSONArray players = new JSONArray();
        for (String name : new String[]{"MUS-WK-3", "MUS-BATS-1", "MUS-BATS-2", "DLC-BATS-3", "MUS-ALLR-3", "DLC-ALLR-2", "DLC-ALLR-3",
                "MUS-BWL-2", "DLC-BWL-1", "DLC-BWL-2", "DLC-BWL-3"}) players.put("cri1-" + name);
        return new JSONObject().put("_id", id).put("iMatchId", "cri1").put("sName", "T1").put("aPlayers", players)
                .put("iCaptainId", "cri1-MUS-BATS-1").put("iViceCaptainId", "cri1-DLC-BWL-1");
    }

    /** Saves team-a for the session's user, opens the match and its My teams tab: the team's row. */
    private com.selbevo.databinding.RowMyTeamBinding savedTeamRow(MatchDetailAct[] detail) throws Exception {
        server.teams.put(FantasyServer.tokenFor("host-session-4"), new java.util.ArrayList<>(java.util.List.of(team("team-a"))));
        detail[0] = FantasyMatchTest.openMatch(app);
        RecyclerView list = myTeams(detail[0]).rvMyTeams;
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Waits until the team's players are loaded and picked (Next is enabled before), then Next: the captains' screen once it started. */
    private static CreateTeamAct2 next(CreateTeamsAct create, int players) throws Exception {
        await(() -> create.getPlayerRoleListLiveData().getValue() != null && picked(create) == players);
        FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class).btnNext.performClick();
        await(() -> shadowOf(create).peekNextStartedActivity() != null);
        return follow(create, CreateTeamAct2.class);
    }

    /** Picks the captain (first row) and vice-captain (second row) and saves. */
    private static void save(CreateTeamAct2 captains) {
        FragSelectCaptainVcaptianBinding choose = FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class);
        for (int row = 0; row < 2; row++) {
            choose.rvPlayers.scrollToPosition(row);
            FantasyTestSupport.idle();
            RowSelectCpVcpBinding player = androidx.databinding.DataBindingUtil.getBinding(choose.rvPlayers.findViewHolderForAdapterPosition(row).itemView);
            (row == 0 ? player.tvC : player.tvVC).performClick();
            FantasyTestSupport.idle();
        }
        choose.btnNext.performClick();
    }

    /** A new team is named after the user's saved teams of the match (user-team-count): T3 after two, in the title and the name field. */
    @Test
    public void aNewTeamIsNamedAfterTheSavedOnes() throws Exception {
        server.teams.put(FantasyServer.tokenFor("host-session-4"), new java.util.ArrayList<>(java.util.List.of(team("team-a"), team("team-b"))));
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        FragMyTeamsBinding teams = myTeams(detail);
        await(() -> teams.rvMyTeams.getAdapter() != null && teams.rvMyTeams.getAdapter().getItemCount() == 2);
        teams.fabCreateNewTeam.performClick();
        CreateTeamsAct create = follow(detail, CreateTeamsAct.class);
        await(() -> shows(create.getWindow().getDecorView(), "Create team T3"));
        FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class).autoPickButton.performClick();
        CreateTeamAct2 captains = next(create, 11);
        assertEquals("T3", FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).edtCreateTeamTeamName.getEditText().getText().toString());
    }

    /** A started match's My teams lists the user's team and offers no new one: no create or auto-pick button. */
    @Test
    public void aStartedMatchOffersNoNewTeam() throws Exception {
        server.teams.put(FantasyServer.tokenFor("host-session-4"), new java.util.ArrayList<>(java.util.List.of(team("team-a"))));
        server.ahead = 90 * 60_000L; // the first match started half an hour ago
        FragMyTeamsBinding teams = FantasyMatchTest.tab(FantasyMatchTest.openMatch(app), MyTeamsFrag.class).getBinding();
        await(() -> teams.rvMyTeams.getAdapter() != null && teams.rvMyTeams.getAdapter().getItemCount() == 1);
        assertEquals(android.view.View.GONE, teams.fabCreateNewTeam.getVisibility());
        assertEquals(android.view.View.GONE, teams.fabAutoPickNewTeam.getVisibility());
    }

    /** A kabaddi team (7 players) is saved, and its fteam event reaches the host with its seven players. */
    @Test
    public void aKabaddiTeamIsSavedAndReported() throws Exception {
        MatchDetailAct detail = FantasyHomeTest.matchByDeepLink(app, "kab1", "KABADDI");
        myTeams(detail).layoutNoData.getActionButtonCreateTeam().performClick();
        CreateTeamsAct create = follow(detail, CreateTeamsAct.class);
        await(() -> shows(create.getWindow().getDecorView(), "Patna Panthers"));
        FantasyHomeTest.binding(create.getWindow().getDecorView(), ActCreateTeam1Binding.class).autoPickButton.performClick();
        CreateTeamAct2 captains = next(create, 7);
        save(captains);
        String[] event = new String[1];
        await(() -> {
            synchronized (JavaScriptModuleRegistry.calls) {
                event[0] = JavaScriptModuleRegistry.calls.stream().filter(c -> c.contains("\"fantasyAnalytics\"") && c.contains("\"type\":\"fteam\"")).findFirst().orElse(null);
            }
            return event[0] != null;
        });
        assertEquals(7, server.teams.get(FantasyServer.tokenFor("host-session-4")).get(0).getJSONArray("aPlayers").length());
        assertTrue(event[0], event[0].contains("p7") && event[0].contains("PAP") && event[0].contains("kab1"));
    }

    /**
     * Edit on a My teams row reopens the team; a new captain saved there replaces the server's team
     * (PUT user-team/{id}/v3), which the server refuses once the match has started.
     */
    @Test
    public void aSavedTeamIsEditedWithANewCaptain() throws Exception {
        MatchDetailAct[] detail = new MatchDetailAct[1];
        savedTeamRow(detail).ivEdit.performClick();
        CreateTeamsAct create = follow(detail[0], CreateTeamsAct.class);
        CreateTeamAct2 captains = next(create, 11);
        RecyclerView players = FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).rvPlayers;
        players.scrollToPosition(0);
        FantasyTestSupport.idle();
        androidx.databinding.DataBindingUtil.<RowSelectCpVcpBinding>getBinding(players.findViewHolderForAdapterPosition(0).itemView).tvC.performClick();
        FantasyTestSupport.idle();
        JSONObject team = server.teams.get(FantasyServer.tokenFor("host-session-4")).get(0);
        server.ahead = 90 * 60_000L;
        FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).btnNext.performClick();
        await(() -> shows(captains.getWindow().getDecorView(), "The match has started"));
        assertEquals("cri1-MUS-BATS-1", team.getString("iCaptainId"));
        server.ahead = 0;
        // and a new name
        FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).edtCreateTeamTeamName.getEditText().setText("Strikers9");
        FantasyHomeTest.binding(captains.getWindow().getDecorView(), FragSelectCaptainVcaptianBinding.class).btnNext.performClick();
        await(() -> "Team updated".equals(ShadowToast.getTextOfLatestToast()) && captains.isFinishing());
        assertTrue(server.requests.contains("PUT /api/user/user-team/team-a/v3"));
        assertEquals("Strikers9", team.getString("sName"));
        assertFalse(team.optString("iCaptainId").equals("cri1-MUS-BATS-1"));
        assertEquals(11, team.getJSONArray("aPlayers").length());
        assertEquals(1, server.teams.get(FantasyServer.tokenFor("host-session-4")).size());
    }

    /** A finished match's dream team, the server's best players by their points, opens in the team preview from the player stats' Check now. */
    @Test
    public void aFinishedMatchsDreamTeamOpensInThePreview() throws Exception {
        server.ahead = 150 * 60_000L; // the first match, cri1, ended half an hour ago
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        PlayerStatsFrag stats = FantasyMatchTest.tab(detail, PlayerStatsFrag.class);
        await(() -> !stats.getDreamTeamList().isEmpty());
        assertTrue(server.requests.contains("GET /api/user/dream-team/cri1/v1"));
        assertEquals(android.view.View.VISIBLE, stats.getBinding().btnCheckNow.getVisibility());
        stats.getBinding().btnCheckNow.performClick();
        TeamPreviewAct preview = follow(detail, TeamPreviewAct.class);
        // the preview's team: the server's dream team of eleven, one captain and one vice-captain among them
        com.selbevo.api.model.match_details.MyTeamModel dream = TeamPreviewAct.Companion.getTeamList().get(0);
        assertEquals("Dream Team", dream.getTeamName());
        assertEquals(11, dream.getPlayerList().size());
        assertEquals(1, dream.getPlayerList().stream().filter(p -> p.getCaptain() == 1).count());
        assertEquals(1, dream.getPlayerList().stream().filter(p -> p.getViceCaptain() == 1).count());
        ActTeamPreviewBinding screen = FantasyHomeTest.binding(preview.getWindow().getDecorView(), ActTeamPreviewBinding.class);
        await(() -> preview.getCurrentFragment() != null);
        // the read-only preview hides its bottom navigation, not the screen
        assertEquals(android.view.View.GONE, screen.bottomNavigation.getVisibility());
        assertEquals(android.view.View.VISIBLE, screen.rootLayout.getVisibility());
        assertFalse(screen.btnPrev.isShown() || screen.btnNext.isShown() || screen.txtTeamName.isShown() || screen.txtTeamPts.isShown() || screen.tvRank.isShown());
    }

    /** The dream team's captain counts double in the team only: re-sorted by points, the stats' top row, the best player, shows his own points. */
    @Test
    public void theDreamTeamLeavesThePlayerStatsPoints() throws Exception {
        server.ahead = 150 * 60_000L;
        PlayerStatsFrag stats = FantasyMatchTest.tab(FantasyMatchTest.openMatch(app), PlayerStatsFrag.class);
        await(() -> !stats.getDreamTeamList().isEmpty());
        // ascending, then descending again
        stats.getBinding().btnPointSorting.performClick();
        stats.getBinding().btnPointSorting.performClick();
        FantasyTestSupport.idle();
        RecyclerView rows = stats.getBinding().rvPlayerStats;
        rows.scrollToPosition(0);
        FantasyTestSupport.idle();
        com.selbevo.databinding.RowPlayerStateBinding top = androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0).itemView);
        double captain = stats.getDreamTeamList().get(0).getPlayerList().stream().filter(p -> p.getCaptain() == 1).findFirst().get().getScoredPoints();
        assertEquals(captain / 2, Double.parseDouble(top.pointsText.getText().toString()), 0.01);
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
