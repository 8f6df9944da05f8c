/*
 * Recomputes the add-card dialog's holderNameValid flag on every change to the watched field. The
 * flag is true once the field holds at least three characters, and the fragment then refreshes its
 * verify button.
 */
package app.payment.card.ui

import android.text.Editable
import android.text.TextWatcher
import com.galsavik.ralnoro.paymentmodes.presentation.view.AddCardDialogFragment

class CvvInputWatcher(
    private val fragment: AddCardDialogFragment,
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val length = s?.length
        fragment.holderNameValid = length!! >= 3
        fragment.updateVerifyButton()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
