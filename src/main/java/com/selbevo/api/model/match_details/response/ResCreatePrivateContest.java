/*
 * Extends BaseResponse with one LeaguesModel that Gson fills from the JSON data key; it stays null
 * when that key is missing.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.LeaguesModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResCreatePrivateContest extends BaseResponse {
    @SerializedName("data")
    @Expose
    private LeaguesModel data;

    public final LeaguesModel getData() {
        return this.data;
    }

    public final void setData(LeaguesModel leaguesModel) {
        this.data = leaguesModel;
    }
}
