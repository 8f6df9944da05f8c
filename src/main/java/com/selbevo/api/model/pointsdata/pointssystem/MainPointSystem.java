/*
 * Gson model for a point-system entry with an id, an icon, a background image and a list of
 * PointSystem items under data. Only id has Expose, so a Gson set to require Expose would read
 * just that field, while default Gson reads all four.
 */
package com.selbevo.api.model.pointsdata.pointssystem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MainPointSystem {
    /**
     * Starts as an empty list, so getData is not null on a new object. Gson replaces the list when
     * data is present, and a JSON null or setData(null) leaves it null.
     */
    @SerializedName("data")
    private ArrayList<PointSystem> data = new ArrayList<>();

    @SerializedName("sBackgroundImage")
    private String backgroundImage;

    @SerializedName("sIcon")
    private String icon;

    @Expose
    @SerializedName("_id")
    private String id;

    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final ArrayList<PointSystem> getData() {
        return this.data;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public final void setData(ArrayList<PointSystem> data) {
        this.data = data;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
