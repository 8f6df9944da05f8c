/*
 * Holds ten string fields read from JSON by Gson and makes them Parcelable so they can travel in
 * Android Intents or Bundles. writeToParcel and CREATOR must handle the fields in the same fixed
 * order.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CCAvenueData(
    @SerializedName("PRN")
    var PRN: String?=null,
    @SerializedName("RU")
    var RU: String?=null,
    @SerializedName("CG")
    var CG: String?=null,
    @SerializedName("MD")
    var MD: String?=null,
    @SerializedName("CRN")
    var CRN: String?=null,
    @SerializedName("PID")
    var PID: String?=null,
    @SerializedName("ITC")
    var ITC: String?=null,
    @SerializedName("RESPONSE")
    var RESPONSE: String?=null,
    @SerializedName("AMT")
    var AMT: String?=null,
    @SerializedName("TYPE")
    var TYPE: String?=null,
):  Parcelable {
    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all ten fields in constructor order, and a null field is recorded so that readString
     * returns null again.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(PRN); out.writeString(RU); out.writeString(CG); out.writeString(MD)
        out.writeString(CRN); out.writeString(PID); out.writeString(ITC); out.writeString(RESPONSE)
        out.writeString(AMT); out.writeString(TYPE)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCAvenueData> = object: Parcelable.Creator<CCAvenueData> {
            // Reads by position: the nth readString fills the nth constructor parameter, so adding
            // or reordering a field means changing both this call and writeToParcel.
            override fun createFromParcel(parcel: Parcel): CCAvenueData {
                return CCAvenueData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }
            override fun newArray(size: Int): Array<CCAvenueData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
