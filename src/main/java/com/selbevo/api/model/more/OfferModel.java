/*
 * Holds one offer parsed by Gson. Each of its four text fields is read from the JSON key named in
 * its SerializedName annotation. The class has getters but no setters or constructor, so its
 * values come only from deserialization.
 */
package com.selbevo.api.model.more;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OfferModel implements Serializable {
    /**
     * Maps the sImage key, and stays null when the response leaves that key out.
     */
    @SerializedName("sImage")
    @Expose
    private String offerImg1;

    @SerializedName("sDescription")
    @Expose
    private String shortDescription;

    @SerializedName("sTitle")
    @Expose
    private String title;

    @SerializedName("sDetail")
    @Expose
    private String offerDetails;

    public final String getOfferDetails() {
        return this.offerDetails;
    }

    public final String getOfferImg1() {
        return this.offerImg1;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getTitle() {
        return this.title;
    }
}
