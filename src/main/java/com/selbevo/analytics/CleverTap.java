/*
 * Declares callbacks for analytics events: pages opened, clicks on buttons, tabs and sort options,
 * and two detailed events for a user joining a contest and creating a team. Most methods take no
 * arguments, and a few pass the id or value tied to the action as a string. @Keep stops code
 * shrinking from removing or renaming the interface, so implementations keep matching these method
 * names.
 */
package com.selbevo.analytics;

import androidx.annotation.Keep;

@Keep
public interface CleverTap {
    /**
     * Methods ending in "Opened" report a page being shown and carry no data.
     */
    public void fantasyHomePageOpened();
    public void upcomingMatchOpened();
    public void pastMatchesOpened();
    public void onGoingMatchOpened();
    public void myMatchesOpened();
    public void leaderBoardPageOpened();
    public void clickedOnUpcomingMatch();
    public void clickedMyMatchesBtn();
    public void clickOnaIndividualContest();
    /**
     * These three variants split clicks on the user's own matches by match state, and each passes
     * the contest id.
     */
    public void clickedOnMyCompletedMatch(String contestId);
    public void clickedOnMyLiveMatch(String contestId);
    public void clickedOnMyUpcomingMatch(String contestId);
    public void clickedOnMyContestWhenMatchIsLive();
    public void clickedOnScoreCardWhenMatchIsLive();
    /**
     * Both live-match team actions pass the id of the team involved.
     */
    public void clickedOnShareFromMyTeamWhenMatchIsLive(String teamId);
    public void clickedOnTeamFromMyTeamWhenMatchIsLive(String teamId);
    public void clickOnMyMatchesLiveTab();
    public void clickOnMyMatchesCompletedTab();
    public void clickOnMyMatchesUpcomingTab();
    public void clickOnSortByInAllContest();
    public void clickedOnCreateContest();
    public void clickOnSwitchTeamFromMyContest();
    public void clickOnEditTeamFromMyContest();
    public void clickOnTeamFromMyContest();
    public void clickedOnPrizeBreakupFrag();
    public void clickedOnLeaderBoardFrag();
    public void clickedOnPlayerStats();
    public void clickedOnNextButtonForJoinContest();
    public void clickedOnJoinButtonForJoinContest();
    public void clickedOnEntryFeeInContestDetail();
    /**
     * The three private-contest callbacks each pass their single value as a string, size and fee
     * included.
     */
    public void clickedOnPrivateContestSize(String contestSize);
    public void clickedOnPrivateContestEntryFee(String entryFee);
    public void clickedOnPrivateContestName(String contestName);
    public void clickedOnNextButtonInCreateTeam();
    public void clickedOnSortPlayerSelectedBy();
    public void clickedOnSortPlayerByCredits();
    public void clickedOnSortPlayerByPoints();
    public void clickOnTeamInMyTeams();
    /**
     * Of the three team-editing outcomes, only save passes a team id.
     */
    public void clickedOnSaveTeam(String teamId);
    public void clickedOnDiscardTeam();
    public void clickedOnContinueEditingTeam();
    public void clickedOnPrivateContestContinue();
    public void clickOnJoinContestFromNoData();
    public void clickOnCreateTeamFromNoData();
    public void clickOnSeeAllBtnFromHome();
    public void clickOnContest(String contestId);
    public void clickOnSeeAllBtnFromPopularContest();
    public void addPlayerFromPlayerInfo();
    public void teamCreationOpened();
    public void myTeamsOpened();
    public void switchTeamOpened();
    public void joinPrivateContestOpened();
    public void createPrivateContestOpened();
    public void openPlayerInfo();
    public void openCreateTeamOnClickOfJoinButton();
    public void chooseCnAndVCOpened();
    public void teamPreviewPageOpened();
    public void teamPickerOpened();
    public void contestDetailOpened();
    public void whenPlayerIsPicked();
    public void playerPointBifurcationOpened();
    /**
     * Passes the id of the player whose page was opened.
     */
    public void playerInfoPageOpened(String playerId);
    public void contestJoined();
    public void myContestPageOpened();
    /**
     * numOfcontest is the only int here. Every other value is passed as a
     * string.
     */
    public void userParticipated(String sportsType, boolean isJoined, String contestId, String contestName, String matchName, String matchId, int numOfcontest, String teamId, String winningAmount, String timeStamp);
    /**
     * Passes the eleven picked players as p1 through p11, then captain and vc, followed by match
     * and season details and a timestamp, all as strings.
     */
    public void userCreatedATeam(String sportsType, String teamId, String matchKey, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String captain, String vc, String matchName, String matchId, String matchDate, String seasonName, String matchFormat, String timeStamp);
}
