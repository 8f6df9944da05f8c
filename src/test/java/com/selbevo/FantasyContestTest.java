package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.shows;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selbevo.main.dashboard.home.fragments.SwitchTeamBSDFragment;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.fragments.TeamComparisonBsd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.FantasyServer;

/** Second half, job 2: a contest of the list opens its detail: its prize breakup and leaderboard from the server; switch team; team comparison. */
@RunWith(RobolectricTestRunner.class)
public class FantasyContestTest extends FantasyTestSupport {
    @Test
    public void aContestOpensItsPrizeBreakup() throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "Crown Contests"));
        FantasyHomeTest.binding(detail.getWindow().getDecorView(), com.selbevo.databinding.FragContestsBinding.class).rvContests.findViewById(R.id.ll_main).performClick();
        FantasyTestSupport.idle();
        // the Mega Contest's prize breakup: its first row, rank 1 of the prizes the server sent, half of the 80,000-crown pool
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "#1"));
        com.selbevo.databinding.RowPrizeBreakupBinding first = FantasyHomeTest.binding(detail.getWindow().getDecorView(), com.selbevo.databinding.RowPrizeBreakupBinding.class);
        org.junit.Assert.assertEquals("40,000", first.prizeAmountView.getText().toString());
    }

    @Test
    public void aJoinedContestsLeaderboardListsTheUsersTeam() throws Exception {
        String token = FantasyServer.tokenFor("host-session-4");
        server.teams.put(token, new ArrayList<>(List.of(team("team-a", "T1"))));
        server.entries.put(token, new HashMap<>(Map.of("cri1-L0", new ArrayList<>(List.of("team-a")))));
        server.join(token, "cri1");
        MatchDetailAct detail = openLeaderboard(R.id.ll_main);
        // the server's row for the joined team: the user's name and the team's
        await(() -> FantasyTestSupport.shows(detail.getWindow().getDecorView(), "(T1)"));
    }

    @Test
    public void aJoinedTeamSwitchesToTheUsersOtherTeam() throws Exception {
        String token = FantasyServer.tokenFor("host-session-4");
        server.teams.put(token, new ArrayList<>(List.of(team("team-a", "T1"), team("team-b", "T2"))));
        server.entries.put(token, new HashMap<>(Map.of("cri1-L0", new ArrayList<>(List.of("team-a")))));
        server.join(token, "cri1");
        MatchDetailAct detail = openLeaderboard(R.id.ll_main);
        await(() -> shows(detail.getWindow().getDecorView(), "(T1)"));
        detail.findViewById(R.id.btnSwitchTeam).performClick();
        // the sheet offers the team not in the contest, already picked: confirm it
        await(() -> find(detail.getSupportFragmentManager(), SwitchTeamBSDFragment.class) != null);
        SwitchTeamBSDFragment sheet = find(detail.getSupportFragmentManager(), SwitchTeamBSDFragment.class);
        await(() -> shows(sheet.requireView(), "T2"));
        sheet.requireView().findViewById(R.id.X6).performClick();
        await(() -> shows(detail.getWindow().getDecorView(), "(T2)") && !shows(detail.getWindow().getDecorView(), "(T1)"));
    }

    @Test
    public void twoTeamsOfAStartedContestCompare() throws Exception {
        String mine = FantasyServer.tokenFor("host-session-4");
        String other = FantasyServer.tokenFor("host-session-5");
        server.teams.put(mine, new ArrayList<>(List.of(team("team-a", "T1", "MUS-WK-1", "MUS-BATS-1", "DLC-BWL-1", "MUS-BWL-1"))));
        server.teams.put(other, new ArrayList<>(List.of(team("team-x", "T9", "DLC-BWL-2", "DLC-ALLR-1", "DLC-BWL-1", "DLC-ALLR-2"))));
        server.entries.put(mine, new HashMap<>(Map.of("cri1-L0", new ArrayList<>(List.of("team-a")))));
        server.entries.put(other, new HashMap<>(Map.of("cri1-L0", new ArrayList<>(List.of("team-x")))));
        server.join(mine, "cri1");
        server.ahead = 90 * 60_000L; // the first match, cri1, started half an hour ago
        // a started match opens on my contests
        MatchDetailAct detail = openLeaderboard(R.id.j5);
        await(() -> detail.findViewById(R.id.O4) != null);
        RecyclerView rows = detail.findViewById(R.id.O4);
        // the user's team and the other user's, both from the server's ranking
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rowShowing(rows, "(T1)").findViewById(R.id.ia).performClick();
        FantasyTestSupport.idle();
        rowShowing(rows, "(T9)").findViewById(R.id.ia).performClick();
        FantasyTestSupport.idle();
        detail.findViewById(R.id.K6).performClick();
        await(() -> find(detail.getSupportFragmentManager(), TeamComparisonBsd.class) != null);
        TeamComparisonBsd sheet = find(detail.getSupportFragmentManager(), TeamComparisonBsd.class);
        // both teams' names, and the captains the server sent for each ("MUS WK 1" and "DLC BWL 2")
        await(() -> sheet.getView() != null && shows(sheet.requireView(), "T1") && shows(sheet.requireView(), "T9")
                && shows(sheet.requireView(), "M 1") && shows(sheet.requireView(), "D 2"));
    }

    /** Opens the first match, then its contest (by the row view given) and the contest's leaderboard tab. */
    /** The view of this id in a contest row (the sort rows of the contest list carry ll_main too). */
    private static android.view.View contestRow(MatchDetailAct detail, int id) {
        com.selbevo.databinding.FragContestsBinding contests = FantasyHomeTest.binding(detail.getWindow().getDecorView(), com.selbevo.databinding.FragContestsBinding.class);
        android.view.View row = contests == null ? null : contests.rvContests.findViewById(id);
        return row != null || id == R.id.ll_main ? row : detail.findViewById(id);
    }

    private MatchDetailAct openLeaderboard(int contestView) throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> contestRow(detail, contestView) != null && contestRow(detail, contestView).isShown());
        contestRow(detail, contestView).performClick();
        FantasyTestSupport.idle();
        await(() -> detail.findViewById(R.id.E5) != null);
        TabLayout tabs = detail.findViewById(R.id.E5);
        // a started match's contest opens on its leaderboard already
        if (tabs.getSelectedTabPosition() != 1) tabs.getTabAt(1).select();
        FantasyTestSupport.idle();
        return detail;
    }

    /** A team of match cri1 with these players (ids after the match's), the first captain and the second vice-captain. */
    private static JSONObject team(String id, String name, String... players) throws Exception {
        JSONArray ids = new JSONArray();
        for (String p : players) ids.put("cri1-" + p);
        return new JSONObject().put("_id", id).put("iMatchId", "cri1").put("sName", name).put("aPlayers", ids)
                .put("iCaptainId", players.length > 0 ? "cri1-" + players[0] : "").put("iViceCaptainId", players.length > 1 ? "cri1-" + players[1] : "");
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row of the list that shows this text, scrolled into view. */
    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            FantasyTestSupport.idle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && shows(row.itemView, text)) return row.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }
}
