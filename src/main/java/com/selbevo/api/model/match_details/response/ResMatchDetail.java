/*
 * Extends BaseResponse with the JSON data array read as a list of LeaguesModel; the list has no
 * default, so it is null when data is missing, and getLeagueList returns the stored list itself.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.LeaguesModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResMatchDetail extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<LeaguesModel> leagueList;

    public final ArrayList<LeaguesModel> getLeagueList() {
        return this.leagueList;
    }

    public final void setLeagueList(ArrayList<LeaguesModel> leagueList) {
        this.leagueList = leagueList;
    }
}
