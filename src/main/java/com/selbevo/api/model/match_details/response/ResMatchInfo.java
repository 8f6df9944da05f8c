/*
 * Extends BaseResponse with a single MatchModel from the home model package, filled by Gson from
 * the JSON data object and null when that object is absent.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.home.MatchModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResMatchInfo extends BaseResponse {
    @SerializedName("data")
    @Expose
    private MatchModel matchInfo;

    public final MatchModel getMatchInfo() {
        return this.matchInfo;
    }

    public final void setMatchInfo(MatchModel matchModel) {
        this.matchInfo = matchModel;
    }
}
