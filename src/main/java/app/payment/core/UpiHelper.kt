/*
 * Holds the known UPI payment apps with their package names, icons and labels, plus two lookups:
 * checking the shape of a VPA and choosing a card-brand icon.
 */
package app.payment.core

import app.payment.model.CardType
import app.payment.model3.PaymentAppInfo
import com.galsavik.ralnoro.R

internal object UpiHelper {
    val upiApps = arrayListOf(
        PaymentAppInfo("com.ralnoro.consumer", R.drawable.ic_gpay, ""),
        PaymentAppInfo("com.galsavik.myjio", R.drawable.ic_phone_pe, "Myjio"),
        PaymentAppInfo("com.google.android.apps.nbu.paisa.user", R.drawable.ic_gpay, "GPay"),
        PaymentAppInfo("net.one97.paytm", R.drawable.ic_paytm, "Paytm"),
        PaymentAppInfo("com.phonepe.app", R.drawable.ic_phone_pe, "PhonePe"),
        PaymentAppInfo("in.org.npci.upiapp", R.drawable.ic_bhim, "BHIM"),
        PaymentAppInfo("com.dreamplug.androidapp", R.drawable.ic_gpay, "CRED")
    )

    fun isValidVpa(vpaId: String): Boolean {
        if (vpaId.isEmpty()) return false
        // Requires exactly one "@" with at least one non-whitespace character on each side:
        // "name@bank" passes, while "a@b@c" and "name @bank" fail.
        return Regex("[^@\\s]+@[^@\\s]+").matches(vpaId)
    }

    /**
     * Brand names match case-insensitively; null or an unknown brand falls back to the app logo.
     */
    fun getCardIconRes(cardType: String?): Int = when {
        cardType.equals(CardType.Visa.name, true) -> R.drawable.ic_visa_dark
        cardType.equals(CardType.MasterCard.name, true) -> R.drawable.ic_master
        cardType.equals(CardType.AmEx.name, true) -> R.drawable.ic_american
        cardType.equals(CardType.RuPay.name, true) -> R.drawable.ic_rupay
        else -> R.drawable.ic_app_logo
    }

}
