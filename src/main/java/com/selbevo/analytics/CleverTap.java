package com.selbevo.analytics;

import androidx.annotation.Keep;

@Keep
public interface CleverTap {
    /**
     * Methods take no arguments unless the event carries a value, such as a match ID, a contest
     * field or a player name.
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
    public void clickedOnMyCompletedMatch(String matchId);
    public void clickedOnMyLiveMatch(String matchId);
    public void clickedOnMyUpcomingMatch(String matchId);
    public void clickedOnMyContestWhenMatchIsLive();
    public void clickedOnScoreCardWhenMatchIsLive();
    public void clickedOnShareFromMyTeamWhenMatchIsLive(String matchId);
    public void clickedOnTeamFromMyTeamWhenMatchIsLive(String matchId);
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
    public void clickedOnPrivateContestSize(String contestSize);
    public void clickedOnPrivateContestEntryFee(String entryFee);
    public void clickedOnPrivateContestName(String contestName);
    public void clickedOnNextButtonInCreateTeam();
    public void clickedOnSortPlayerSelectedBy();
    public void clickedOnSortPlayerByCredits();
    public void clickedOnSortPlayerByPoints();
    public void clickOnTeamInMyTeams();
    public void clickedOnSaveTeam(String validation);
    public void clickedOnDiscardTeam();
    public void clickedOnContinueEditingTeam();
    public void clickedOnPrivateContestContinue();
    public void clickOnJoinContestFromNoData();
    public void clickOnCreateTeamFromNoData();
    public void clickOnSeeAllBtnFromHome();
    public void clickOnContest(String contestType);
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
    public void playerInfoPageOpened(String playerName);
    public void contestJoined();
    public void myContestPageOpened();
    /**
     * amount is the only int here. Every other value, including the pool size, is passed as a
     * string.
     */
    public void userParticipated(String leaderboardType, boolean isPublic, String paymentType, String promoCode, String currencyCode, String contestPoolSize, int amount, String eventName, String email, String phoneNo);
    /**
     * Takes 22 strings in a fixed order. Since they all share one type, swapped arguments still
     * compile, so callers must match the declared order exactly.
     */
    public void userCreatedATeam(String platform, String packageName, String appKey, String appName, String appVersion, String deviceId, String appToken, String campaignId, String bundleId, String data, String loginId, String eventName, String latitude, String longitude, String playerName, String teamName, String country, String state, String pinCode, String city, String batchYear, String mobileNumber);
}
