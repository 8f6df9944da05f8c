/*
 * Payment methods that Gson writes and reads as "CASHFREE" and "CASHFREE_UPI", with getKey
 * returning the same text as a plain String.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.SerializedName;

public enum PaymentOptionsEnum {
    @SerializedName("CASHFREE")
    CASH_FREE("CASHFREE"),

    @SerializedName("CASHFREE_UPI")
    CASH_FREE_UPI("CASHFREE_UPI");

    private final String key;

    public final String getKey() {
        return this.key;
    }

    private PaymentOptionsEnum(String key) {
        this.key = key;
    }
}
