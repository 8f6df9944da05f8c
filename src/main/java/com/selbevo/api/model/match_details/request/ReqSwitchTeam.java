/*
 * Request body holding one team id, which Gson writes and reads under the JSON key iUserTeamId
 * rather than the Java field name.
 */
package com.selbevo.api.model.match_details.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReqSwitchTeam {
    @SerializedName("iUserTeamId")
    @Expose
    private String userTeamId;

    public final String getUserTeamId() {
        return this.userTeamId;
    }

    public final void setUserTeamId(String userTeamId) {
        this.userTeamId = userTeamId;
    }
}
