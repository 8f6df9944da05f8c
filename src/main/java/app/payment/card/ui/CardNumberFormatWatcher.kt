/*
 * Formats the card-number field as the user types and re-derives the add-card dialog's card state
 * after each change. onTextChanged runs first and calls showFieldError for the card number with no
 * string id. afterTextChanged then regroups the digits with spaces and detects the scheme from the
 * digits alone. It stores the scheme, the support flag, the digits and cvvValid on the fragment,
 * and finally has the fragment refresh its verify button. afterTextChanged edits the Editable, so
 * Android calls this watcher again for each space it inserts or deletes.
 */
package app.payment.card.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.payment.model.CardType
import app.payment.core.CardTypeDetector
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.paymentmodes.presentation.view.AddCardDialogFragment

class CardNumberFormatWatcher(
    private val fragment: AddCardDialogFragment,
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        val binding = fragment.binding
        (binding.editCardNumber.text?.length == 0).let {
            // Numbers starting with 34 or 37 are grouped 4-6-5, all others in groups of four
            if (s.isNotEmpty() && (s.startsWith("34", true)
                        || s.startsWith("37", true))
            ) {
                if (" ".equals(s[s.length - 1].toString())) {
                    s.delete(s.length - 1, s.length)
                }
                // Lengths here count the spaces. A length of 5 means four digits plus one more, so
                // "37821" becomes "3782 1". A length of 12 turns "3782 8224631" into "3782 822463
                // 1", which gives groups of 4-6-5.
                if (s.length == 5) {
                    s.insert(4, " ")
                } else if (s.length == 12) {
                    s.insert(11, " ")
                }
            } else {
                // In this branch every fifth character is a space. A length that is a multiple of
                // five and ends in a space therefore means a digit was just deleted, and the space
                // is dropped with it.
                if (s.isNotEmpty() && s.length % 5 == 0) {
                    if (" ".equals(s[s.length - 1].toString())) {
                        s.delete(s.length - 1, s.length)
                    }
                }
                if (s.isNotEmpty() && (s.length % 5 == 0)) {
                    // Only fewer than four groups may grow. "12345" becomes "1234 5", while "1234
                    // 5678 9012 34567" has four groups and length 20 and is left alone.
                    if (TextUtils.split(s.toString(), " ").size <= 3) {
                        s.insert(s.length - 1, " ")
                    }
                }
            }
            if (s.isNotEmpty()) {
                val updatedCardNumber = s.replace(Regex(" "), "")
                val cardSchema = CardTypeDetector.detectCardType(updatedCardNumber)
                this.fragment.cardSchema = cardSchema
                // Only Visa, MasterCard and RuPay count as supported. The error id passed is 0
                // unless the scheme is unsupported and at least four digits are present, so an
                // unrecognised prefix is not flagged on the first keystrokes.
                val supported =
                    cardSchema == CardType.Visa.name || cardSchema == CardType.MasterCard.name
                            || cardSchema == CardType.RuPay.name
                this.fragment.cardSupported = supported
                val stringId =
                    if (!supported && updatedCardNumber.length >= 4)
                        R.string.invalid_card_number
                    else 0
                fragment.showFieldError(CardFieldType.CARD_NUMBER, stringId)
            }
            val length = s.length
            // The range applies to the formatted length, spaces included. "4111 1111 1111 1111"
            // has length 19, and the 12-digit "1234 5678 9012" has length 14.
            if (length in 14..19) {
                val updatedCardNumber = s.replace(Regex(" "), "")
                val validLength = when (this.fragment.cardSchema) {
                    CardType.AmEx.name -> updatedCardNumber.length == 15
                    CardType.Visa.name -> updatedCardNumber.length == 16
                    CardType.MasterCard.name -> updatedCardNumber.length == 16
                    CardType.RuPay.name -> updatedCardNumber.length == 16
                    CardType.Maestro.name -> updatedCardNumber.length in 12..16
                    CardType.Diners.name -> updatedCardNumber.length == 14
                    CardType.Unknown.name -> updatedCardNumber.length in 12..16
                    else -> updatedCardNumber.length in 12..16
                }
                fragment.cvvValid = validLength
                this.fragment.inputCardNumber = updatedCardNumber
                // Only 16-digit numbers go through the view model's isValidCardNumber check.
                // Failing it overrides the length result above: cvvValid becomes false, the error
                // is shown and validateVpaLiveData is set to false.
                if (updatedCardNumber.length == 16) {
                    if (!fragment.sharedViewModel.isValidCardNumber(fragment.inputCardNumber)) {
                        fragment.cvvValid = false
                        fragment.showFieldError(CardFieldType.CARD_NUMBER, R.string.invalid_card_number)
                        fragment.sharedViewModel.validateVpaLiveData.value = false
                    }
                }
            }
            // Below 14 formatted characters no scheme's length rule can be met. cvvValid is
            // therefore forced false, even if a longer earlier value had set it.
            if (s.length < 14) {
                fragment.cvvValid = false
            }
            fragment.updateVerifyButton()
        }
    }

    /**
     * This runs before afterTextChanged on every edit, which then decides whether to show a
     * card-number error for the new text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.showFieldError(CardFieldType.CARD_NUMBER)
    }
}
