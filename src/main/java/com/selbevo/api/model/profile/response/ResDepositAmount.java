/*
 * Models the reply to a deposit request: the base response fields plus a nested ResData read from
 * "data". ResData bundles an order id, amount and currency, a payment URL and type, return and
 * notify URLs, customer email and phone, a token and an internal-deposit flag. Amounts and ids
 * arrive as strings, so any arithmetic needs parsing first. Every accessor is a plain read or
 * write with no checks.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResDepositAmount extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ResData data;

    /**
     * Non-static inner class, so every instance is tied to an enclosing ResDepositAmount; code
     * outside that class must create one as outer.new ResData().
     */
    public final class ResData implements Serializable {
        @Expose
        @SerializedName("bIsInternalUserDeposit")
        private Boolean bIsInternalUserDeposit = false;
        @Expose
        @SerializedName("nOrderAmount")
        private String nOrderAmount;
        @Expose
        @SerializedName("iOrderId")
        private String orderId;
        @Expose
        @SerializedName("paymentUrl")
        private String paymentUrl;
        @Expose
        @SerializedName("payment-type")
        private String payment_type;
        @Expose
        @SerializedName("sReturnUrl")
        private String returnUrl;
        @Expose
        @SerializedName("sCustEmail")
        private String sCustEmail;
        @Expose
        @SerializedName("sCustPhone")
        private String sCustPhone;
        @Expose
        @SerializedName("sNotifyUrl")
        private String sNotifyUrl;
        @Expose
        @SerializedName("sOrderCurrency")
        private String sOrderCurrency;
        @Expose
        @SerializedName("cftoken")
        private String token;

        public ResData() {
        }

        public final Boolean getBIsInternalUserDeposit() {
            return this.bIsInternalUserDeposit;
        }

        public final String getNOrderAmount() {
            return this.nOrderAmount;
        }

        public final String getOrderId() {
            return this.orderId;
        }

        public final String getPaymentUrl() {
            return this.paymentUrl;
        }

        public final String getPayment_type() {
            return this.payment_type;
        }

        public final String getReturnUrl() {
            return this.returnUrl;
        }

        public final String getSCustEmail() {
            return this.sCustEmail;
        }

        public final String getSCustPhone() {
            return this.sCustPhone;
        }

        public final String getSNotifyUrl() {
            return this.sNotifyUrl;
        }

        public final String getSOrderCurrency() {
            return this.sOrderCurrency;
        }

        public final String getToken() {
            return this.token;
        }

        public final void setBIsInternalUserDeposit(Boolean bool) {
            this.bIsInternalUserDeposit = bool;
        }

        public final void setNOrderAmount(String str) {
            this.nOrderAmount = str;
        }

        public final void setOrderId(String str) {
            this.orderId = str;
        }

        public final void setPaymentUrl(String str) {
            this.paymentUrl = str;
        }

        public final void setPayment_type(String str) {
            this.payment_type = str;
        }

        public final void setReturnUrl(String str) {
            this.returnUrl = str;
        }

        public final void setSCustEmail(String str) {
            this.sCustEmail = str;
        }

        public final void setSCustPhone(String str) {
            this.sCustPhone = str;
        }

        public final void setSNotifyUrl(String str) {
            this.sNotifyUrl = str;
        }

        public final void setSOrderCurrency(String str) {
            this.sOrderCurrency = str;
        }

        public final void setToken(String str) {
            this.token = str;
        }
    }

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData resData) {
        this.data = resData;
    }
}
