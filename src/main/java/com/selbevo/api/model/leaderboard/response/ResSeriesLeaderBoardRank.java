/*
 * Holds the ranked rows of a series leaderboard, read from the JSON "data" array into
 * LeaderboardRank objects.
 */
package com.selbevo.api.model.leaderboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResSeriesLeaderBoardRank implements Serializable {

    /**
     * The order is whatever the JSON array gives; nothing here sorts it.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<LeaderboardRank> rankList;

    public ArrayList<LeaderboardRank> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<LeaderboardRank> rankList) {
        this.rankList = rankList;
    }
}
