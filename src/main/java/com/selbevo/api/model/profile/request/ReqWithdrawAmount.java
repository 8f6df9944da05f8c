/*
 * Withdrawal request that holds only the amount, which Gson writes as the JSON number nAmount, for
 * example 250.5.
 */
package com.selbevo.api.model.profile.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReqWithdrawAmount {
    @Expose
    @SerializedName("nAmount")
    private Float withdraw_amount;

    public final Float getWithdraw_amount() {
        return this.withdraw_amount;
    }

    public final void setWithdraw_amount(Float withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }
}
