/*
 * Holds the values a transaction page displays. Gson fills it from JSON through the SerializedName
 * keys, and it travels between Android components as a Parcelable. writeToParcel writes every
 * property in declaration order, and CREATOR.createFromParcel reads them back by position into the
 * constructor in that same order. Any change to the properties, including adding, removing or
 * reordering one, must therefore be made in both places. The three Int? properties carry a leading
 * 0/1 marker, while strings rely on Parcel's own null handling.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a caller can build an instance from any
 * subset of named arguments.
 */
data class DisplayField(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("pageExpiryTime")
    val pageExpiryTime: String? = null,
    @SerializedName("headerText")
    val headerText: String? = null,
    @SerializedName("cardTypeLogo")
    val cardTypeLogo: String? = null,
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("cardScheme")
    val cardScheme: String? = null,
    @SerializedName("payOnBankTime")
    val payOnBankTime: String? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("mid")
    val mid: String? = null,
    @SerializedName("bankName")
    val bankName: String? = null,
    @SerializedName("colourCode")
    val colourCode: String? = null,
    @SerializedName("bankLogo")
    val bankLogo: String? = null,
    @SerializedName("descriptionText")
    val descriptionText: String? = null,
    @SerializedName("firstSixDigits")
    val firstSixDigits: Int? = null,
    @SerializedName("merchantName")
    val merchantName: String? = null,
    @SerializedName("merchantLogoFlag")
    val merchantLogoFlag: String? = null,
    @SerializedName("lastFourDigits")
    val lastFourDigits: Int? = null,
    @SerializedName("themeCode")
    val themeCode: String? = null,
    @SerializedName("redirectColourCode")
    val redirectColourCode: String? = null,
    @SerializedName("resendOtpEnableTime")
    val resendOtpEnableTime: String? = null,
    @SerializedName("expiryAlertTime")
    val expiryAlertTime: String? = null,
    @SerializedName("payOnBankMessage")
    val payOnBankMessage: String? = null,
    @SerializedName("merchantType")
    val merchantType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            // When amount is 250, the parcel gets two ints, 1 and then 250. When amount is null,
            // it gets only 0, and the reader then skips the value read.
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        // writeString accepts null, and readString returns it as null, so string properties need
        // no marker.
        parcel.writeString(pageExpiryTime)
        parcel.writeString(headerText)
        parcel.writeString(cardTypeLogo)
        parcel.writeString(orderId)
        parcel.writeString(cardScheme)
        parcel.writeString(payOnBankTime)
        parcel.writeString(cardType)
        parcel.writeString(mid)
        parcel.writeString(bankName)
        parcel.writeString(colourCode)
        parcel.writeString(bankLogo)
        parcel.writeString(descriptionText)
        // firstSixDigits sits between descriptionText and merchantName, which matches its
        // fourteenth position among the constructor arguments read back in createFromParcel.
        if (firstSixDigits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstSixDigits)
        }
        parcel.writeString(merchantName)
        parcel.writeString(merchantLogoFlag)
        if (lastFourDigits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastFourDigits)
        }
        parcel.writeString(themeCode)
        parcel.writeString(redirectColourCode)
        parcel.writeString(resendOtpEnableTime)
        parcel.writeString(expiryAlertTime)
        parcel.writeString(payOnBankMessage)
        parcel.writeString(merchantType)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR because that is the static field Android's Parcelable mechanism looks up to
    // rebuild instances.
    companion object CREATOR : Parcelable.Creator<DisplayField> {
        override fun createFromParcel(parcel: Parcel): DisplayField {
            // Arguments are positional, and each read consumes the parcel in write order. The
            // conditional form reads the marker first and reads the int only when the marker is
            // nonzero, so a misplaced marker would shift every later field.
            return DisplayField(
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<DisplayField?> {
            return arrayOfNulls(size)
        }
    }
}
