package com.selbevo;

import static com.selbevo.FantasyHomeTest.binding;
import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.follow;
import static com.selbevo.FantasyTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbevo.databinding.FragContestsBinding;
import com.selbevo.databinding.FragCreateContestBinding;
import com.selbevo.databinding.FragInviteFriendsBinding;
import com.selbevo.databinding.FragJoinPrivateLeagueBinding;
import com.selbevo.databinding.FragWinningBreakupBinding;
import com.selbevo.main.dashboard.matchdetails.activity.JoinPrivateLeagueAct;
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.selbevo.main.dashboard.matchdetails.activity.PrivateLeagueAct;
import com.selbevo.main.dashboard.matchdetails.fragments.WinningBreakupFrag;
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Job 5: a private contest is created on the server from the form and its breakup, then found by its share code. */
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

    @Test
    public void aPrivateContestIsCreatedAndJoinedByItsCode() throws Exception {
        MatchDetailAct detail = FantasyMatchTest.openMatch(app);
        await(() -> shows(detail.getWindow().getDecorView(), "Crown Contests"));
        FragContestsBinding contests = binding(detail.getWindow().getDecorView(), FragContestsBinding.class);
        contests.btnCreatePrivateLeague.performClick();
        PrivateLeagueAct create = follow(detail, PrivateLeagueAct.class);
        await(() -> server.requests.contains("GET /api/user/setting/PrivateLeague/v2"));
        FantasyTestSupport.idle();
        FragCreateContestBinding form = binding(create.getWindow().getDecorView(), FragCreateContestBinding.class);
        form.etName.getEditText().setText("Friends");
        form.edtContestSize.getEditText().setText("10");
        form.edtEntryFee.getEditText().setText("50");
        await(() -> form.tvContinue.isEnabled());
        form.tvContinue.performClick();
        await(() -> {
            FragWinningBreakupBinding b = binding(create.getWindow().getDecorView(), FragWinningBreakupBinding.class);
            return b != null && b.btnCreateContest.isEnabled();
        });
        // the server's first split of the pool is to one winner
        assertTrue(shows(create.getWindow().getDecorView(), "1 Winner"));
        // created with no team joined yet, as the breakup screen does when no team is picked
        find(create.getSupportFragmentManager(), WinningBreakupFrag.class).submitContest(null);
        await(() -> !server.privateLeagues.isEmpty() && binding(create.getWindow().getDecorView(), FragInviteFriendsBinding.class) != null);
        String code = server.privateLeagues.keySet().iterator().next();
        assertEquals(code, binding(create.getWindow().getDecorView(), FragInviteFriendsBinding.class).tvContestCode.getText().toString());
        assertEquals(400, server.privateLeagues.get(code).getInt("nTotalPayout"));

        contests.btnJoinPrivateLeague.performClick();
        JoinPrivateLeagueAct join = follow(detail, JoinPrivateLeagueAct.class);
        FragJoinPrivateLeagueBinding entry = binding(join.getWindow().getDecorView(), FragJoinPrivateLeagueBinding.class);
        entry.edtEnterContestCode.setText("ZZZZZZ");
        entry.btnJoin.performClick();
        await(() -> shows(join.getWindow().getDecorView(), "Invalid contest code"));
        entry.edtEnterContestCode.setText(code.toLowerCase());
        entry.btnJoin.performClick();
        // the code is the server's: with no team saved yet, the user goes on to make one
        await(() -> {
            android.content.Intent next = shadowOf(join).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CreateTeamsAct.class.getName());
        });
    }
}
