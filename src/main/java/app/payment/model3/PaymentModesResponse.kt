/*
 * Parcelable wrapper for a list of PaymentModeDetails plus an amount and a message. It is
 * flattened as a count, then each element through its own writeToParcel, then the double and the
 * string. The Parcel constructor reads them back in that order.
 */
package app.payment.model3

import android.os.Parcel
import android.os.Parcelable
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails

class PaymentModesResponse(
    val paymentModes: List<PaymentModeDetails>,
    val amount: Double,
    val message: String
):Parcelable{
    /**
     * There is no presence flag here. The leading int is only the count, so an empty list writes 0
     * and reads back empty.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<PaymentModeDetails>().apply {
            repeat(parcel.readInt()) {
               add(PaymentModeDetails.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(paymentModes.size)
        for (ix in paymentModes.indices) {
            paymentModes[ix].writeToParcel(out,flags)
        }
        out.writeDouble(amount)
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<PaymentModesResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentModesResponse {
            return PaymentModesResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentModesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
