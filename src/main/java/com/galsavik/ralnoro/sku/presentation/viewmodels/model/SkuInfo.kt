package com.galsavik.ralnoro.sku.presentation.viewmodels.model

import android.os.Parcel
import android.os.Parcelable

/** One SKU of SkuDetails. */
data class SkuInfo(
    var skuId: Int = 0,
    var skuTitle: String? = null,
    var amount: String? = null,
    var purchaseType: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(skuId)
        parcel.writeString(skuTitle)
        parcel.writeString(amount)
        parcel.writeString(purchaseType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SkuInfo> {
        override fun createFromParcel(parcel: Parcel) =
            SkuInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SkuInfo?> = arrayOfNulls(size)
    }
}
