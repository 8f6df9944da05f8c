package com.selbevo.helper.util

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span that keeps the text colour and underlines it only when asked. */
abstract class MyClickableSpan(private val isUnderline: Boolean) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderline
    }
}
