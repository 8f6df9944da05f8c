/*
 * Request body for adding bank details. It uses the same five JSON keys as BankUser, but without
 * the approval flag and under different Java names. Every field carries @Expose, so all five are
 * written even by a Gson that requires @Expose, and unlike BankUser the class is not Serializable.
 */
package com.selbevo.api.model.profile.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReqAddBankDetails {
    /**
     * acNo maps to sAccountNo and bankAcName to sAccountHolderName, the keys that BankUser reads
     * into bankAccountNo and bankAccountName.
     */
    @Expose
    @SerializedName("sAccountNo")
    private String acNo;

    @Expose
    @SerializedName("sAccountHolderName")
    private String bankAcName;

    @Expose
    @SerializedName("sBankName")
    private String bankName;

    @Expose
    @SerializedName("sBranchName")
    private String branchName;

    @Expose
    @SerializedName("sIFSC")
    private String ifsc;

    public final String getAcNo() {
        return this.acNo;
    }

    public final String getBankAcName() {
        return this.bankAcName;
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

    public final void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public final void setBankAcName(String bankAcName) {
        this.bankAcName = bankAcName;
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
