/*
 * Response whose "data" key holds a JSON array, parsed straight into a list of PaymentOptions with
 * no wrapper object, unlike ResBankNames where the list sits one level deeper.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.PaymentOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResPaymentOptions extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ArrayList<PaymentOptions> data;

    public final ArrayList<PaymentOptions> getData() {
        return this.data;
    }

    public final void setData(ArrayList<PaymentOptions> arrayList) {
        this.data = arrayList;
    }
}
