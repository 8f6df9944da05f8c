/*
 * Holds a numeric code, a message and a checksum, and makes them Parcelable; writeToParcel and
 * createFromParcel must keep the same order: one double, then two strings.
 */
package com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model

import android.os.Parcel
import android.os.Parcelable

class ChecksumData(val code: Double, val message: String, val checksum: String) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel, {
            writeDouble(code)
            writeString(message)
            writeString(checksum)
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChecksumData> {
        override fun createFromParcel(parcel: Parcel): ChecksumData {
            // The !! reads throw on a null string, but the non-null fields never write one.
            return ChecksumData(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChecksumData?> {
            return arrayOfNulls(size)
        }
    }

}
