/*
 * Filters email-field input by keeping only characters that a per-character regex accepts. The
 * text passes unchanged when every character matches, and otherwise a copy without the rejected
 * characters replaces it.
 */
package app.payment.card.filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class EmailInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sbText = StringBuilder(end - start)
        var isFiltered = true
        for (i in start until end) {
            val succeeded: Boolean
            val c = source[i]
            // Each character is tested on its own against a class of letters, digits, '@' and '.'.
            val pattern = Pattern.compile("^[a-zA-Z@0-9-.]+$")
            val matcher = pattern.matcher(c.toString())
            succeeded = matcher.matches()
            if (succeeded) {
                sbText.append(c)
            } else {
                isFiltered = false
            }
        }
        // Under the InputFilter contract, returning null keeps the source text as typed.
        if (isFiltered) {
            return null
        }
        // Spanned input gets its spans copied onto the filtered text, so styling survives
        // filtering.
        return if (source is Spanned) {
            val sp = SpannableString(sbText)
            TextUtils.copySpansFrom(
                    source, start, sbText.length, null,
                    sp, 0
            )
            sp
        } else {
            sbText
        }
    }
}
