/*
 * Response model extending BaseResponse whose JSON "data" array becomes a list of
 * LeaderboardSeries.
 */
package com.selbevo.api.model.leaderboard.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResLeaderboardSeries extends BaseResponse {
    /**
     * Null when "data" is missing; the getter returns this same list, not a copy.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<LeaderboardSeries> seriesList;

    public ArrayList<LeaderboardSeries> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(ArrayList<LeaderboardSeries> seriesList) {
        this.seriesList = seriesList;
    }
}
