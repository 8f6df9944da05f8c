/*
 * Holds a transaction result with its code, status, order and payment details, and makes it
 * Parcelable so it can pass between Android components. writeToParcel writes all sixteen fields in
 * declaration order and puts a presence flag before each nullable number. createFromParcel reads
 * them back in exactly that order, so adding or reordering a field means changing both sides
 * together.
 */
package com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TransactionResponse(
    var code: Int?,
    var message: String?,
    var status: String?,
    val orderId: String? = null,
    val txnId: String? =null,
    val amount: Double? = 0.0,
    val timestamp: String? =null,
    val startDate: String? = null,
    val endDate: String? =null,
    val skuId: Long? =0,
    val currency: String? =null,
    val responseSignature: String? =null,
    val obfUserId: String? =null,
    val udf1: String? =null,
    val udf2: String? =null,
    var instrumentSaved: String? = null
) : Parcelable {

    // Nullable numbers are preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel, {
            // Example: a code of 200 writes 1 and then 200, while a null code writes only 0, so
            // the reader consumes one int instead of two.
            code?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(message)
            writeString(status)
            writeString(orderId)
            writeString(txnId)
            // amount defaults to 0.0, so its flag is 1 unless a caller passes null explicitly.
            amount?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            writeString(timestamp)
            writeString(startDate)
            writeString(endDate)
            skuId?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeString(currency)
            writeString(responseSignature)
            writeString(obfUserId)
            writeString(udf1)
            writeString(udf2)
            writeString(instrumentSaved)
        })

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionResponse {
            // Each readInt() == 0 check consumes the flag first and reads the value only when the
            // flag was nonzero, mirroring the writer.
            return TransactionResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
