package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.MyTeamPlayerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResPlayerInfo extends BaseResponse {
    @SerializedName("data")
    @Expose
    private MyTeamPlayerModel data = new MyTeamPlayerModel(null, null, null, null, null, false, null, null, null, null,
            null, null, 0, null, null, null, false, 0.0, null, null, false, null, 0.0, 8388607, null);

    public final MyTeamPlayerModel getData() {
        return this.data;
    }

    public final void setData(MyTeamPlayerModel myTeamPlayerModel) {
        this.data = myTeamPlayerModel;
    }
}
