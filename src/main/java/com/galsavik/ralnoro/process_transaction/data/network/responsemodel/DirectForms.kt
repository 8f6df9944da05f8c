/*
 * Describes a form submission, with target URL, method, type, headers and content, that Gson
 * parses and Android parcels. The three strings are written first. Each nested object follows
 * behind an int presence flag, and its own writeToParcel writes it, so createFromParcel must read
 * the same sequence.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DirectForms (@SerializedName("actionUrl") var actionUrl: String? = null,
                        @SerializedName("method") var method: String? = null,
                        @SerializedName("type") var type: String? =  null,
                        @SerializedName("headers") var headers: DFHeaders? = null,
                        @SerializedName("content") var content: DFContent? = null) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionUrl)
        parcel.writeString(method)
        parcel.writeString(type)
        // nested objects are preceded by 0 when null, 1 when present
        val headers = this.headers
        if (headers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headers.writeToParcel(parcel, flags)
        }
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR:Parcelable.Creator<DirectForms>{
        override fun createFromParcel(parcel: Parcel) = DirectForms(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DFHeaders.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) DFContent.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<DirectForms?> = arrayOfNulls(size)
    }
}
