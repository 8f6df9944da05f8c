/*
 * Holds the fields of a form content object as Gson maps them from their JSON keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes all fifteen properties
 * as strings in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order. The two lists must be kept in step whenever a property is added, removed or moved, or
 * values land in the wrong fields.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DFContent(
    @SerializedName("txnToken") val txnToken: String,
    @SerializedName("requestType")var requestType: String? = null,
    @SerializedName("otp") val otp: String? = null,
    @SerializedName("bankCode") val bankCode: String? = null,
    @SerializedName("mbid") val mbid: String? = null,
    @SerializedName("orderid") val orderid: String? = null,
    @SerializedName("paymentMode") val paymentMode: String? = null,
    @SerializedName("transId") val transId: String? = null,
    @SerializedName("cardType") val cardType: String? = null,
    @SerializedName("bankAbbr") val bankAbbr: String? = null,
    @SerializedName("txnAmount") val txnAmount: String? = null,
    @SerializedName("apiRequestOrigin") val apiRequestOrigin: String? = null,
    @SerializedName("response") val response : String? = null,
    @SerializedName("channelid") val channelid : String? = null,
    @SerializedName("txnid") val txnid : String? = null

) : Parcelable {

    /**
     * Each writeString fills one slot, and a null property is written as a null string, so a null
     * otp comes back as null without shifting the fields after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txnToken)
        parcel.writeString(requestType)
        parcel.writeString(otp)
        parcel.writeString(bankCode)
        parcel.writeString(mbid)
        parcel.writeString(orderid)
        parcel.writeString(paymentMode)
        parcel.writeString(transId)
        parcel.writeString(cardType)
        parcel.writeString(bankAbbr)
        parcel.writeString(txnAmount)
        parcel.writeString(apiRequestOrigin)
        parcel.writeString(response)
        parcel.writeString(channelid)
        parcel.writeString(txnid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DFContent> {
        /**
         * Kotlin evaluates the arguments left to right, so the first read is txnToken. The !!
         * means a parcel whose first string is null throws NullPointerException instead of
         * building a DFContent.
         */
        override fun createFromParcel(parcel: Parcel): DFContent = DFContent(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<DFContent?> = arrayOfNulls(size)
    }
}
