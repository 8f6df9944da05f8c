package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.api.model.match_details.PlayerAttribute;
import com.selbevo.base.BaseAdapter;
import com.selbevo.databinding.FragMyTeamsBinding;
import com.selbevo.databinding.FragPlayerInfoBinding;
import com.selbevo.databinding.FragPlayerSeasonInfoBinding;
import com.selbevo.databinding.RowCreateTeamBinding;
import com.selbevo.databinding.RowPlayerSeasonInfoBinding;
import com.selbevo.databinding.RowPlayerStateBinding;
import com.selbevo.main.dashboard.HomeAct;
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct;
import com.selbevo.main.dashboard.home.fragments.SelectTeamPlayerFrag;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.fragments.MyTeamsFrag;
import com.selbevo.main.dashboard.matchdetails.fragments.PlayerStatsFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Second half, job 6: the player info sheet, with a player's match stats and season stats. */
@RunWith(RobolectricTestRunner.class)
public class FantasyPlayerTest extends FantasyTestSupport {
    /** Opens the season sheet of a DLC wicket keeper from the team picking of the upcoming match, once its rows show. */
    private static CreateTeamsAct season(MatchDetailAct upcoming) throws Exception {
        FantasyMatchTest.tab(upcoming, MyTeamsFrag.class);
        FantasyHomeTest.binding(upcoming.getWindow().getDecorView(), FragMyTeamsBinding.class).layoutNoData.getActionButtonCreateTeam().performClick();
        CreateTeamsAct create = follow(upcoming, CreateTeamsAct.class);
        await(() -> shows(create.getWindow().getDecorView(), "Delhi Chargers"));
        RecyclerView picks = null;
        for (Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectTeamPlayerFrag && f.getArguments().getSerializable("89").toString().equals("WK")) picks = ((SelectTeamPlayerFrag) f).getBinding().teamList;
        }
        for (int i = 0; i < picks.getAdapter().getItemCount(); i++) {
            picks.scrollToPosition(i);
            FantasyTestSupport.idle();
            RowCreateTeamBinding row = DataBindingUtil.getBinding(picks.findViewHolderForAdapterPosition(i).itemView);
            if (row.tvTeamName.getText().toString().equals("Delhi Chargers")) {
                row.getRoot().findViewById(R.id.w2).performClick();
                break;
            }
        }
        FantasyTestSupport.idle();
        View seasonSheet = create.getSupportFragmentManager().findFragmentByTag("PlayerInfoBsd").requireView();
        await(() -> shows(seasonSheet, "MUS vs DLC"));
        return create;
    }

    /**
     * The first match (MUS vs DLC) started half an hour ago, the second (DLC vs CHK) is to come: a DLC
     * player picked for the second shows his season (the first match), a player of the first his points there.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aPlayersMatchAndSeasonStatsShow() throws Exception {
        server.ahead = 90 * 60_000L;
        HomeAct home = FantasyMatchTest.home(app);

        // season: from the rows of team picking of the upcoming match
        MatchDetailAct upcoming = FantasyMatchTest.open(home, 1);
        CreateTeamsAct create = season(upcoming);
        View seasonSheet = create.getSupportFragmentManager().findFragmentByTag("PlayerInfoBsd").requireView();
        FragPlayerSeasonInfoBinding season = FantasyHomeTest.binding(seasonSheet, FragPlayerSeasonInfoBinding.class);
        assertTrue(0 < FantasyMatchTest.requests(server, "GET /api/user/match-player/season-point/cri2-DLC-WK-\\d/v2"));
        assertEquals("1", season.tvMatchCount.getText().toString());
        assertTrue(Double.parseDouble(season.tvTotalPts.getText().toString()) == Double.parseDouble(season.tvAvgPts.getText().toString()));

        // match: from the player stats of the started match
        create.finish();
        upcoming.finish();
        MatchDetailAct live = FantasyMatchTest.open(home, 0);
        RecyclerView rows = FantasyMatchTest.tab(live, PlayerStatsFrag.class).getBinding().rvPlayerStats;
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(0);
        FantasyTestSupport.idle();
        RowPlayerStateBinding top = DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0).itemView);
        top.getRoot().findViewById(R.id.ivPlayerProfile).performClick();
        FantasyTestSupport.idle();
        View matchSheet = live.getSupportFragmentManager().findFragmentByTag("PlayerInfoBsd").requireView();
        FragPlayerInfoBinding info = FantasyHomeTest.binding(matchSheet, FragPlayerInfoBinding.class);
        // the rows of the points split: playing, performance, total
        await(() -> info.rvPlayerStats.getAdapter() != null && info.rvPlayerStats.getAdapter().getItemCount() == 3);
        java.util.List<PlayerAttribute> split = ((BaseAdapter<PlayerAttribute, ?>) info.rvPlayerStats.getAdapter()).getDataList();
        assertEquals("Performance", split.get(1).getEventNameStr());
        assertEquals(split.get(0).getPoints() + split.get(1).getPoints(), split.get(2).getPoints(), 0.01);
        assertEquals(Double.parseDouble(top.pointsText.getText().toString()), Double.parseDouble(info.tvTotalPoints.getText().toString()), 0.01);
        assertTrue(0 < FantasyMatchTest.requests(server, "GET /api/user/match-player-info/cri1-[A-Z]+-[A-Z]+-\\d/v1"));
        assertTrue(0 < FantasyMatchTest.requests(server, "GET /api/user/match-player/score-point/cri1-[A-Z]+-[A-Z]+-\\d/v1"));
    }

    /** A season row shows a match's bowling points under bowling (the stand-in gives a third of the points to bowling, half to batting). */
    @Test
    public void aSeasonRowShowsItsBowlingPoints() throws Exception {
        server.ahead = 90 * 60_000L;
        CreateTeamsAct create = season(FantasyMatchTest.open(FantasyMatchTest.home(app), 1));
        View sheet = create.getSupportFragmentManager().findFragmentByTag("PlayerInfoBsd").requireView();
        RowPlayerSeasonInfoBinding row = FantasyHomeTest.binding(sheet, RowPlayerSeasonInfoBinding.class);
        int points = (int) Double.parseDouble(row.tvPoints.getText().toString());
        assertEquals(String.valueOf(points / 3), row.tvBowlingPts.getText().toString());
    }
}
