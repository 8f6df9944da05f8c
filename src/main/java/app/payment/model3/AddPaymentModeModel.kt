/*
 * Carries a set of payment, transaction and page fields across Android component boundaries by
 * flattening them into a Parcel. writeToParcel writes every property in declaration order. The
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so both sides share one fixed layout. Strings are written directly. The nullable Double,
 * Boolean, list and DisplayField each carry a leading int flag, 0 for null and 1 for present,
 * before any value. Nested DirectForms and DisplayField values are flattened by their own
 * writeToParcel and rebuilt through their own CREATOR.
 */
package app.payment.model3

import android.os.Parcel
import android.os.Parcelable
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DirectForms
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DisplayField

/**
 * Properties are positional in the parcel layout. Adding, removing or reordering one needs the
 * same change in writeToParcel and in the Parcel constructor, or every later read gets a
 * neighbouring field's bytes.
 */
data class AddPaymentModeModel(
    val pgIndic: Int,
    val pageType: String?,
    val code: Double?,
    val message: String?,
    val actionUrl: String?,
    val mD: String?,
    val paReq: String?,
    val termUrl: String?,
    var merchantVpa: String?,
    val txnId: String?,
    val orderId: String?,
    val externalSrNo: String?,
    val mcc: String?,
    val channel: String?,
    val payerVpa: String?,
    val txnAmount: String?,
    val txnToken: String?,
    val bankCode: String?,
    val mbid: String?,
    val orderid: String?,
    val paymentMode: String?,
    val cardScheme: String?,
    val transId: String?,
    val cardType: String?,
    val mid: String?,
    val bankAbbr: String?,
    val merchantName: String?,
    val apiRequestOrigin: String?,
    val maskedCardNo: String?,
    val isOTPRedirectFlow: Boolean?,
    val merchantType: String?,
    val channelid: String?,
    val txnid: String?,
    val isResend: String?,
    val directForms: List<DirectForms>?,
    val displayField: DisplayField?,
    val method: String?,
    val data: String?,
    val bankUrl: String?,
    val actionUrlRPSL: String?,
    val contentType: String?,
    val payload: String?
) : Parcelable {
    /**
     * Each argument consumes exactly what the matching writeToParcel step wrote. A null String
     * written by writeString comes back as null from readString, so String fields need no flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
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
        if (parcel.readInt() == 0) null else parcel.readInt()!=0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<DirectForms>().apply {
            // Reads the element count written after the presence flag, then builds that many
            // DirectForms. A stored empty list reads a count of 0 and yields an empty list, not
            // null.
            repeat(parcel.readInt()) {
                add(DirectForms.CREATOR.createFromParcel(parcel))
            }
        },
        if(parcel.readInt() == 0) null else DisplayField.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out_parcel: Parcel, flags: Int) {
        out_parcel.writeInt(pgIndic)
        out_parcel.writeString(pageType)
        // For example, code 200.0 writes 1 then 200.0, while null writes only 0 and the reader
        // skips readDouble.
        if (code == null) {
            out_parcel.writeInt(0)
        } else {
            out_parcel.writeInt(1)
            out_parcel.writeDouble(code)
        }
        out_parcel.writeString(message)
        out_parcel.writeString(actionUrl)
        out_parcel.writeString(mD)
        out_parcel.writeString(paReq)
        out_parcel.writeString(termUrl)
        out_parcel.writeString(merchantVpa)
        out_parcel.writeString(txnId)
        out_parcel.writeString(orderId)
        out_parcel.writeString(externalSrNo)
        out_parcel.writeString(mcc)
        out_parcel.writeString(channel)
        out_parcel.writeString(payerVpa)
        out_parcel.writeString(txnAmount)
        out_parcel.writeString(txnToken)
        out_parcel.writeString(bankCode)
        out_parcel.writeString(mbid)
        out_parcel.writeString(orderid)
        out_parcel.writeString(paymentMode)
        out_parcel.writeString(cardScheme)
        out_parcel.writeString(transId)
        out_parcel.writeString(cardType)
        out_parcel.writeString(mid)
        out_parcel.writeString(bankAbbr)
        out_parcel.writeString(merchantName)
        out_parcel.writeString(apiRequestOrigin)
        out_parcel.writeString(maskedCardNo)
        // Three states fit in two ints: null writes 0, true writes 1 then 1, and false writes 1
        // then 0. The reader turns the second int back into a Boolean with != 0.
        if (isOTPRedirectFlow == null) {
            out_parcel.writeInt(0)
        } else {
            out_parcel.writeInt(1)
            out_parcel.writeInt(if (isOTPRedirectFlow) 1 else 0)
        }
        out_parcel.writeString(merchantType)
        out_parcel.writeString(channelid)
        out_parcel.writeString(txnid)
        out_parcel.writeString(isResend)
        // Null and empty stay distinct: null writes 0, while an empty list writes 1 then a size of
        // 0.
        if (directForms == null) {
            out_parcel.writeInt(0)
        } else {
            out_parcel.writeInt(1)
            out_parcel.writeInt(directForms.size)
            for (directFormVar in directForms) {
                directFormVar.writeToParcel(out_parcel, flags)
            }
        }
        if(displayField==null){
            out_parcel.writeInt(0)
        } else {
            out_parcel.writeInt(1)
            // DisplayField appends its own layout here, so its writeToParcel and CREATOR must
            // agree for the trailing strings below to be read at the right place.
            displayField.writeToParcel(out_parcel, flags)
        }
        out_parcel.writeString(method)
        out_parcel.writeString(data)
        out_parcel.writeString(bankUrl)
        out_parcel.writeString(actionUrlRPSL)
        out_parcel.writeString(contentType)
        out_parcel.writeString(payload)
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<AddPaymentModeModel> {
        override fun createFromParcel(parcel: Parcel): AddPaymentModeModel {
            return AddPaymentModeModel(parcel)
        }

        override fun newArray(size: Int): Array<AddPaymentModeModel?> {
            return arrayOfNulls(size)
        }
    }
}
