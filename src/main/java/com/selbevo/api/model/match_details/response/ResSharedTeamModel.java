/*
 * Extends BaseResponse with one MyTeamModel taken from the JSON data key; getData returns null
 * when the response carries no data object.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.match_details.MyTeamModel;
import com.google.gson.annotations.SerializedName;

public final class ResSharedTeamModel extends BaseResponse {
    @SerializedName("data")
    private MyTeamModel data;

    public final MyTeamModel getData() {
        return this.data;
    }

    public final void setData(MyTeamModel myTeamModel) {
        this.data = myTeamModel;
    }
}
