/*
 * Serializable pair of an info string and a WinType, read by Gson from sInfo and eExtraWinType, so
 * instances can also pass through Java object serialization.
 */
package com.selbevo.api.model.match_details.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ExtraWin implements Serializable {
    @SerializedName("sInfo")
    @Expose
    private String gadgetInfo;
    /**
     * Read through WinType's own SerializedName values, so the JSON holds codes such as V rather
     * than constant names.
     */
    @SerializedName("eExtraWinType")
    @Expose
    private WinType winType;

    public final String getGadgetInfo() {
        return this.gadgetInfo;
    }

    public final WinType getWinType() {
        return this.winType;
    }

    public final void setGadgetInfo(String gadgetInfo) {
        this.gadgetInfo = gadgetInfo;
    }

    public final void setWinType(WinType winType) {
        this.winType = winType;
    }
}
