package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.facebook.react.bridge.NativeModule;
import com.selbevo.databinding.ActBannerDetailBinding;
import com.selbevo.databinding.FragHomeBinding;
import com.selbevo.databinding.FragJoinPrivateLeagueBinding;
import com.selbevo.main.dashboard.HomeAct;
import com.selbevo.main.dashboard.more.PointSystemAct;
import com.selbevo.main.how_to_play.activity.HowToPlayAct;
import com.selbevo.main.dashboard.SplashAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.activity.JoinPrivateLeagueAct;
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct;
import com.selbevo.main.dashboard.matchdetails.fragments.MyContestsFrag;
import com.selbevo.main.dashboard.home.activity.BannerDetailAct;
import com.selbevo.main.dashboard.mymatches.fragments.MyMatchListFrag;
import com.selbevo.main.dashboard.mymatches.fragments.MyMatchesFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.FantasyServer;

/** Job 2 of the first half: launch opens the splash, then the home screen with the server's matches. */
@RunWith(RobolectricTestRunner.class)
public class FantasyHomeTest extends FantasyTestSupport {
    @Test
    public void launchShowsTheUpcomingMatches() throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-3");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        assertTrue(shows(home.getWindow().getDecorView(), "MUS"));
        assertTrue(server.requests.contains("GET /api/user/match/list/v1?sportsType=CRICKET"));

        // another sport's tab: its page (the toolbar's scroll flags set for it) with its matches
        binding(home.getWindow().getDecorView(), FragHomeBinding.class).tabLtHomeGames.getTabAt(1).view.performClick();
        await(() -> shows(home.getWindow().getDecorView(), "Football League"));
        assertTrue(shows(home.getWindow().getDecorView(), "KEB"));
    }

    /** Job 4: a deep link to a match (5505) goes through the splash and home to that match's detail. */
    @Test
    public void aMatchDeepLinkOpensTheMatch() throws Exception {
        MatchDetailAct detail = matchByDeepLink(app, "foo2", "FOOTBALL");
        await(() -> server.requests.contains("GET /api/user/match-league/foo2/list/v3?sportsType=FOOTBALL"));
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        assertTrue(shows(detail.getWindow().getDecorView(), "KEB"));
    }

    /** Follows a match deep link (5505) through the splash; the home screen once it has started the match or refused it. */
    static HomeAct deepLinked(android.app.Application app, NativeModule bridge, String matchId, String sport) throws Exception {
        js(bridge, "launchDeeplink", new JSONArray().put(new JSONObject().put("code", "5505").put("mId", matchId).put("spType", sport).toString()).toString());
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shadowOf(home).peekNextStartedActivity() != null || shows(home.getWindow().getDecorView(), app.getString(R.string.error_contest_not_joined_deeplink)));
        return home;
    }

    /** Signs in (host-session-4) and opens the match by its deep link. */
    static MatchDetailAct matchByDeepLink(android.app.Application app, String matchId, String sport) throws Exception {
        return follow(deepLinked(app, FantasyTestSupport.signedIn(app, "host-session-4"), matchId, sport), MatchDetailAct.class);
    }

    /** A started match's deep link opens the match only for a user who joined one of its contests (user-league/join/count); its My contests show the user's team in the winning zone. */
    @Test
    public void aStartedMatchsDeepLinkNeedsAJoinedContest() throws Exception {
        server.ahead = 90 * 60_000L; // cri1 started half an hour ago
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-4");
        HomeAct refused = deepLinked(app, bridge, "cri1", "CRICKET");
        assertEquals(null, shadowOf(refused).peekNextStartedActivity());
        assertTrue(server.requests.contains("GET /api/user/user-league/join/count/cri1/v1"));
        String token = FantasyServer.tokenFor("host-session-4");
        server.teams.put(token, new java.util.ArrayList<>(List.of(FantasyTeamTest.team("team-a"))));
        server.entries.put(token, new java.util.HashMap<>(java.util.Map.of("cri1-L2", new java.util.ArrayList<>(List.of("team-a")))));
        MatchDetailAct live = follow(deepLinked(app, bridge, "cri1", "CRICKET"), MatchDetailAct.class);
        assertEquals("cri1", live.matchModel.getMatchId());
        // My contests: the joined contest's won-in-contest card, the user's team first and in the winning zone
        androidx.recyclerview.widget.RecyclerView joined = FantasyMatchTest.tab(live, MyContestsFrag.class).getBinding().rvMyContests;
        await(() -> joined.getChildCount() == 1 && joined.getChildAt(0).findViewById(R.id.F0).isShown());
        assertTrue(shows(joined, "T1") && shows(joined, "In winning zone") && shows(joined, "#1"));
        assertFalse(joined.getChildAt(0).findViewById(R.id.W6).isShown()); // the crown amount: only for a crown won
    }

    /** Finds the data binding of the given type among a window's views. */
    static <T> T binding(View view, Class<T> type) {
        Object found = androidx.databinding.DataBindingUtil.getBinding(view);
        if (type.isInstance(found)) return type.cast(found);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T inner = binding(((ViewGroup) view).getChildAt(i), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Job 5: the bell of an upcoming match schedules its reminder with WorkManager, and a second tap cancels it. */
    @Test
    public void theBellSchedulesAndCancelsTheReminder() throws Exception {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-6");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));

        // the set sheet's choices, as their texts say
        home.findViewById(R.id.reminderIcon).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remind me 15 minutes before the start");
        FantasyTestSupport.idle();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Reminder_cri1").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(home.findViewById(R.id.reminderIcon).isSelected());

        home.findViewById(R.id.reminderIcon).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove the reminder for MUS vs DLC?"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove reminder");
        FantasyTestSupport.idle();
        work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Reminder_cri1").get();
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
    }

    /** Clicks the one view that shows exactly this text. */
    static void click(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((android.widget.TextView) v).getText().toString().equals(text));
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    /** Job 3: the home toolbar opens the point system of the sport shown (from the server) and how to play. */
    @Test
    public void theToolbarOpensPointSystemAndHowToPlay() throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-7");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        // as a user reaches them: by the ids the toolbar's views carry
        home.findViewById(R.id.right_icon).performClick();
        PointSystemAct points = follow(home, PointSystemAct.class);
        await(() -> shows(points.getWindow().getDecorView(), "Batting"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/user/score-point/v2")));

        home.findViewById(R.id.logo).performClick();
        HowToPlayAct howToPlay = follow(home, HowToPlayAct.class);
        assertTrue(howToPlay.getIntent().getExtras().containsKey("139"));

        // the wallet is the host's: its link
        home.findViewById(R.id.second_icon).performClick();
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertTrue(wallet.getDataString(), wallet.getDataString().endsWith("/share?code=4300&jFantasy=true"));
    }

    /** Job 2: launched without a session, the splash stays and the host gets a sign-in request. */
    @Test
    public void launchWithoutASessionAsksTheHostToSignIn() throws Exception {
        NativeModule bridge = FantasyTestSupport.bridge(app);
        js(bridge, "fantasyInit", "[]");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        String login = "RCTDeviceEventEmitter.emit \"fantasyActions\" {\"type\":\"login\"}";
        await(() -> FantasyTestSupport.jsGot(login));
        assertFalse(splash.isFinishing());
        assertFalse(server.requests.contains("GET /api/user/profile/v2"));

        // the host signs in while the splash is open: the splash goes on, asking no second time
        js(bridge, "setSessionId", "[\"host-session-4\"]");
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        synchronized (com.facebook.react.bridge.JavaScriptModuleRegistry.calls) {
            assertEquals(1, com.facebook.react.bridge.JavaScriptModuleRegistry.calls.stream().filter(login::equals).count());
        }
    }

    /** Signs in, launches and waits for the home screen's matches. */
    private HomeAct home(String session) throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, session);
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        return home;
    }

    /** Job 3: My matches lists the matches the user joined (from the server) with the user's teams and contests of each, and a row opens the match. */
    @Test
    public void myMatchesListsTheJoinedMatchesAndOpensOne() throws Exception {
        String token = FantasyServer.tokenFor("host-session-8");
        server.join(token, "cri2");
        // two saved teams of the match, one of them in a contest: the row's counts are the user's
        server.teams.put(token, new java.util.ArrayList<>(List.of(FantasyTeamTest.team("team-a").put("iMatchId", "cri2"), FantasyTeamTest.team("team-b").put("iMatchId", "cri2"))));
        server.entries.put(token, new java.util.HashMap<>(java.util.Map.of("cri2-L2", new java.util.ArrayList<>(List.of("team-a")))));
        HomeAct home = home("host-session-8");
        binding(home.getWindow().getDecorView(), FragHomeBinding.class).btnMyMatches.performClick();
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api/user/my-matches/list/v5?sportsType=CRICKET&type=U")));
        MyMatchListFrag upcoming = FantasyPrivateLeagueTest.find(home.getSupportFragmentManager(), MyMatchListFrag.class);
        await(() -> upcoming.binding.rvMatchList.getChildCount() > 0);
        assertEquals(1, upcoming.binding.rvMatchList.getAdapter().getItemCount());
        assertTrue(shows(upcoming.binding.rvMatchList, "CHK"));
        assertTrue(shows(upcoming.binding.rvMatchList, "Teams count 2") && shows(upcoming.binding.rvMatchList, "Contests count 1"));

        upcoming.binding.rvMatchList.getChildAt(0).findViewById(R.id.cardRoot).performClick();
        MatchDetailAct detail = follow(home, MatchDetailAct.class);
        await(() -> shows(detail.getWindow().getDecorView(), "CHK"));
        assertTrue(server.requests.contains("GET /api/user/match-league/cri2/list/v3?sportsType=CRICKET"));
    }

    /** The banner page the home pager shows. */
    private static View shownPage(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** Job 3: a clicked banner opens its target: a screen banner its detail (and from there the match), a link the browser (signed in). */
    @Test
    public void aBannerClickOpensItsTarget() throws Exception {
        HomeAct home = home("host-session-9");
        androidx.viewpager.widget.ViewPager pager = binding(home.getWindow().getDecorView(), FragHomeBinding.class).viewPagerHomeAdsBanner;
        await(() -> pager.getAdapter().getCount() == 4 && pager.getWidth() > 0);

        shownPage(pager).performClick();
        BannerDetailAct bannerDetail = follow(home, BannerDetailAct.class);
        await(() -> server.bannerLogs.contains("HM-CRICKET-1"));
        binding(bannerDetail.getWindow().getDecorView(), ActBannerDetailBinding.class).tvAction.performClick();
        await(() -> shadowOf(bannerDetail).peekNextStartedActivity() != null);
        assertEquals(MatchDetailAct.class.getName(), shadowOf(bannerDetail).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(2, false);
        FantasyTestSupport.idle();
        // a link opens only while the host's session id is stored
        android.content.SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.shared_preferences_name), 0);
        prefs.edit().putString("10", "").commit();
        shownPage(pager).performClick();
        await(() -> server.bannerLogs.contains("HM-CRICKET-2"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        prefs.edit().putString("10", "host-session-9").commit();
        shownPage(pager).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl().replace("/api/user/", "") + "/promo/cricket", link.getDataString());
    }

    /** Job 4: deep links 5501 (shared team), 5502 (join by code), 5507 (one contest) and 5508 (my contests) open their screens. */
    @Test
    public void deepLinksOpenTheirTargets() throws Exception {
        // another user's saved team, as user-team/v3 stores it
        String maker = FantasyServer.tokenFor("host-session-sharer");
        JSONArray players = new JSONArray();
        for (String id : new String[]{"MUS-WK-1", "MUS-BATS-1", "MUS-BATS-2", "MUS-ALLR-1", "MUS-BWL-1", "MUS-BWL-2",
                "DLC-WK-1", "DLC-BATS-1", "DLC-ALLR-1", "DLC-BWL-1", "DLC-BWL-2"}) players.put("cri1-" + id);
        synchronized (server.teams) {
            server.teams.put(maker, new java.util.ArrayList<>(List.of(new JSONObject().put("_id", "team-shared").put("iMatchId", "cri1")
                    .put("sName", "T1").put("aPlayers", players).put("iCaptainId", "cri1-MUS-WK-1").put("iViceCaptainId", "cri1-DLC-WK-1"))));
        }
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-10");
        String[] links = {
                "{\"code\":\"5501\",\"mId\":\"cri1\",\"tId\":\"team-shared\",\"rCode\":\"" + FantasyServer.referCodeOf(maker) + "\",\"spType\":\"CRICKET\"}",
                "{\"code\":\"5502\",\"mId\":\"cri1\",\"ccode\":\"ab12cd\",\"spType\":\"CRICKET\"}",
                "{\"code\":\"5507\",\"mId\":\"cri1\",\"cId\":\"L1\",\"spType\":\"CRICKET\"}",
                "{\"code\":\"5508\",\"matchStatus\":\"U\",\"spType\":\"FOOTBALL\"}"};
        for (String link : links) {
            js(bridge, "launchDeeplink", new JSONArray().put(link).toString());
            SplashAct splash = follow(app, SplashAct.class);
            await(() -> splash.isFinishing());
            HomeAct home = follow(splash, HomeAct.class);
            if (link.contains("5508")) {
                await(() -> {
                    MyMatchesFrag myMatches = FantasyPrivateLeagueTest.find(home.getSupportFragmentManager(), MyMatchesFrag.class);
                    return myMatches != null && myMatches.getView() != null && myMatches.binding.tabMyMatchesGames.getSelectedTabPosition() == 1;
                });
                continue;
            }
            await(() -> shadowOf(home).peekNextStartedActivity() != null);
            if (link.contains("5501")) {
                TeamPreviewAct preview = follow(home, TeamPreviewAct.class);
                assertEquals("team-shared", TeamPreviewAct.Companion.getTeamList().get(0).getTeamId());
                // the maker's name and team, and the players by role
                await(() -> shows(preview.getWindow().getDecorView(), "(T1)") && shows(preview.getWindow().getDecorView(), "Wicket Keepers"));
            } else if (link.contains("5502")) {
                JoinPrivateLeagueAct join = follow(home, JoinPrivateLeagueAct.class);
                assertEquals("AB12CD", binding(join.getWindow().getDecorView(), FragJoinPrivateLeagueBinding.class).edtEnterContestCode.getText().toString());
            } else {
                MatchDetailAct detail = follow(home, MatchDetailAct.class);
                // the contest the link names, its detail with the server's prize breakup
                assertEquals("L1", ((com.selbevo.api.model.match_details.LeaguesModel) detail.getIntent().getSerializableExtra("88")).getContestLeagueId());
                await(() -> shows(detail.getWindow().getDecorView(), "#1"));
                // a public contest: no host's name
                assertFalse(shows(detail.getWindow().getDecorView(), "null"));
            }
        }
    }
}
