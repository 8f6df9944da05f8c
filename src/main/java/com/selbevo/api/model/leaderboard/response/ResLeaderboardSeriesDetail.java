/*
 * Reads a series' categories: the JSON "data" array becomes LeaderboardCategory objects, each
 * carrying its own prize breakup.
 */
package com.selbevo.api.model.leaderboard.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResLeaderboardSeriesDetail extends BaseResponse {
    /**
     * Stays null if the response omits "data".
     */
    @SerializedName("data")
    @Expose
    private ArrayList<LeaderboardCategory> categoryList;

    public ArrayList<LeaderboardCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<LeaderboardCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
