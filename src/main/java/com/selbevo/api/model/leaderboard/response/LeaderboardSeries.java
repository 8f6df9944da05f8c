/*
 * Carries a leaderboard series' id and name, read by Gson from "_id" and "sName". Being
 * Serializable, the object can go through Java serialization unchanged.
 */
package com.selbevo.api.model.leaderboard.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaderboardSeries implements Serializable {

    /**
     * Each field stays null if its key is absent.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("sName")
    @Expose
    private String seriesName;

    public String getId() {
        return id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
