package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.NativeModule;
import com.selbevo.api.model.enums.MatchStatus;
import com.selbevo.api.model.match_details.LeaguesModel;
import com.selbevo.databinding.FragContestsBinding;
import com.selbevo.databinding.FragMatchBinding;
import com.selbevo.databinding.FrgFilterContestBinding;
import com.selbevo.databinding.ItemFilterBinding;
import com.selbevo.databinding.RowContestListPopularBinding;
import com.selbevo.databinding.RowPlayerStateBinding;
import com.selbevo.main.dashboard.home.fragments.FilterContestBSDFragment;
import com.selbevo.main.dashboard.home.fragments.LineupAnnouncementFragment;
import com.selbevo.main.dashboard.matchdetails.fragments.ContestScorecardFrag;
import com.selbevo.main.dashboard.matchdetails.fragments.ContestsFrag;
import com.selbevo.main.dashboard.matchdetails.fragments.FantasyTipsFrag;
import com.selbevo.main.dashboard.matchdetails.fragments.MatchDetailFrag;
import com.selbevo.main.dashboard.matchdetails.fragments.PlayerStatsFrag;
import com.selbevo.main.dashboard.HomeAct;
import com.selbevo.main.dashboard.SplashAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FantasyServer;

/** Second half, job 1: a match of the home list opens its detail: contests (sorted, filtered), player stats, scorecard, tips, live refresh. */
@RunWith(RobolectricTestRunner.class)
public class FantasyMatchTest extends FantasyTestSupport {
    /** Signs in, launches and opens the first cricket match from the home list. */
    static MatchDetailAct openMatch(Application app) throws Exception {
        return open(home(app), 0);
    }

    /** Signs in, launches and waits for the home list's cricket matches. */
    static HomeAct home(Application app) throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-4");
        js(bridge, "launch", "[]");
        SplashAct splash = follow(app, SplashAct.class);
        await(() -> splash.isFinishing());
        HomeAct home = follow(splash, HomeAct.class);
        await(() -> shows(home.getWindow().getDecorView(), "Cricket League"));
        return home;
    }

    /** Opens the match of the home list's card at this position. */
    static MatchDetailAct open(HomeAct home, int position) {
        View card = home.findViewById(R.id.cardRoot);
        while (!(card instanceof RecyclerView)) card = (View) card.getParent();
        RecyclerView list = (RecyclerView) card;
        list.scrollToPosition(position);
        FantasyTestSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardRoot).performClick();
        return follow(home, MatchDetailAct.class);
    }

    /** Selects the match detail's tab that holds a fragment of this type, and returns that fragment. */
    static <T extends Fragment> T tab(MatchDetailAct detail, Class<T> type) {
        MatchDetailFrag match = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof MatchDetailFrag) match = (MatchDetailFrag) f;
        java.util.List<Fragment> tabs = match.getMatchCategoryFragments();
        for (int i = 0; i < tabs.size(); i++) {
            if (!type.isInstance(tabs.get(i))) continue;
            FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragMatchBinding.class).tabs.getTabAt(i).select();
            FantasyTestSupport.idle();
            return type.cast(tabs.get(i));
        }
        throw new AssertionError("no tab of " + type.getSimpleName() + " among " + tabs);
    }

    /** How many requests the server got that match this pattern. */
    static long requests(FantasyServer server, String pattern) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.matches(pattern)).count();
        }
    }

    @Test
    public void aMatchShowsItsContests() throws Exception {
        MatchDetailAct detail = openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        assertTrue(server.requests.contains("GET /api/user/match-league/cri1/list/v3?sportsType=CRICKET"));
        // a public contest's row shows none of a private one's views
        com.selbevo.databinding.RowContestListCoreBinding row = FantasyHomeTest.binding(detail.getWindow().getDecorView(), com.selbevo.databinding.RowContestListCoreBinding.class);
        assertFalse(row.tvPrivateLabel.isShown() || row.tvContestName.isShown() || row.tvShare.isShown());
        // by popularity each category's first row heads it; the next contest of the category shows without that header
        RecyclerView list = FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragContestsBinding.class).rvContests;
        RowContestListPopularBinding first = androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.llHeader.isShown() && first.include.getRoot().isShown());
        assertEquals("Crown Contests", first.tvCategoryTitle.getText().toString());
        list.scrollToPosition(1);
        FantasyTestSupport.idle();
        RowContestListPopularBinding second = androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(second.llHeader.isShown());
        assertTrue(second.include.getRoot().isShown() && second.include.llJoin.isShown());
    }

    /** A build without paid leagues lists only the free ones the server sends. */
    @Test
    public void paidLeaguesAreHiddenWhenTheirFlagIsOff() throws Exception {
        setFlag(false);
        try {
            MatchDetailAct detail = openMatch(app);
            await(() -> shows(detail.getWindow().getDecorView(), "Practice"));
            assertFalse(shows(detail.getWindow().getDecorView(), "Crown Contests"));
        } finally {
            setFlag(true);
        }
    }

    /** A started match offers its player stats: the match's players with the points the server gives them. */
    @Test
    public void aLiveMatchShowsItsPlayerStats() throws Exception {
        server.ahead = 90 * 60_000L; // the first match started half an hour ago
        MatchDetailAct detail = openMatch(app);
        PlayerStatsFrag stats = tab(detail, PlayerStatsFrag.class);
        RecyclerView rows = stats.getBinding().rvPlayerStats;
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 24);
        assertTrue(server.requests.contains("GET /api/user/match-player/cri1/v2"));
        assertFalse(tabOf(detail, ContestsFrag.class));
        // highest points first
        rows.scrollToPosition(0);
        FantasyTestSupport.idle();
        RowPlayerStateBinding top = androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0).itemView);
        rows.scrollToPosition(23);
        FantasyTestSupport.idle();
        RowPlayerStateBinding last = androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(23).itemView);
        assertTrue(Double.parseDouble(top.pointsText.getText().toString()) >= Double.parseDouble(last.pointsText.getText().toString()));
        assertTrue(Double.parseDouble(top.pointsText.getText().toString()) > 0);
    }

    /** The scorecard tab of a started match shows the page the server makes of it. */
    @Test
    public void aLiveMatchShowsItsScorecard() throws Exception {
        server.ahead = 90 * 60_000L;
        MatchDetailAct detail = openMatch(app);
        ContestScorecardFrag scorecard = tab(detail, ContestScorecardFrag.class);
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf(scorecard.getBinding().webView);
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(server.requests.contains("GET /api/user/view-scorecard/cri1/v1"));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>MUS vs DLC</h3><p>MUS 90/3</p>"));
    }

    /** A match with a tips post has a tips tab that opens that post. */
    @Test
    public void aMatchWithTipsShowsThem() throws Exception {
        HomeAct home = home(app);
        FantasyTipsFrag tips = tab(open(home, 1), FantasyTipsFrag.class);
        assertEquals("https://tips.example//fantasytips/cri2-tips", org.robolectric.Shadows.shadowOf(tips.getBinding().webView).getLastLoadedUrl());
        assertFalse(tabOf(open(home, 0), FantasyTipsFrag.class));
    }

    /** A live match asks for its state every 10 s, and takes the end of the match from it. */
    @Test
    public void aLiveMatchRefreshesUntilItEnds() throws Exception {
        server.ahead = 90 * 60_000L;
        MatchDetailAct detail = openMatch(app);
        await(() -> requests(server, "GET /api/user/match/cri1/v1") == 1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        await(() -> requests(server, "GET /api/user/match/cri1/v1") >= 2);
        assertEquals(MatchStatus.Live, detail.matchModel.getMatchStatus());
        server.ahead += 60 * 60_000L; // the match ends
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        await(() -> detail.matchModel.getMatchStatus() == MatchStatus.Completed);
    }

    /** The lineups sheet, open while the screen is re-created (a rotation), comes back with the match's teams. */
    @Test
    public void theLineupsSheetComesBackAfterARotation() throws Exception {
        org.robolectric.android.controller.ActivityController<MatchDetailAct> screen = org.robolectric.Robolectric.buildActivity(MatchDetailAct.class, openMatch(app).getIntent()).setup();
        MatchDetailAct detail = screen.get();
        new LineupAnnouncementFragment(detail.matchModel, "CRICKET").show(detail.getSupportFragmentManager(), "lineups_out");
        FantasyTestSupport.idle();
        MatchDetailAct rotated = screen.recreate().get();
        FantasyTestSupport.idle();
        LineupAnnouncementFragment sheet = (LineupAnnouncementFragment) rotated.getSupportFragmentManager().findFragmentByTag("lineups_out");
        assertEquals("MUS", sheet.binding.titleText.getText().toString());
    }

    /** The contest list sorts by spots, and the filter sheet keeps only the contests of the ticked types (none: the list says so). */
    @Test
    public void contestsAreSortedAndFiltered() throws Exception {
        MatchDetailAct detail = openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        FragContestsBinding contests = FantasyHomeTest.binding(detail.getWindow().getDecorView(), FragContestsBinding.class);
        contests.rvSort.findViewHolderForAdapterPosition(1).itemView.performClick(); // Spots
        FantasyTestSupport.idle();
        assertEquals(java.util.List.of("Mega Contest", "Practice Contest", "Head to Head"), names(contests.rvContests));

        filter(detail, contests, sheet -> sheet.sortList, "FREE");
        assertEquals(java.util.List.of("Practice Contest"), names(contests.rvContests));
        assertTrue(contests.filterDot.getVisibility() == View.VISIBLE);
        // a filter that leaves no contest says so
        filter(detail, contests, sheet -> sheet.typeList, "Single winner");
        assertEquals(java.util.List.of(), names(contests.rvContests));
        assertTrue(contests.ltNoData.getNoDataTextView().isShown());
        assertEquals("No contests for filter", contests.ltNoData.getNoDataTextView().getText().toString());
    }

    /** Opens the filter sheet, ticks the option of this name in one of its lists and applies. */
    private static void filter(MatchDetailAct detail, FragContestsBinding contests, java.util.function.Function<FrgFilterContestBinding, RecyclerView> list, String type) {
        contests.btnFilter.performClick();
        FantasyTestSupport.idle();
        FrgFilterContestBinding sheet = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                for (Fragment inner : child.isAdded() ? child.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                    if (inner instanceof FilterContestBSDFragment) sheet = FantasyHomeTest.binding(inner.requireView(), FrgFilterContestBinding.class);
                }
            }
        }
        RecyclerView types = list.apply(sheet);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            types.scrollToPosition(i);
            FantasyTestSupport.idle();
            ItemFilterBinding row = androidx.databinding.DataBindingUtil.getBinding(types.findViewHolderForAdapterPosition(i).itemView);
            if (row.filterText.getText().toString().equals(type)) row.filterContainer.performClick();
        }
        sheet.applyButton.performClick();
        FantasyTestSupport.idle();
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object league : ((com.selbevo.base.BaseAdapter<Object, ?>) list.getAdapter()).getDataList()) names.add(((LeaguesModel) league).getContestName());
        return names;
    }

    private static boolean tabOf(MatchDetailAct detail, Class<?> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchDetailFrag) return ((MatchDetailFrag) f).getMatchCategoryFragments().stream().anyMatch(type::isInstance);
        }
        return false;
    }

    /** BuildConfig.flagQuaternary (paid leagues) is a build constant: set here as another build would. */
    private static void setFlag(boolean on) throws Exception {
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        java.lang.reflect.Field flag = BuildConfig.class.getField("flagQuaternary");
        flag.get(null); // initialises BuildConfig first, so its initialiser can't undo the change
        unsafe.putObject(unsafe.staticFieldBase(flag), unsafe.staticFieldOffset(flag), on);
    }
}
