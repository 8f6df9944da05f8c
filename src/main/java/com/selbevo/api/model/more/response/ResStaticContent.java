/*
 * Response whose data key is an array of StaticPageModel pages. They are read in array order into
 * an ArrayList, which stays null when the key is absent.
 */
package com.selbevo.api.model.more.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.more.StaticPageModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResStaticContent extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<StaticPageModel> data;

    public final ArrayList<StaticPageModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<StaticPageModel> data) {
        this.data = data;
    }
}
