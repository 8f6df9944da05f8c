package app.session.util

import android.content.Context
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.payment.callback.PaymentView

/** Ends the checkout as cancelled by the user. */
fun PaymentView.sendCancelResult() {
    showMessage("User Cancelled", false)
}

/** Ends the checkout as failed, with the server's message. */
fun PaymentView.sendFailureResult(message: String?) {
    showDialog(message ?: "Payment Failed", "400", false)
}

/** Shows or hides the host's loader with no message. */
fun PaymentView.toggleProgress(show: Boolean) {
    onStatusUpdate(show, null)
}

fun String.encodeToBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

fun Fragment.showKeyboard(view: View) {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
