/*
 * A user's bank details, exchanged as JSON through Gson: an approval flag, account number, holder
 * name, branch, bank name and IFSC, each with a plain getter and setter. It implements
 * Serializable, so the whole object can travel where Java serialization is used.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BankUser implements Serializable {
    /**
     * This is a boxed Boolean, so it is null when the key is absent, which is not the same as
     * false, and callers must check for null before they unbox it.
     */
    @Expose
    @SerializedName("bIsBankApproved")
    private Boolean bIsBankApproved;

    @Expose
    @SerializedName("sAccountNo")
    private String bankAccountNo;

    @Expose
    @SerializedName("sAccountHolderName")
    private String bankAccountName;

    @SerializedName("sBranchName")
    private String branchName;

    @Expose
    @SerializedName("sBankName")
    private String bankName;

    @Expose
    @SerializedName("sIFSC")
    private String ifsc;

    public final Boolean getBIsBankApproved() {
        return this.bIsBankApproved;
    }

    public final String getBankAccountName() {
        return this.bankAccountName;
    }

    public final String getBankAccountNo() {
        return this.bankAccountNo;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getIfsc() {
        return this.ifsc;
    }

    public final void setBIsBankApproved(Boolean bIsBankApproved) {
        this.bIsBankApproved = bIsBankApproved;
    }

    public final void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public final void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public final void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }
}
