/*
 * Filters name-field input so that only letters and spaces reach the field. It returns null when
 * nothing is rejected and otherwise returns the filtered text, for example "Ann3e" becomes "Anne".
 */
package app.payment.card.filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class NameInputFilter : InputFilter {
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
            // Only ASCII letters and the space character match, so digits, punctuation and
            // accented letters are dropped.
            val pattern = Pattern.compile("^[a-zA-Z ]+$")
            val matcher = pattern.matcher(c.toString())
            succeeded = matcher.matches()
            if (succeeded) {
                sbText.append(c)
            } else {
                isFiltered = false
            }
        }
        // If no character was rejected, null tells the framework to accept the input as it is.
        if (isFiltered) {
            return null
        }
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
