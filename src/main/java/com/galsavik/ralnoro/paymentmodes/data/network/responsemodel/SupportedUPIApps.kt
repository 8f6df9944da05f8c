/*
 * Describes one UPI app by name, its light and dark icon URLs and the handles that do or do not
 * support autopay, and implements Parcelable by hand so it can be put in a Bundle or Intent.
 * writeToParcel and createFromParcel must keep the same field order: three strings, then two
 * string lists.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportedUPIApps(
    @SerializedName("app_name")
    var app_name: String,
    @SerializedName("app_icon_url_light")
    var app_icon_url_light: String?,
    @SerializedName("app_icon_url_dark")
    var app_icon_url_dark: String,
    @SerializedName("upi_handles_autopay_supported")
    var upi_handles_autopay_supported: ArrayList<String>,
    @SerializedName("upi_handles_autopay_unsupported")
    var upi_handles_autopay_unsupported: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app_name)
        parcel.writeString(app_icon_url_light)
        parcel.writeString(app_icon_url_dark)
        parcel.writeStringList(upi_handles_autopay_supported)
        parcel.writeStringList(upi_handles_autopay_unsupported)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SupportedUPIApps> {
        override fun createFromParcel(parcel: Parcel): SupportedUPIApps {
            // The !! calls throw if a null app_name, dark icon or list was written; only the light
            // icon may come back null.
            return SupportedUPIApps(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SupportedUPIApps?> {
            return arrayOfNulls(size)
        }
    }
}
