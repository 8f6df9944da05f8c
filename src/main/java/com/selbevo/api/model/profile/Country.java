/*
 * A country entry mapped by Gson from the keys id and country_name, both kept as strings, with
 * plain getters and setters.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Country implements Serializable {
    @Expose
    @SerializedName("country_name")
    private String countryName;

    /**
     * A String, the same type that State holds in countryId, rather than a number.
     */
    @Expose
    @SerializedName("id")
    private String id;

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getId() {
        return this.id;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
