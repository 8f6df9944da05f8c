/*
 * Enum whose values Gson writes and reads by code, with Voucher as V.
 */
package com.selbevo.api.model.match_details.response;

import com.google.gson.annotations.SerializedName;

public enum WinType {
    @SerializedName("V")
    Voucher,
    @SerializedName("")
    Unknown;
}
