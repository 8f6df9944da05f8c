/*
 * Response whose data key is read as a JSON array of Complaint objects into an ArrayList. The list
 * is null, not empty, when the key is missing or null.
 */
package com.selbevo.api.model.more.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResComplaintList extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<Complaint> complaintList;

    public final ArrayList<Complaint> getComplaintList() {
        return this.complaintList;
    }

    public final void setComplaintList(ArrayList<Complaint> complaintList) {
        this.complaintList = complaintList;
    }
}
