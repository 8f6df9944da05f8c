/*
 * Extends BaseResponse with the JSON data object mapped to CreateTeamData, so callers read the new
 * team's id through getCreateTeamData().getTeamId(), null-checking the first call.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResCreateTeam extends BaseResponse {
    @SerializedName("data")
    @Expose
    private CreateTeamData createTeamData;

    public final CreateTeamData getCreateTeamData() {
        return this.createTeamData;
    }

    public final void setCreateTeamData(CreateTeamData createTeamData) {
        this.createTeamData = createTeamData;
    }
}
