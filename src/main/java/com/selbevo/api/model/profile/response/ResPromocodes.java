/*
 * Response listing promocodes: the "data" array maps to a list of Promocode, the same element type
 * that ResCheckPromocode reads as a single object under that key.
 */
package com.selbevo.api.model.profile.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.profile.Promocode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResPromocodes extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ArrayList<Promocode> promocodeList;

    public final ArrayList<Promocode> getPromocodeList() {
        return this.promocodeList;
    }

    public final void setPromocodeList(ArrayList<Promocode> arrayList) {
        this.promocodeList = arrayList;
    }
}
