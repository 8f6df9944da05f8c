/*
 * Gson reads "BAT" as Bat and "BOWLING" as Ball; any other string gives null.
 */
package com.selbevo.api.model.home.response;

import com.google.gson.annotations.SerializedName;

public enum TossActionType {
    @SerializedName("BAT")
    Bat,
    @SerializedName("BOWLING")
    Ball
}
