/*
 * Extends BaseResponse with a list of MyTeamPlayerIdModel read from the JSON data key.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ResMyTeams extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<MyTeamPlayerIdModel> data = new ArrayList<>();

    public final List<MyTeamPlayerIdModel> getData() {
        return this.data;
    }

    public final void setData(List<MyTeamPlayerIdModel> list) {
        this.data = list;
    }
}
