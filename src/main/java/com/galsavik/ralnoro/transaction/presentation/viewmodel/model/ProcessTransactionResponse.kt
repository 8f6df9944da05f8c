/*
 * Carries a payment-processing response between Android components as a Parcelable and builds one
 * from an AddPaymentModeModel. writeToParcel writes every property in a fixed order and
 * createFromParcel reads them back positionally in that same order, so the two methods must change
 * together with the constructor. Nullable non-string values are preceded by an int presence flag,
 * 0 for null and 1 for present. ModelMapper copies the source model field by field and sets
 * pgIndic to 0.
 */
package com.galsavik.ralnoro.transaction.presentation.viewmodel.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.model3.AddPaymentModeModel
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DirectForms
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DisplayField

/**
 * merchantVpa is the only var, so it can be changed after construction. Every other property is
 * read-only, and copy() is the way to vary them.
 */
data class ProcessTransactionResponse(val pgIndic: Int, val pageType:String?, val code:Double?, val message:String?, val actionUrl:String?, val mD:String?, val paReq:String?, val termUrl:String?, var merchantVpa:String?, val txnId:String?, val orderId:String?,
                            val externalSrNo:String?, val mcc:String?, val channel:String?, val payerVpa:String?, val txnAmount:String?, val txnToken:String?, val bankCode:String?, val mbid:String?, val orderid:String?, val paymentMode:String?, val cardScheme:String?, val transId:String?,
                            val cardType:String?, val mid:String?, val bankAbbr:String?, val merchantName:String?, val apiRequestOrigin:String?, val maskedCardNo:String?, val isOTPRedirectFlow:Boolean?, val merchantType:String?, val channelid:String?, val txnid:String?, val isResend:String?,
                            val directForms: List<DirectForms>?, val displayField: DisplayField?, val method: String?, val data: String?,
                            val bankUrl: String?, val actionUrlRPSL: String?, val contentType:String?,
                   val payload: String?
): Parcelable{
    /**
     * Returning 0 declares that the parcel contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here has a matching read at the same position in createFromParcel. Inserting,
     * removing or reordering a write without doing the same there shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(pgIndic)
            writeString(pageType)
            
            // Parcel has no nullable double, so a flag comes first. For example, 200.0 writes 1
            // and then 200.0, while null writes only 0 and no double.
            if (code == null) {
                writeInt(0);
            } else {
                writeInt(1);
                writeDouble(code)
            }
            writeString(message)
            writeString(actionUrl)
            writeString(mD)
            writeString(paReq)
            writeString(termUrl)
            writeString(merchantVpa)
            writeString(txnId)
            writeString(orderId)
            writeString(externalSrNo)
            writeString(mcc)
            writeString(channel)
            writeString(payerVpa)
            writeString(txnAmount)
            writeString(txnToken)
            writeString(bankCode)
            writeString(mbid)
            writeString(orderid)
            writeString(paymentMode)
            writeString(cardScheme)
            writeString(transId)
            writeString(cardType)
            writeString(mid)
            writeString(bankAbbr)
            writeString(merchantName)
            writeString(apiRequestOrigin)
            writeString(maskedCardNo)
            // The Boolean becomes two ints: true writes 1 then 1, false writes 1 then 0, and null
            // writes a single 0.
            if (isOTPRedirectFlow == null) {
                writeInt(0);
            } else {
                writeInt(1);
                writeInt(if (isOTPRedirectFlow) 1 else 0)
            }
            writeString(merchantType)
            writeString(channelid)
            writeString(txnid)
            writeString(isResend)
            // The list is written as a flag, its size and then each element through its own
            // writeToParcel. An empty list writes 1 then 0 and reads back as an empty list, not
            // null.
            if (directForms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(directForms.size)
                directForms.forEach {
                    it.writeToParcel(dest , flags)
                }
            }
            // The nested object is written only when present, right after its flag, and its reader
            // consumes exactly what its writer produced here.
            if (displayField == null) {
                writeInt(0)
            } else {
                writeInt(1)
                displayField.writeToParcel(dest , flags)
            }
            // These six strings close the parcel. They must stay in the same order as the last six
            // readString calls.
            writeString(method)
            writeString(data)
            writeString(bankUrl)
            writeString(actionUrlRPSL)
            writeString(contentType)
            writeString(payload)
        }
    }

    /**
     * Android finds the creator through a static field named CREATOR. Naming the companion object
     * CREATOR makes Kotlin emit that field.
     */
    companion object CREATOR : Parcelable.Creator<ProcessTransactionResponse> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read consumes the next
         * value in write order. The argument list must therefore mirror writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): ProcessTransactionResponse {
            return parcel.run {
                ProcessTransactionResponse(
                    readInt(),readString(),
                    if (readInt() == 0) null else readDouble(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(), readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else {
                        (0 until readInt()).map {
                            // The size is read once when the range is built. Each iteration then
                            // reads one element from the same parcel, continuing from the current
                            // position.
                            DirectForms.CREATOR.createFromParcel(parcel)
                        }
                    },
                    if (readInt() == 0) null else DisplayField.CREATOR.createFromParcel(parcel),
                    readString(),
                readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        /**
         * Required by Parcelable.Creator to allocate typed arrays. Every slot starts null.
         */
        override fun newArray(size: Int): Array<ProcessTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }

    object ModelMapper {

        /**
         * Arguments are passed positionally from the receiver's same-named properties, so the
         * argument order must match the constructor. pgIndic is always 0 for responses built here.
         */
        fun fromAdd(from: AddPaymentModeModel) : ProcessTransactionResponse = with(from){
           return  ProcessTransactionResponse(
               0,
               pageType,
               code,
               message,
               actionUrl,
               mD,
               paReq,
               termUrl,
               merchantVpa,
               txnId,
               orderId,
               externalSrNo,
               mcc,
               channel,
               payerVpa,
              txnAmount,
               txnToken,
               bankCode,
               mbid,
               orderid,
               paymentMode,
               cardScheme,
               transId,
               cardType,
               mid,
               bankAbbr,
               merchantName,
               apiRequestOrigin,
               maskedCardNo,
               isOTPRedirectFlow,
               merchantType,
               channelid,
               txnid,
               isResend,
               directForms,
               displayField,
               method,
               data,
               bankUrl,
               actionUrlRPSL,
               contentType,
               payload
           )
        }
    }
}
