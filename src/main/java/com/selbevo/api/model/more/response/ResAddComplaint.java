/*
 * Response envelope that extends BaseResponse. Its data key holds one Complaint, and getComplaint
 * returns null when the response has no data key.
 */
package com.selbevo.api.model.more.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResAddComplaint extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Complaint complaint;

    public final Complaint getComplaint() {
        return this.complaint;
    }

    public final void setComplaint(Complaint complaint) {
        this.complaint = complaint;
    }
}
