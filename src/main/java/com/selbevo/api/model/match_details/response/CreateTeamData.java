/*
 * Holds the team id that Gson reads from the JSON key _id; ResCreateTeam reaches it through its
 * data field.
 */
package com.selbevo.api.model.match_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreateTeamData {
    @SerializedName("_id")
    @Expose
    private String teamId;

    public final String getTeamId() {
        return this.teamId;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
