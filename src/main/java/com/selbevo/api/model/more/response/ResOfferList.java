/*
 * Response whose data key is a JSON array, parsed into OfferModel items in array order. The getter
 * returns the same list object, so changes made to it show in this response.
 */
package com.selbevo.api.model.more.response;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.more.OfferModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResOfferList extends BaseResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<OfferModel> offers;

    public final ArrayList<OfferModel> getOffers() {
        return this.offers;
    }

    public final void setOffers(ArrayList<OfferModel> offers) {
        this.offers = offers;
    }
}
