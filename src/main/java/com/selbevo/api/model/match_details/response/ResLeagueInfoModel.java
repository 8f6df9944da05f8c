/*
 * Carries one LeaguesModel read from the JSON data key on top of BaseResponse; getData returns
 * null when the response has no data.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.LeaguesModel;
import com.google.gson.annotations.SerializedName;

public final class ResLeagueInfoModel extends BaseResponse {
    @SerializedName("data")
    private LeaguesModel data;

    public final LeaguesModel getData() {
        return this.data;
    }

    public final void setData(LeaguesModel leaguesModel) {
        this.data = leaguesModel;
    }
}
