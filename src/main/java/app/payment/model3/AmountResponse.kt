/*
 * Parcelable pair of an amount and a response string, written and read back in the same order: the
 * double first, then the string.
 */
package app.payment.model3

import android.os.Parcel
import android.os.Parcelable

class AmountResponse(
    val amount: Double,
    val response: String
):Parcelable {
    /**
     * The !! on the string read throws a NullPointerException if the parcel holds a null in that
     * slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
        out.writeString(response)
    }

    companion object CREATOR : Parcelable.Creator<AmountResponse> {
        override fun createFromParcel(parcel: Parcel): AmountResponse {
            return AmountResponse(parcel)
        }

        override fun newArray(size: Int): Array<AmountResponse?> {
            return arrayOfNulls(size)
        }
    }

}
