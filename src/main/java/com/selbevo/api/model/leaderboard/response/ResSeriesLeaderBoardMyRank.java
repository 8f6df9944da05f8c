/*
 * Wraps a single LeaderboardRank from JSON "data". Unlike the list responses nearby, it implements
 * Serializable directly instead of extending BaseResponse.
 */
package com.selbevo.api.model.leaderboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResSeriesLeaderBoardMyRank implements Serializable {
    @SerializedName("data")
    @Expose
    private LeaderboardRank myRank;

    public LeaderboardRank getMyRank() {
        return myRank;
    }

    public void setMyRank(LeaderboardRank myRank) {
        this.myRank = myRank;
    }
}
