/*
 * A clickable span that hands its stored substring to the callback on click; with a null callback
 * a click does nothing.
 */
package com.selbevo.helper.util

import android.view.View

class HighlightClickableSpan(private val isUnderline: Boolean = false,
                             private val onClickCallback: ((String) -> Unit)?, private val subString: String) : MyClickableSpan(isUnderline) {

    override fun onClick(textView: View) {
        onClickCallback?.invoke(subString)
    }

}
