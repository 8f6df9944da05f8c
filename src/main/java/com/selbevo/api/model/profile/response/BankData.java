/*
 * Holds the list of banks that Gson reads from the "aData" key of the object that ResBankNames
 * parses out of its "data" key.
 */
package com.selbevo.api.model.profile.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BankData {
    @Expose
    @SerializedName("aData")
    private List<Bank> bankList;

    public final List<Bank> getBankList() {
        return this.bankList;
    }

    public final void setBankList(List<Bank> list) {
        this.bankList = list;
    }
}
