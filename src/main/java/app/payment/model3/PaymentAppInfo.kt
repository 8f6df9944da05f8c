package app.payment.model3

import android.graphics.drawable.Drawable

// Data model for payment app information
data class PaymentAppInfo(
    val packageName: String,
    val imageResId: Int,
    var appName: String,
    val isMore: Boolean = false,
    val icon: Drawable? = null
)
