/*
 * Extends the base response with one PendingWithdrawalData object read from "data"; that type is
 * resolved from this package, and the getter yields null until a value is set.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResPendingWithdrawal extends BaseResponse {
    @Expose
    @SerializedName("data")
    private PendingWithdrawalData data;

    public final PendingWithdrawalData getData() {
        return this.data;
    }

    public final void setData(PendingWithdrawalData pendingWithdrawalData) {
        this.data = pendingWithdrawalData;
    }
}
