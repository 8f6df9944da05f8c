/*
 * Gender choices that Gson writes and reads as the letters "M", "F" and "O" rather than constant
 * names; getValue returns the same letter.
 */
package com.selbevo.api.model.profile;

import com.google.gson.annotations.SerializedName;

public enum GenderEnum {
    @SerializedName("M")
    Male("M"),

    @SerializedName("F")
    Female("F"),

    @SerializedName("O")
    Other("O");

    private final String value;

    public final String getValue() {
        return this.value;
    }

    private GenderEnum(String value) {
        this.value = value;
    }
}
