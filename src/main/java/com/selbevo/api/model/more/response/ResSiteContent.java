/*
 * Response that holds a single StaticPageModel under data. ResStaticContent reads the same key as
 * an array of pages instead.
 */
package com.selbevo.api.model.more.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.more.StaticPageModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResSiteContent extends BaseResponse {
    @SerializedName("data")
    @Expose
    private StaticPageModel data;

    public final StaticPageModel getData() {
        return this.data;
    }

    public final void setData(StaticPageModel data) {
        this.data = data;
    }
}
