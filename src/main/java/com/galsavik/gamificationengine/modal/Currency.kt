package com.galsavik.gamificationengine.modal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class for Currency
 */
data class Currency(

    /**
     * Short Code name of the Currency denomination.
     */
    @SerializedName("currency_type")
    val currencyType: String? = null,

    /**
     * Value of the currency.
     */
    @SerializedName("currency_value")
    val currencyValue: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            // currencyType is nullable, so it is read without !! and a null comes back as null.
            override fun createFromParcel(parcel: Parcel): Currency {
                // A leading 0 marks a missing value, 1 a present one
                return Currency(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyType)
        // The flag always comes before the value. For example, 5 writes 1 then 5, while null
        // writes a single 0 and no value.
        if (currencyValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencyValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
