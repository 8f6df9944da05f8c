/*
 * A city entry read from JSON with Gson, holding its id, its name and the id of the state it
 * belongs to, all as strings.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class City implements Serializable {
    @Expose
    @SerializedName("city_name")
    private String cityName;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Held as a String, the same type as State's id; nothing here checks that the two match.
     */
    @Expose
    @SerializedName("state_id")
    private String stateId;

    public final String getCityName() {
        return this.cityName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getStateId() {
        return this.stateId;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
