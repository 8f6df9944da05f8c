/*
 * A state entry deserialized by Gson, holding its own id, its name and the id of its country, all
 * as strings.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class State implements Serializable {
    /**
     * Holds the country id as text, the same type as Country's id, rather than a Country object.
     */
    @Expose
    @SerializedName("country_id")
    private String countryId;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("state_name")
    private String stateName;

    public final String getCountryId() {
        return this.countryId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getStateName() {
        return this.stateName;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
