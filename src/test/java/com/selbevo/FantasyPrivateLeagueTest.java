package com.selbevo;

import static com.selbevo.FantasyHomeTest.binding;
import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.pref;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.databinding.FragContestDetailBinding;
import com.selbevo.databinding.FragContestsBinding;
import com.selbevo.databinding.FragCreateContestBinding;
import com.selbevo.databinding.FragInviteFriendsBinding;
import com.selbevo.databinding.FragJoinPrivateLeagueBinding;
import com.selbevo.databinding.FragWinningBreakupBinding;
import com.selbevo.main.dashboard.matchdetails.activity.JoinPrivateLeagueAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.activity.PrivateLeagueAct;
import com.selbevo.main.dashboard.matchdetails.fragments.MyContestsFrag;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.selbevo.main.dashboard.home.fragments.TeamPickerFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.FantasyServer;


/** Job 5: a private contest is created on the server from the form, its breakup and Create, then joined by its share code from another session. */
@RunWith(RobolectricTestRunner.class)
public class FantasyPrivateLeagueTest extends FantasyTestSupport {
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A saved team of this session's user for match cri1: eleven of the stand-in's players, 6 of MUS and 5 of DLC. */
    private void savedTeam(String session, String id) throws Exception {
        JSONArray players = new JSONArray();
        for (String name : new String[]{"MUS-WK-1", "MUS-BATS-1", "MUS-BATS-2", "DLC-BATS-1", "MUS-ALLR-1", "MUS-ALLR-2", "DLC-ALLR-1",
                "MUS-BWL-1", "DLC-BWL-1", "DLC-BWL-2", "DLC-BWL-3"}) players.put("cri1-" + name);
        synchronized (server.teams) {
            server.teams.put(FantasyServer.tokenFor(session), new ArrayList<>(List.of(new JSONObject().put("_id", id).put("iMatchId", "cri1")
                    .put("sName", "T1").put("aPlayers", players).put("iCaptainId", "cri1-MUS-BATS-1").put("iViceCaptainId", "cri1-DLC-BWL-1"))));
        }
    }

    @Test
    public void aPrivateContestIsCreatedAndJoinedByItsCode() throws Exception {
        savedTeam("host-session-4", "team-a");
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        PrivateLeagueAct create = filledCreateForm(detail);
        FragContestsBinding contests = binding(detail.getWindow().getDecorView(), FragContestsBinding.class);
        binding(create.getWindow().getDecorView(), FragCreateContestBinding.class).tvContinue.performClick();
        await(() -> {
            FragWinningBreakupBinding b = binding(create.getWindow().getDecorView(), FragWinningBreakupBinding.class);
            return b != null && b.btnCreateContest.isEnabled();
        });
        // the server's first split of the pool is to one winner
        assertTrue(shows(create.getWindow().getDecorView(), "1 Winner"));
        // Create, found by its label as a user does: the user's saved team is picked, the contest made on the server and joined with it
        ArrayList<View> labelled = new ArrayList<>();
        create.getWindow().getDecorView().findViewsWithText(labelled, create.getString(R.string.create_contest), View.FIND_VIEWS_WITH_TEXT);
        labelled.removeIf(v -> !v.isShown() || !v.isClickable());
        assertEquals(1, labelled.size());
        labelled.get(0).performClick();
        await(() -> find(create.getSupportFragmentManager(), TeamPickerFragment.class) != null);
        FantasyTestSupport.idle();
        find(create.getSupportFragmentManager(), TeamPickerFragment.class).getBinding().btnJoin.performClick();
        await(() -> binding(create.getWindow().getDecorView(), FragInviteFriendsBinding.class) != null);
        String code = server.privateLeagues.keySet().iterator().next();
        String leagueId = server.privateLeagues.get(code).getString("_id");
        assertEquals(code, binding(create.getWindow().getDecorView(), FragInviteFriendsBinding.class).tvContestCode.getText().toString());
        // the match card's lineups tag waits for the lineups
        assertFalse(shows(create.getWindow().getDecorView(), "Lineups out"));
        assertEquals(400, server.privateLeagues.get(code).getInt("nTotalPayout"));
        assertEquals(List.of("team-a"), server.entries.get(FantasyServer.tokenFor("host-session-4")).get(leagueId));
        // the screen's analytics reach the host as the JS event fantasyAnalytics (the Create click)
        synchronized (JavaScriptModuleRegistry.calls) {
            assertTrue(JavaScriptModuleRegistry.calls.stream().anyMatch(c ->
                    c.startsWith("RCTDeviceEventEmitter.emit \"fantasyAnalytics\"") && c.contains("pc_cc")));
        }

        // a second user signs in on the host and joins it by the code, with a team of their own,
        // once the join's profile requests have gone out (each takes the token stored when it is sent)
        await(() -> server.requests.subList(server.requests.lastIndexOf("POST /api/user/user-league/join-league/v3"), server.requests.size())
                .containsAll(List.of("GET /api/user/profile/v2", "GET /api/user/profile-statistics/v1")));
        String host = pref(app, "4");
        savedTeam("host-session-12", "team-f");
        js(bridge(app), "setSessionId", "[\"host-session-12\"]");
        await(() -> FantasyServer.tokenFor("host-session-12").equals(pref(app, "1")));
        // the open match's contests are fetched again for the new session, once its token stands
        await(() -> server.requests.subList(server.requests.lastIndexOf("GET /api/user/fs-token-generate/v1"), server.requests.size())
                .contains("GET /api/user/match-league/cri1/list/v3?sportsType=CRICKET"));
        contests.btnJoinPrivateLeague.performClick();
        JoinPrivateLeagueAct join = follow(detail, JoinPrivateLeagueAct.class);
        FragJoinPrivateLeagueBinding entry = binding(join.getWindow().getDecorView(), FragJoinPrivateLeagueBinding.class);
        entry.edtEnterContestCode.setText("ZZZZZZ");
        entry.btnJoin.performClick();
        await(() -> shows(join.getWindow().getDecorView(), "Invalid contest code"));
        entry.edtEnterContestCode.setText(code.toLowerCase());
        entry.btnJoin.performClick();
        await(() -> find(join.getSupportFragmentManager(), TeamPickerFragment.class) != null);
        FantasyTestSupport.idle();
        find(join.getSupportFragmentManager(), TeamPickerFragment.class).getBinding().btnJoin.performClick();
        await(() -> join.isFinishing());
        assertEquals(List.of("team-f"), server.entries.get(FantasyServer.tokenFor("host-session-12")).get(leagueId));
        assertEquals(200, server.crownsOf(FantasyServer.tokenFor("host-session-12")));
        // the contest in the second user's My contests, whose detail names its host: the creator
        RecyclerView mine = FantasyMatchTest.tab(detail, MyContestsFrag.class).getBinding().rvMyContests;
        await(() -> mine.isShown() && mine.getChildCount() == 1);
        mine.getChildAt(0).findViewById(R.id.j5).performClick();
        await(() -> binding(detail.getWindow().getDecorView(), FragContestDetailBinding.class) != null);
        assertEquals(host, binding(detail.getWindow().getDecorView(), FragContestDetailBinding.class).tvHostName.getText().toString());
    }

    /** A size changed after the payout came is priced again before Continue: the breakup gets the new size's pool. */
    @Test
    public void aChangedContestSizeIsPricedAgainBeforeContinue() throws Exception {
        PrivateLeagueAct create = filledCreateForm(FantasyMatchTest.openMatch(app));
        FragCreateContestBinding form = binding(create.getWindow().getDecorView(), FragCreateContestBinding.class);
        // 6 spots instead of 10, and Continue at once: the payout of 10 spots is not passed on
        form.edtContestSize.getEditText().setText("6");
        form.tvContinue.performClick();
        FantasyTestSupport.idle();
        assertNull(binding(create.getWindow().getDecorView(), FragWinningBreakupBinding.class));
        await(() -> form.tvContinue.isEnabled());
        form.tvContinue.performClick();
        // the server's breakup of the new pool, 6 spots at 50 crowns less a fifth: 240 to one winner
        await(() -> {
            FragWinningBreakupBinding b = binding(create.getWindow().getDecorView(), FragWinningBreakupBinding.class);
            return b != null && shows(b.rvWinningBreakup, "240");
        });
    }

    /** Opens the create-contest form from the match's contests and fills it: Friends, 10 spots, 50 crowns. */
    private PrivateLeagueAct filledCreateForm(MatchDetailAct detail) throws Exception {
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        binding(detail.getWindow().getDecorView(), FragContestsBinding.class).btnCreatePrivateLeague.performClick();
        PrivateLeagueAct create = follow(detail, PrivateLeagueAct.class);
        await(() -> server.requests.contains("GET /api/user/setting/PrivateLeague/v2"));
        FantasyTestSupport.idle();
        FragCreateContestBinding form = binding(create.getWindow().getDecorView(), FragCreateContestBinding.class);
        form.etName.getEditText().setText("Friends");
        form.edtContestSize.getEditText().setText("10");
        form.edtEntryFee.getEditText().setText("50");
        await(() -> form.tvContinue.isEnabled());
        return create;
    }
}
