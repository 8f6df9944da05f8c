/*
 * Carries the reason strings read from the "aReason" key; ResDeleteAccReasons parses one of these
 * from its "data" key.
 */
package com.selbevo.api.model.profile.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Reasons {
    @Expose
    @SerializedName("aReason")
    private ArrayList<String> reason;

    public final ArrayList<String> getReason() {
        return this.reason;
    }

    public final void setReason(ArrayList<String> arrayList) {
        this.reason = arrayList;
    }
}
