/*
 * Extends BaseResponse with a PlayerScoreData read from the JSON data key; callers reach the total
 * and the per-key breakup through getPlayerScoreData, which returns null when data was absent.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResPlayerScore extends BaseResponse {
    @SerializedName("data")
    @Expose
    private PlayerScoreData playerScoreData;

    public final PlayerScoreData getPlayerScoreData() {
        return this.playerScoreData;
    }

    public final void setPlayerScoreData(PlayerScoreData playerScoreData) {
        this.playerScoreData = playerScoreData;
    }
}
