package com.galsavik.ralnoro.invoice.presentation.viewmodel.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InvoiceDetails(
    var code: Int = 0,
    var message: String? = null,
    val txnToken: String? = null,
    var orderId: String? = null,
    var userId: String? = null
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly: one int, then message, txnToken, orderId,
     * userId. Reordering either side shifts values silently.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(txnToken)
        parcel.writeString(orderId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up a static CREATOR, so the companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceDetails> {
        override fun createFromParcel(parcel: Parcel): InvoiceDetails {
            return InvoiceDetails(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
