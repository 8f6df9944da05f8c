/*
 * Holds the four display strings of one SKU and makes them Parcelable. writeToParcel and
 * createFromParcel must agree on the field order.
 */
package app.ui.sku.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @param skuTitle              :Name of SKU
 * @param purchaseType          :Purchase type of SKU
 * @param skuDescription        :Description of SKU
 * @param amount                :Amount of SKU
 */

class SkuDetails(
    val amount: String,
    val purchaseType: String,
    val skuDescription: String,
    val skuTitle: String
) : Parcelable {
    /**
     * The order is amount, purchaseType, skuDescription, skuTitle. createFromParcel reads in this
     * same order, so reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(purchaseType)
        parcel.writeString(skuDescription)
        parcel.writeString(skuTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuDetails> {
        override fun createFromParcel(parcel: Parcel): SkuDetails {
            // Each field is non-null, so the !! on each read throws if the parcel holds a null
            // string there.
            return SkuDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The array starts filled with nulls, and the framework fills it in.
         */
        override fun newArray(size: Int): Array<SkuDetails?> {
            return arrayOfNulls(size)
        }
    }
}
