/*
 * Request body for a deposit, holding the amount, the payment type and a promo code, which Gson
 * serializes as nAmount, eType and sPromocode.
 */
package com.selbevo.api.model.profile.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ReqDepositMoney implements Serializable {
    /**
     * A String, so Gson writes the amount as a JSON string such as "100". ReqWithdrawAmount, by
     * contrast, sends nAmount as a number.
     */
    @Expose
    @SerializedName("nAmount")
    private String amount;

    @Expose
    @SerializedName("eType")
    private String paymentType;

    @Expose
    @SerializedName("sPromocode")
    private String promoCode;

    public final String getAmount() {
        return this.amount;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
