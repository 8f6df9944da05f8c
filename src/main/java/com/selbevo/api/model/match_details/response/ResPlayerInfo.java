/*
 * Extends BaseResponse with one MyTeamPlayerModel read from the JSON data key.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.MyTeamPlayerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResPlayerInfo extends BaseResponse {
    @SerializedName("data")
    @Expose
    private MyTeamPlayerModel data = new MyTeamPlayerModel();

    public final MyTeamPlayerModel getData() {
        return this.data;
    }

    public final void setData(MyTeamPlayerModel myTeamPlayerModel) {
        this.data = myTeamPlayerModel;
    }
}
