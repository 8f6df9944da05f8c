/*
 * Carries the form's Content-Type header, which Gson reads from that exact JSON key, and parcels
 * it as a single nullable string.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DFHeaders(@SerializedName("Content-Type") var contentType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DFHeaders> {
        /**
         * Reads back the one string that writeToParcel wrote, and a null value survives the round
         * trip.
         */
        override fun createFromParcel(parcel: Parcel): DFHeaders = DFHeaders(
            parcel.readString()
        )
        override fun newArray(size: Int): Array<DFHeaders?> = arrayOfNulls(size)
    }
}
