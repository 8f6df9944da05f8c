/*
 * Reads the JSON "data" array into a list of MyTeamModel. Unlike most responses here it does not
 * extend BaseResponse; it only implements Serializable.
 */
package com.selbevo.api.model.match_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResMyTeam implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<MyTeamModel> teamList;

    public ArrayList<MyTeamModel> getTeamList() {
        return teamList;
    }

    public void setTeamList(ArrayList<MyTeamModel> teamList) {
        this.teamList = teamList;
    }
}
