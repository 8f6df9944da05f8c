/*
 * Response whose "data" object parses into BankData, so the bank list is reached as
 * getBankData().getBankList(); either step can be null.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResBankNames extends BaseResponse {
    @Expose
    @SerializedName("data")
    private BankData bankData;

    public final BankData getBankData() {
        return this.bankData;
    }

    public final void setBankData(BankData bankData) {
        this.bankData = bankData;
    }
}
