/*
 * One player's leaderboard entry, extending ResLeaderShipBoard.LeaderBoardModel with a league-join
 * count, the user's rank and the user object, all filled by Gson. It also keeps a separate title
 * string that Gson's keyed mapping does not fill.
 */
package com.selbevo.api.model.profile;

import com.selbevo.api.model.profile.response.ResLeaderShipBoard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PlayerLeaderBoardModel extends ResLeaderShipBoard.LeaderBoardModel {
    @Expose
    @SerializedName("nTotalJoinLeague")
    private String participateCount;
    private String stickyTitle = getName();

    @Expose
    @SerializedName("oUser")
    private LeaderShipBoardUser user;

    @Expose
    @SerializedName("nUserRank")
    private String userRank;

    public final String getParticipateCount() {
        return this.participateCount;
    }

    public final String getStickyTitle() {
        return this.stickyTitle;
    }

    public final LeaderShipBoardUser getUser() {
        return this.user;
    }

    public final String getUserRank() {
        return this.userRank;
    }

    public final void setParticipateCount(String participateCount) {
        this.participateCount = participateCount;
    }

    public final void setStickyTitle(String stickyTitle) {
        this.stickyTitle = stickyTitle;
    }

    public final void setUser(LeaderShipBoardUser user) {
        this.user = user;
    }

    public final void setUserRank(String userRank) {
        this.userRank = userRank;
    }
}
