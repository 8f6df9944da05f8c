/*
 * Maps a response's JSON "data" array into a list of MatchModel through Gson, extending
 * BaseResponse.
 */
package com.selbevo.api.model.home.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.home.MatchModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResMatchList extends BaseResponse {
    /**
     * Null if the JSON lacks "data"; an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<MatchModel> data;

    public ArrayList<MatchModel> getData() {
        return data;
    }

    public void setData(ArrayList<MatchModel> data) {
        this.data = data;
    }
}
