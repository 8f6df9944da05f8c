/*
 * A promo code with its code, a description and a discount amount, mapped by Gson from sCode,
 * sInfo and nDiscount.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Promocode implements Serializable {
    @Expose
    @SerializedName("sCode")
    private String code;

    @Expose
    @SerializedName("sInfo")
    private String description;

    /**
     * Starts at 0.0, so JSON without nDiscount leaves a zero discount instead of null. A key that
     * is present with a JSON null still sets the field to null.
     */
    @Expose
    @SerializedName("nDiscount")
    private Double discount = Double.valueOf(0.0d);

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Double getDiscount() {
        return this.discount;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDiscount(Double discount) {
        this.discount = discount;
    }
}
