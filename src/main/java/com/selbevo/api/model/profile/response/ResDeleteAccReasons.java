/*
 * Response wrapping a Reasons object from "data", so callers reach the strings through
 * getReasons().getReason() after checking each level for null.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResDeleteAccReasons extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Reasons reasons;

    public final Reasons getReasons() {
        return this.reasons;
    }

    public final void setReasons(Reasons reasons) {
        this.reasons = reasons;
    }
}
