/*
 * Response for a single promocode: Gson maps the "data" object to one Promocode, whereas
 * ResPromocodes maps the same key to a list of them.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.Promocode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResCheckPromocode extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Promocode promocode;

    public final Promocode getPromocode() {
        return this.promocode;
    }

    public final void setPromocode(Promocode promocode) {
        this.promocode = promocode;
    }
}
