/*
 * Extends the shared base response with one BankUser parsed from the "data" key; the getter
 * returns null when no such value has been set.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.BankUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResBankDetails extends BaseResponse {
    @Expose
    @SerializedName("data")
    private BankUser data;

    public final BankUser getData() {
        return this.data;
    }

    public final void setData(BankUser bankUser) {
        this.data = bankUser;
    }
}
