/*
 * Carries the inputs for processing a payment transaction (ids, amount, payment mode, card fields,
 * VPA, callback URL, vault and subscription flags) between Android components as a Parcelable.
 * writeToParcel writes all seventeen properties as strings in constructor order, and
 * CREATOR.createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a property means changing both lists together, or values land in the wrong fields
 * without any error.
 */
package com.galsavik.ralnoro.transaction.presentation.viewmodel.model

import android.os.Parcel
import android.os.Parcelable

class ProcessTransactionInputModel(
    val txnId: String,
    val orderId: String,
    val amount: String,
    val paymentMode: String,
    var cardName: String = "",
    var cardNumber: String = "",
    var cvv: String = "",
    var cardType: String ="",
    var expiryMonth: String = "",
    var expiryYear: String = "",
    var paymentSchema: String?=null,
    var saveCard: String = "",
    var vpa: String = "",
    var callBackUrl:String,
    var vaultId: String? = null,
    var enableSubscription:String = "",
    val paymentModeSelected: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txnId)
        parcel.writeString(orderId)
        parcel.writeString(amount)
        parcel.writeString(paymentMode)
        parcel.writeString(cardName)
        parcel.writeString(cardNumber)
        parcel.writeString(cvv)
        parcel.writeString(cardType)
        parcel.writeString(expiryMonth)
        parcel.writeString(expiryYear)
        // paymentSchema and vaultId are the only nullable properties, so a null is written here
        // and read back as null.
        parcel.writeString(paymentSchema)
        parcel.writeString(saveCard)
        parcel.writeString(vpa)
        parcel.writeString(callBackUrl)
        parcel.writeString(vaultId)
        parcel.writeString(enableSubscription)
        parcel.writeString(paymentModeSelected)
    }

    /**
     * Returns 0 because only strings are written, so the parcel holds no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts a static field of that name on the class, which is where
     * Android looks for a Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<ProcessTransactionInputModel> {
        override fun createFromParcel(parcel: Parcel): ProcessTransactionInputModel {
            // Reads each slot with a non-null assertion, except the 11th (paymentSchema) and 15th
            // (vaultId); a null in any other slot throws NullPointerException.
            return ProcessTransactionInputModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for use when Android
         * unmarshals arrays of this type.
         */
        override fun newArray(size: Int): Array<ProcessTransactionInputModel?> {
            return arrayOfNulls(size)
        }
    }
}
