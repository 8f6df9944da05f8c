/*
 * Holds a SKU response (code, message, SKU list, connection id, premium flag, validity) and
 * implements Parcelable by hand. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or later values land in the wrong fields.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SkuDetails(
    var code:Int=0,
    var message: String? = null,
    var skuDetails: List<SkuInfo>? = null,
    var connectionId: String? = null,
    var premiumUser: Boolean = false,
    var validity:String? = null
) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel, reading the SKU list through SkuInfo's companion
     * creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(SkuInfo),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeTypedList(skuDetails)
        parcel.writeString(connectionId)
        // Stores true as 1 and false as 0, matching the nonzero check on read.
        parcel.writeByte(if (premiumUser) 1 else 0)
        parcel.writeString(validity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR so Android can find it; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<SkuDetails> {
        override fun createFromParcel(parcel: Parcel): SkuDetails {
            return SkuDetails(parcel)
        }

        override fun newArray(size: Int): Array<SkuDetails?> {
            return arrayOfNulls(size)
        }
    }
}
