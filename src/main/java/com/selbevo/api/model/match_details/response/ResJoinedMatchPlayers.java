/*
 * Extends BaseResponse with the JSON data array read as plain player id strings, not objects; the
 * list is null rather than empty when data is absent.
 */
package com.selbevo.api.model.match_details.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResJoinedMatchPlayers extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<String> playerIds;

    public final ArrayList<String> getPlayerIds() {
        return this.playerIds;
    }

    public final void setPlayerIds(ArrayList<String> playerIds) {
        this.playerIds = playerIds;
    }
}
