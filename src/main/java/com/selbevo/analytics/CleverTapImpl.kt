/*
 * Turns calls on the CleverTap interface into analytics events handed to Util, each tagged with an
 * AnalyticCallBackType. Most parameterless methods pass a key name, an event code and the Util
 * object to AnalyticsEventSender.sendEvent. Methods that carry an id or a value build their own
 * map and call Util.trackAnalyticsEvent directly. The class holds no fields, so calls share no
 * state and may come in any order. The two widest methods, team creation and participation, send
 * whole records under the Team and Participation types.
 */
package com.selbevo.analytics

import androidx.annotation.Keep
import com.selbevo.helper.util.Util

/**
 * The androidx Keep annotation stops shrinkers such as R8 from removing or renaming this class in
 * minified builds.
 */
@Keep
class CleverTapImpl : CleverTap {

    override fun fantasyHomePageOpened() {
        // Util is passed as an argument rather than called here, so how the key and code reach it
        // is left to sendEvent.
        AnalyticsEventSender.sendEvent("pid", "ft_hm", Util, AnalyticCallBackType.PageView)
    }

    override fun clickOnSortByInAllContest() {
        // Clicks in the all-contest list share the cl_ac_ prefix with the see-all and
        // individual-contest clicks below.
        AnalyticsEventSender.sendEvent("bid", "cl_ac_sb", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnSeeAllBtnFromPopularContest() {
        AnalyticsEventSender.sendEvent("bid", "cl_ac_sa", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnSortPlayerSelectedBy() {
        // The three player-sort clicks (selected by, credits, points) use tc_ codes, the same
        // prefix as tc_pp, tc_ds, tc_ce and tc_nx elsewhere in this class.
        AnalyticsEventSender.sendEvent("bid", "tc_sb", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnaIndividualContest() {
        AnalyticsEventSender.sendEvent("bid", "cl_ac_ic", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnSortPlayerByCredits() {
        AnalyticsEventSender.sendEvent("bid", "tc_cr", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnSortPlayerByPoints() {
        AnalyticsEventSender.sendEvent("bid", "tc_pt", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun teamPickerOpened() {
        AnalyticsEventSender.sendEvent("pid", "sl_tm", Util, AnalyticCallBackType.PageView)
    }

    override fun chooseCnAndVCOpened() {
        AnalyticsEventSender.sendEvent("pid", "ch_cp", Util, AnalyticCallBackType.PageView)
    }

    override fun whenPlayerIsPicked() {
        AnalyticsEventSender.sendEvent("bid", "tc_pp", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnDiscardTeam() {
        AnalyticsEventSender.sendEvent("bid", "tc_ds", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnContinueEditingTeam() {
        AnalyticsEventSender.sendEvent("bid", "tc_ce", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun openPlayerInfo() {
        AnalyticsEventSender.sendEvent("bid", "tc_pi", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun leaderBoardPageOpened() {
        AnalyticsEventSender.sendEvent("pid", "ldb", Util, AnalyticCallBackType.PageView)
    }

    override fun contestDetailOpened() {
        AnalyticsEventSender.sendEvent("pid", "cd", Util, AnalyticCallBackType.PageView)
    }

    override fun playerInfoPageOpened(playerId:String) {
        // An extra entry is needed, so the map is built here instead of going through sendEvent:
        // pid carries the page code and gid the player id. For example, playerId "42" gives
        // {pid=pl_if, gid=42}.
        Util.trackAnalyticsEvent(AnalyticCallBackType.PageView, mapOf(
                "pid" to "pl_if",
                "gid" to playerId
        ))
    }

    override fun teamPreviewPageOpened() {
        AnalyticsEventSender.sendEvent("pid", "tm", Util, AnalyticCallBackType.PageView)
    }

    override fun teamCreationOpened() {
        AnalyticsEventSender.sendEvent("pid", "tcr", Util, AnalyticCallBackType.PageView)
    }

    override fun joinPrivateContestOpened() {
        AnalyticsEventSender.sendEvent("pid", "pct_jn", Util, AnalyticCallBackType.PageView)
    }

    override fun createPrivateContestOpened() {
        AnalyticsEventSender.sendEvent("pid", "pct_cr", Util, AnalyticCallBackType.PageView)
    }

    /**
     * This is logged as a page view under pid, not as a click, so it is counted with screen
     * openings rather than with button taps.
     */
    override fun contestJoined() {
        AnalyticsEventSender.sendEvent("pid", "jct", Util, AnalyticCallBackType.PageView)
    }

    override fun myTeamsOpened() {
        AnalyticsEventSender.sendEvent("pid", "myt", Util, AnalyticCallBackType.PageView)
    }

    override fun switchTeamOpened() {
        AnalyticsEventSender.sendEvent("pid", "swt", Util, AnalyticCallBackType.PageView)
    }

    override fun myContestPageOpened() {
        AnalyticsEventSender.sendEvent("pid", "mct", Util, AnalyticCallBackType.PageView)
    }

    override fun myMatchesOpened() {
    }

    override fun upcomingMatchOpened() {
        AnalyticsEventSender.sendEvent("pid", "upg", Util, AnalyticCallBackType.PageView)
    }

    override fun onGoingMatchOpened() {
        AnalyticsEventSender.sendEvent("pid", "ong", Util, AnalyticCallBackType.PageView)
    }

    override fun pastMatchesOpened() {
        AnalyticsEventSender.sendEvent("pid", "pst", Util, AnalyticCallBackType.PageView)
    }

    override fun clickOnCreateTeamFromNoData() {
        AnalyticsEventSender.sendEvent("bid", "cl_mt_ct", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnJoinContestFromNoData() {
        AnalyticsEventSender.sendEvent("bid", "", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnContest(contestId: String) {
        // gid carries a contest id here, while the player info page uses the same key for a player
        // id. The meaning of gid therefore depends on the pid or bid sent beside it.
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "cl_mc_ci",
                "gid" to contestId
        ))
    }

    override fun clickedOnMyUpcomingMatch(contestId: String) {
        // The three my-matches contest clicks differ only in their code (mm_upci, mm_cmci,
        // mm_lvci), and each sends the contest id under gid. For example, id "c7" on a live match
        // yields {bid=mm_lvci, gid=c7}.
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "mm_upci",
                "gid" to contestId
        ))
    }

    override fun clickedOnMyCompletedMatch(contestId: String) {
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "mm_cmci",
                "gid" to contestId
        ))
    }

    override fun clickedOnMyLiveMatch(contestId: String) {
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "mm_lvci",
                "gid" to contestId
        ))
    }

    override fun clickOnMyMatchesUpcomingTab() {
        // Tab switches send only a code, whereas the contest-level clicks above also add a gid.
        AnalyticsEventSender.sendEvent("bid", "mm_u", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnMyMatchesCompletedTab() {
        AnalyticsEventSender.sendEvent("bid", "mm_c", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnMyMatchesLiveTab() {
        AnalyticsEventSender.sendEvent("bid", "mm_l", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnEditTeamFromMyContest() {
        // The edit, switch and plain team clicks from my contests all start with cl_mc_tm. The _e
        // and _s suffixes tell the edit and switch clicks apart.
        AnalyticsEventSender.sendEvent("bid", "cl_mc_tm_e", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnSwitchTeamFromMyContest() {
        AnalyticsEventSender.sendEvent("bid", "cl_mc_tm_s", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnTeamFromMyContest() {
        AnalyticsEventSender.sendEvent("bid", "cl_mc_tm", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnTeamInMyTeams() {
        AnalyticsEventSender.sendEvent("bid", "cl_mt_tm", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedMyMatchesBtn() {
        AnalyticsEventSender.sendEvent("bid", "f_hm_mm", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickOnSeeAllBtnFromHome() {
        AnalyticsEventSender.sendEvent("bid", "f_hm_sa", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnSaveTeam(teamId: String) {
        // Team ids go under c1 rather than gid, both here and in the live-match team events, so
        // readers of these codes must look at c1.
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "tc_sv",
                "c1" to teamId
        ))
    }

    override fun addPlayerFromPlayerInfo() {
        AnalyticsEventSender.sendEvent("bid", "tc_ad", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnCreateContest() {
        AnalyticsEventSender.sendEvent("bid", "pc_cc", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnPrivateContestContinue() {
        AnalyticsEventSender.sendEvent("bid", "pc_cn", Util, AnalyticCallBackType.ClickEvent)
    }

    /**
     * This uses the same bid code, pc_cn, as clickedOnPrivateContestContinue. The extra c1 entry
     * holding the name is what separates the two events.
     */
    override fun clickedOnPrivateContestName(name: String) {
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "pc_cn",
                "c1" to name
        ))
    }

    override fun clickedOnPrivateContestSize(size: String) {
        // Size and fee arrive as Strings and are forwarded unparsed, so a value such as "10" is
        // sent as text, not as a number.
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "pc_cs",
                "c1" to size
        ))
    }

    override fun clickedOnPrivateContestEntryFee(fee: String) {
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "pc_ef",
                "c1" to fee
        ))
    }

    override fun clickedOnTeamFromMyTeamWhenMatchIsLive(teamId: String) {
        // The team id of a live match goes under c1, as in clickedOnSaveTeam, and the bid code
        // marks the click as coming from a live match.
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "mt_myt_ti",
                "c1" to teamId
        ))
    }

    override fun clickedOnShareFromMyTeamWhenMatchIsLive(teamId: String) {
        Util.trackAnalyticsEvent(AnalyticCallBackType.ClickEvent, mapOf(
                "bid" to "my_myt_s",
                "c1" to teamId
        ))
    }

    override fun clickedOnMyContestWhenMatchIsLive() {
        // Live-match clicks without a payload go through sendEvent and use mt_ codes.
        AnalyticsEventSender.sendEvent("bid", "mt_mc", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnPlayerStats() {
        AnalyticsEventSender.sendEvent("bid", "mt_ps", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnScoreCardWhenMatchIsLive() {
        AnalyticsEventSender.sendEvent("bid", "mt_sc", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnUpcomingMatch() {
        // Home-page clicks share the f_hm_ prefix with the my-matches and see-all buttons above.
        AnalyticsEventSender.sendEvent("bid", "f_hm_um", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnEntryFeeInContestDetail() {
        // Clicks on the contest detail screen all use cd_ codes, from the entry fee tap through
        // the join, next and create-team steps below.
        AnalyticsEventSender.sendEvent("bid", "cd_ci", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnPrizeBreakupFrag() {
        AnalyticsEventSender.sendEvent("bid", "cd_pb", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnLeaderBoardFrag() {
        AnalyticsEventSender.sendEvent("bid", "cd_lb", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnJoinButtonForJoinContest() {
        AnalyticsEventSender.sendEvent("bid", "cd_jc", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnNextButtonForJoinContest() {
        AnalyticsEventSender.sendEvent("bid", "cd_nx", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun clickedOnNextButtonInCreateTeam() {
        // This shares the tc_ prefix with the player picks, so a create-team flow can be followed
        // from the pick clicks through to this next step.
        AnalyticsEventSender.sendEvent("bid", "tc_nx", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun openCreateTeamOnClickOfJoinButton() {
        AnalyticsEventSender.sendEvent("bid", "cd_ntm", Util, AnalyticCallBackType.ClickEvent)
    }

    override fun playerPointBifurcationOpened() {
        // As a pid code this is a page view, like every other pid event in the class.
        AnalyticsEventSender.sendEvent("pid", "ppb", Util, AnalyticCallBackType.PageView)
    }


    /**
     * The team arrives as eleven separate player strings plus captain and vice captain, so the
     * number of players is fixed by this signature and the interface it overrides. All 22
     * parameters are Strings.
     */
    override fun userCreatedATeam(sportsType: String,
                                  teamId: String,
                                  matchKey: String,
                                  p1: String,
                                  p2: String,
                                  p3: String,
                                  p4: String,
                                  p5: String,
                                  p6: String,
                                  p7: String,
                                  p8: String,
                                  p9: String,
                                  p10: String,
                                  p11: String,
                                  captain: String,
                                  vc: String,
                                  matchName: String,
                                  matchId: String,
                                  matchDate: String,
                                  seasonName: String,
                                  matchFormat: String,
                                  timeStamp: String,
    ) {

        // This sends one entry per parameter, 22 in all, under the Team type, with p1 to p11 kept
        // in the order given. The short keys tmid, mky, cp, mtnm, mid, mdt, snm, fmt and ts hold
        // teamId, matchKey, captain, matchName, matchId, matchDate, seasonName, matchFormat and
        // timeStamp. No value is checked or changed before sending.
        Util.trackAnalyticsEvent(AnalyticCallBackType.Team, mapOf(
                "sportsType" to sportsType,
                "tmid" to teamId,
                "mky" to matchKey,
                "p1" to p1,
                "p2" to p2,
                "p3" to p3,
                "p4" to p4,
                "p5" to p5,
                "p6" to p6,
                "p7" to p7,
                "p8" to p8,
                "p9" to p9,
                "p10" to p10,
                "p11" to p11,
                "cp" to captain,
                "vc" to vc,
                "mtnm" to matchName,
                "mid" to matchId,
                "mdt" to matchDate,
                "snm" to seasonName,
                "fmt" to matchFormat,
                "ts" to timeStamp
        ))
    }

    /**
     * isJoined chooses the action label, and numOfcontest is the only parameter that is not a
     * String.
     */
    override fun userParticipated(sportsType: String,
                                  isJoined: Boolean,
                                  contestId: String,
                                  contestName: String,
                                  matchName: String,
                                  matchId: String,
                                  numOfcontest: Int,
                                  teamId: String,
                                  winningAmount: String,
                                  timeStamp: String,
    ) {

        // The ac entry turns the Boolean into a label: isJoined true sends jn and false sends swt.
        // Because ntm holds an Int while every other value is a String, this map mixes value
        // types, so trackAnalyticsEvent must take values wider than String. For example,
        // isJoined=false and numOfcontest=3 send ac=swt and ntm=3.
        Util.trackAnalyticsEvent(AnalyticCallBackType.Participation, mapOf(
                "sportsType" to sportsType,
                "ac" to if (isJoined) "jn" else "swt",
                "ctid" to contestId,
                "ctnm" to contestName,
                "mtnm" to matchName,
                "mid" to matchId,
                "ntm" to numOfcontest,
                "tmid" to teamId,
                "wn" to winningAmount,
                "ts" to timeStamp
        ))
    }

}
