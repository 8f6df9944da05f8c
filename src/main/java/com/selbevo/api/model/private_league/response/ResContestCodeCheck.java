/*
 * Response to a share-code check whose data key is parsed as one LeaguesModel. getData returns
 * null when the response has no data, so callers should check for null before using it.
 */
package com.selbevo.api.model.private_league.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.LeaguesModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResContestCodeCheck extends BaseResponse {
    @SerializedName("data")
    @Expose
    private LeaguesModel data;

    public final LeaguesModel getData() {
        return this.data;
    }

    public final void setData(LeaguesModel data) {
        this.data = data;
    }
}
