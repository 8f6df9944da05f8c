/*
 * Holds optional card fields, a VPA id, a default flag and a payment schema, and makes them
 * Parcelable by hand. CREATOR must read values in exactly the order writeToParcel writes them.
 */
package com.galsavik.ralnoro.card.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentModeDetails(
    val cardExpiry: String? = null,
    val cardHolderName: String? = null,
    val vaultId: String? = null,
    val cardName: String? = null,
    val cardNumber: String? = null,
    val cardType: String? = null,
    val customerName: String? = null,
    val vpaId: String? = null,
    var isDefault: Boolean = false,
    val paymentSchema:String? = null
) : Parcelable{

    /**
     * Every field except isDefault goes through writeString, and isDefault is stored as an int. A
     * new field must be added here and in createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardExpiry)
        parcel.writeString(cardHolderName)
        parcel.writeString(vaultId)
        parcel.writeString(cardName)
        parcel.writeString(cardNumber)
        parcel.writeString(cardType)
        parcel.writeString(customerName)
        parcel.writeString(vpaId)
        parcel.writeInt(if (isDefault) 1 else 0) // Write boolean
        parcel.writeString(paymentSchema)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR:Parcelable.Creator<PaymentModeDetails> {
        /**
         * Values are read by position into the constructor. Any nonzero int becomes isDefault
         * true, and null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): PaymentModeDetails {
            return PaymentModeDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentModeDetails?> {
            return arrayOfNulls(size)
        }

    }
}
