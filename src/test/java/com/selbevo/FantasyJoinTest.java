package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbevo.api.model.match_details.LeaguesModel;
import com.selbevo.databinding.FragContestsBinding;
import com.selbevo.main.dashboard.home.fragments.ContestDetailFrag;
import com.selbevo.main.dashboard.home.fragments.PaymentBSDFragment;
import com.selbevo.main.dashboard.home.fragments.TeamPickerFragment;
import com.selbevo.main.dashboard.profile.fragment.PromocodeFragment;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.fragments.ContestsFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AdServer;
import stubserver.FantasyServer;

/** Second half, job 3: the team picker, the payment sheet and its promocode, too few crowns, and the join by rewarded ad; the server decides each join. */
@RunWith(RobolectricTestRunner.class)
public class FantasyJoinTest extends FantasyTestSupport {
    private static ContestsFrag contests(FragmentManager fm) {
        return find(fm, ContestsFrag.class);
    }

    /** The added fragment of this type, looked for in fm and in its fragments' own managers. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A saved team of the user for match cri1 (team-a), as FantasyTeamTest's; the user's other teams of the match follow. */
    private String savedTeam(String... others) throws Exception {
        String token = FantasyServer.tokenFor("host-session-4");
        server.teams.put(token, new ArrayList<>(List.of(FantasyTeamTest.team("team-a"))));
        for (String other : others) server.teams.get(token).add(FantasyTeamTest.team(other));
        return token;
    }

    /** Opens the match, then from the contests list the detail of the contest with this id. */
    private ContestDetailFrag openContest(String leagueId) throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        java.lang.reflect.Field all = ContestsFrag.class.getDeclaredField("allLeagues");
        all.setAccessible(true);
        @SuppressWarnings("unchecked") List<LeaguesModel> leagues = (List<LeaguesModel>) all.get(contests(detail.getSupportFragmentManager()));
        int row = 0;
        while (!leagueId.equals(leagues.get(row).getMatchLeagueId())) row++;
        RecyclerView list = FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragContestsBinding.class).rvContests;
        list.scrollToPosition(row);
        FantasyTestSupport.idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_main).performClick();
        FantasyTestSupport.idle();
        await(() -> find(detail.getSupportFragmentManager(), ContestDetailFrag.class) != null);
        return find(detail.getSupportFragmentManager(), ContestDetailFrag.class);
    }

    /** Taps the contest's Join and waits for the team picker the server's teams fill. */
    private static TeamPickerFragment pickTeams(ContestDetailFrag contest) throws Exception {
        contest.getBinding().layoutContest.joinLayout.performClick();
        await(() -> find(contest.getChildFragmentManager(), TeamPickerFragment.class) != null);
        FantasyTestSupport.idle();
        return find(contest.getChildFragmentManager(), TeamPickerFragment.class);
    }

    /** Joins a contest with these teams as ContestsFrag does once the teams are picked. */
    private static void join(ContestsFrag frag, LeaguesModel league, String promo, String... teams) {
        frag.setSelectedLeague(league);
        frag.getMatchDetailModel().joinLeague(league.getMatchLeagueId(), List.of(teams), promo, ContestsFrag.class);
    }

    /** Waits until the contest list has taken a join's answer: its last step asks for the entry's details (join-details) and keeps them. */
    private void joined(String leagueId, String team) throws Exception {
        await(() -> server.requests.contains("GET /api/user/user-league/join-details/" + leagueId + "/v1")
                && com.selbevo.utils.Utils.Companion.getPendingItems().stream().anyMatch(l -> l.getLeagueID().equals(leagueId) && l.getJoinTeamIDs().equals(List.of(team))));
    }

    /** Joins, then waits for the refusal the contest list shows; nothing is taken. */
    private void refused(MatchDetailAct detail, ContestsFrag frag, LeaguesModel league, String promo, String message, String... teams) throws Exception {
        int crowns = server.crownsOf(FantasyServer.tokenFor("host-session-4"));
        join(frag, league, promo, teams);
        await(() -> shows(detail.getWindow().getDecorView(), message));
        assertEquals(crowns, server.crownsOf(FantasyServer.tokenFor("host-session-4")));
    }

    /** The server decides each join: crowns, promocode, the user's own teams, the contest's team limit and spots, and only before the start. */
    @Test
    public void theServerDecidesTheJoin() throws Exception {
        String token = savedTeam("team-b");
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        ContestsFrag frag = contests(detail.getSupportFragmentManager());
        java.lang.reflect.Field all = ContestsFrag.class.getDeclaredField("allLeagues");
        all.setAccessible(true);
        @SuppressWarnings("unchecked") List<LeaguesModel> leagues = (List<LeaguesModel>) all.get(frag);
        LeaguesModel mega = leagues.stream().filter(l -> "cri1-L0".equals(l.getMatchLeagueId())).findFirst().get();
        LeaguesModel headToHead = leagues.stream().filter(l -> "cri1-L1".equals(l.getMatchLeagueId())).findFirst().get();
        LeaguesModel practice = leagues.stream().filter(l -> "cri1-L2".equals(l.getMatchLeagueId())).findFirst().get();

        // 300 crowns against 250: refused by the server, nothing taken
        join(frag, headToHead, null, "team-a");
        await(() -> shows(detail.getWindow().getDecorView(), "Insufficient Crown"));
        assertEquals(250, server.crownsOf(token));
        // a code the server does not know; a team nobody saved
        refused(detail, frag, mega, "FREE100", "Invalid promocode", "team-a");
        refused(detail, frag, mega, null, "Not your team for this match", "team-1");
        // the server's code halves the 100-crown fee; the contest list then takes the entry's details
        join(frag, mega, "FIRST50", "team-a");
        joined("cri1-L0", "team-a");
        assertEquals(200, server.crownsOf(token));
        assertEquals(List.of("team-a"), server.entries.get(token).get("cri1-L0"));
        assertFalse(shows(detail.getWindow().getDecorView(), "unknown path"));
        refused(detail, frag, mega, null, "This team already joined the contest", "team-a");
        // one team per user in the practice contest
        join(frag, practice, null, "team-a");
        joined("cri1-L2", "team-a");
        refused(detail, frag, practice, null, "You can join this contest with at most 1 team", "team-b");
        // two other users take both spots of Head to Head
        for (String other : new String[]{"host-session-5", "host-session-6"}) {
            String theirs = FantasyServer.tokenFor(other);
            server.teams.put(theirs, new ArrayList<>(List.of(FantasyTeamTest.team("team-" + other))));
            server.entries.put(theirs, new java.util.HashMap<>(java.util.Map.of("cri1-L1", new ArrayList<>(List.of("team-" + other)))));
        }
        server.crowns.put(token, 1000);
        refused(detail, frag, headToHead, null, "Contest is full", "team-b");
        // once the match has started
        server.ahead = 90 * 60_000L;
        refused(detail, frag, mega, null, "The match has started", "team-b");
        assertEquals(List.of("team-a"), server.entries.get(token).get("cri1-L0"));
    }

    /** From the contests list: the contest, Join, the picker's team, then the payment sheet with the server's promocode. */
    @Test
    public void aContestIsJoinedThroughThePickerAndThePaymentSheet() throws Exception {
        String token = savedTeam();
        ContestDetailFrag contest = openContest("cri1-L0");
        TeamPickerFragment picker = pickTeams(contest);
        // the amount as a number: 100 crowns, not "1,00"
        assertEquals("Join for amount 100", picker.getBinding().btnJoin.getText().toString());
        picker.getBinding().btnJoin.performClick();
        await(() -> find(contest.getChildFragmentManager(), PaymentBSDFragment.class) != null);
        PaymentBSDFragment sheet = find(contest.getChildFragmentManager(), PaymentBSDFragment.class);
        FantasyTestSupport.idle();

        sheet.binding.btnApplyPromocode.performClick();
        await(() -> find(sheet.getChildFragmentManager(), PromocodeFragment.class) != null);
        PromocodeFragment promo = find(sheet.getChildFragmentManager(), PromocodeFragment.class);
        await(() -> shows(promo.binding.recyclerView, "FIRST50"));
        // a code the server does not know stays unapplied
        promo.binding.editText.setText("FREE100");
        promo.binding.textView.performClick();
        await(() -> server.requests.contains("POST /api/user/promocode/match/check/v1") && promo.binding.placeholderView.getVisibility() == View.GONE);
        assertNull(sheet.getAppliedPromocode());
        promo.binding.editText.setText("FIRST50");
        promo.binding.textView.performClick();
        await(() -> sheet.getAppliedPromocode() != null);
        assertEquals(50.0, sheet.getAppliedPromocode().getDiscount(), 0.0);

        sheet.binding.btnPay.performClick();
        await(() -> server.joined.containsKey(token));
        assertEquals(List.of("team-a"), server.entries.get(token).get("cri1-L0"));
        assertEquals(200, server.crownsOf(token));
    }

    /** Too few crowns: the picker shows the shortfall, refuses to join and sends the user to the host's wallet. */
    @Test
    public void tooFewCrownsSendTheUserToTheHostWallet() throws Exception {
        String token = savedTeam();
        server.crowns.put(token, 40);
        ContestDetailFrag contest = openContest("cri1-L0");
        TeamPickerFragment picker = pickTeams(contest);
        assertEquals(View.VISIBLE, picker.getBinding().llLowCrownBalance.getVisibility());
        assertFalse(picker.getBinding().btnJoin.isEnabled());

        int events = com.facebook.react.bridge.JavaScriptModuleRegistry.calls.size();
        picker.getBinding().txtEarnMore.performClick();
        // no JS event: the host opens its own wallet link
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals("4300", wallet.getData().getQueryParameter("code"));
        synchronized (com.facebook.react.bridge.JavaScriptModuleRegistry.calls) {
            assertTrue(com.facebook.react.bridge.JavaScriptModuleRegistry.calls.subList(events, com.facebook.react.bridge.JavaScriptModuleRegistry.calls.size())
                    .stream().noneMatch(c -> c.contains("\"fantasyActions\"")));
        }
        assertFalse(server.joined.containsKey(token));
    }

    /** A contest joined by ad: a skipped rewarded video joins nothing, one watched to its end joins. */
    @Test
    public void aJoinByAdWaitsForTheReward() throws Exception {
        AdServer ads = (AdServer) new AdServer().start();
        try {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
            String token = savedTeam();
            ContestDetailFrag contest = openContest("cri1-L2");
            TeamPickerFragment picker = pickTeams(contest);
            // the build's spot id is a placeholder: a rewarded video spot of the stand-in ad server
            java.lang.reflect.Field spot = TeamPickerFragment.class.getDeclaredField("adUnitId");
            spot.setAccessible(true);
            spot.set(picker, "rewfantasy1");

            picker.getBinding().btnJoin.performClick();
            Activity ad = startedAd(contest.requireActivity());
            ad.getWindow().getDecorView().findViewWithTag("VideoAdSkipElement").performClick();
            FantasyTestSupport.idle();
            assertEquals("Not eligible to join the contest", ShadowToast.getTextOfLatestToast());
            assertNull(find(contest.getChildFragmentManager(), PaymentBSDFragment.class));

            picker.getBinding().btnJoin.performClick();
            ad = startedAd(contest.requireActivity());
            for (int t = 0; t < 11000; t += 500) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            }
            ad.getWindow().getDecorView().findViewWithTag("VideoAdSkipElement").performClick();
            await(() -> find(contest.getChildFragmentManager(), PaymentBSDFragment.class) != null);
            FantasyTestSupport.idle();
            find(contest.getChildFragmentManager(), PaymentBSDFragment.class).binding.btnPay.performClick();
            await(() -> server.joined.containsKey(token));
            assertEquals(List.of("team-a"), server.entries.get(token).get("cri1-L2"));
        } finally {
            ads.stop();
        }
    }

    /** Waits for the ad server's answer, then starts the ad screen the SDK asked for. */
    private static Activity startedAd(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next[0]).setup().get();
        FantasyTestSupport.idle();
        return screen;
    }
}
