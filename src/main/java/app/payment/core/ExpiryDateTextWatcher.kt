/*
 * Formats a card expiry field as MM/YY while the user types and reports validity to a
 * SettingsCallback. Each change strips the text to digits and pads short input with the rest of
 * "MMYY". It checks four digits against the current month and year, then writes back the formatted
 * text and cursor. Because setText fires onTextChanged again, lastText keeps what the watcher
 * wrote, and that echoed call returns at once.
 */
package app.payment.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class ExpiryDateTextWatcher(
    private val editText: EditText,
    private val inputLayout: TextInputLayout,
    private val listener: SettingsCallback
) : TextWatcher {

    private var lastText: String = ""
    private val expiryFormat = "MMYY"

    /**
     * Read once when the watcher is created, and every later check uses that month and year.
     */
    val calendar: Calendar = Calendar.getInstance()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (s.toString() == lastText)
            return

        // The regex removes every non-digit, the dot included, so only digits remain.
        val input = s.toString().replace("[^\\d.]|\\.".toRegex(), "")
        val lastInput =
            lastText.replace("[^\\d.]|\\.".toRegex(), "")

        val formatted = StringBuilder()
        var selection = input.length

        // cursor moves one further for every two digits typed, at most twice
        var i = 2
        var slashCount = 0
        // Gives 0 slashes for under 2 digits, 1 for 2 or 3 digits, and 2 for 4 or more.
        while (i <= input.length && i < 6) {
            slashCount++
            i += 2
        }
        // If the digits are unchanged, only a separator was removed (for example, deleting the
        // slash from "12/3"), so the cursor steps back one.
        if (input == lastInput) {
            selection--
        }

        // Under four digits, the missing positions take the format's letters, so "123" becomes
        // "123Y", and the listener receives false.
        val formattedInput: String = if (input.length < expiryFormat.length) {
            formatted.append(input)
            val dateSuffix = expiryFormat.substring(input.length)
            formatted.append(dateSuffix)

            listener.onBooleanResult(false)
            formatted.toString()
        } else { //validate expiry date
            // Digits past the fourth are ignored, and the two-digit year is compared with the
            // current year mod 100.
            val month = input.substring(0, 2).toInt()
            val year = input.substring(2, 4).toInt()

            val currentMonth = (calendar.get(Calendar.MONTH) + 1)
            var currentYear = (calendar.get(Calendar.YEAR)) % 100

            "year >$currentYear"
            if (currentYear < year) {
                if (month == 0 || month > 12 || year == 0) {
                    listener.onStringResult("Invalid Expiry")
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = "Invalid Expiry"
                    editText.text.clear()
                } else {
                    listener.onBooleanResult(true)
                }
            } else if (currentYear == year) {
                if (month != 0 && month <= 12 && year != 0) {
                    if (currentMonth <= month) {
                        listener.onBooleanResult(true)
                    } else {
                        listener.onStringResult("Invalid Expiry")
                        inputLayout.isErrorEnabled = true
                        inputLayout.error = "Invalid Expiry"
                    }
                } else {
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = "Invalid Expiry"
                }
            } else {
                if (month == 0 || month > 12 || year == 0) {
                    listener.onStringResult("Invalid Expiry")
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = "Invalid Expiry"
                    editText.text.clear()
                } else {
                    listener.onStringResult("Invalid Expiry")
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = "Invalid Expiry"
                    editText.text.clear()
                }
            }

            String.format("%02d%02d", month, year)
        }

        var mon = formattedInput.substring(0, 2)
        mon = mon.replace("[^\\d.]|\\.".toRegex(), "")

        val year = formattedInput.substring(2, 4)
            .replace("[^\\d.]|\\.".toRegex(), "")

        // A lone month digit shows without a slash: "1MYY" strips to "1", "12YY" becomes "12/",
        // and "123Y" becomes "12/3".
        val st: String = if (mon.length < 2) {
            String.format("%s", mon)
        } else {
            String.format("%s/%s", formattedInput.substring(0, 2), year)
        }

        val maxSelection = max(selection + slashCount, 0)
        lastText = if (st.replace("[^\\d.]|\\.".toRegex(), "").isEmpty()) "" else st
        editText.setText(lastText)
        // The cursor goes after the digits plus the slash count, clamped to the text length; for
        // "123" that is 3 + 1 = 4, the end of "12/3".
        editText.setSelection(min(maxSelection, lastText.length))
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
