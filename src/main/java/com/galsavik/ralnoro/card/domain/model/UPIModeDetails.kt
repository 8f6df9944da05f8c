/*
 * Holds four optional UPI fields and makes them Parcelable by hand, writing the strings in
 * declaration order and reading them back through CREATOR in that same order.
 */
package com.galsavik.ralnoro.card.domain.model

import android.os.Parcel
import android.os.Parcelable

data class UPIModeDetails(
    val vpaId: String? = null,
    val customerName: String? = null,
    val vaultId: String? = null,
    val isDefault: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in createFromParcel; since all four are nullable strings, a
     * mismatch would silently swap values rather than fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vpaId)
        parcel.writeString(customerName)
        parcel.writeString(vaultId)
        parcel.writeString(isDefault)
    }

    companion object CREATOR : Parcelable.Creator<UPIModeDetails> {
        override fun createFromParcel(parcel: Parcel): UPIModeDetails {
            return UPIModeDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UPIModeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
