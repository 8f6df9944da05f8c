package com.selbevo.helper.tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * A text bubble shown under an anchor view in a popup window; it closes as its ClosePolicy says.
 */
class Tooltip private constructor(context: Context, builder: Builder) {

    enum class Animation { DEFAULT, NONE }

    private val textView = TextView(context).apply {
        text = builder.text
        if (builder.styleId != 0) TextViewCompat.setTextAppearance(this, builder.styleId)
        if (builder.maxWidth > 0) maxWidth = builder.maxWidth
    }
    private val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private var onShown: ((Tooltip) -> Unit)? = null
    private var onHidden: ((Tooltip) -> Unit)? = null
    private var onFailure: ((Tooltip) -> Unit)? = null

    init {
        val policy = builder.closePolicy
        popup.setBackgroundDrawable(ColorDrawable(0xEE333333.toInt()))
        popup.isOutsideTouchable = policy.outside
        popup.isFocusable = policy.outside && policy.consume
        if (policy.inside) textView.setOnClickListener { dismiss() }
        popup.setOnDismissListener { onHidden?.invoke(this) }
    }

    fun doOnShown(f: (Tooltip) -> Unit) { onShown = f }
    fun doOnHidden(f: (Tooltip) -> Unit) { onHidden = f }
    fun doOnFailure(f: (Tooltip) -> Unit) { onFailure = f }

    fun show(anchor: View) {
        try {
            popup.showAsDropDown(anchor)
            onShown?.invoke(this)
        } catch (e: Exception) {
            onFailure?.invoke(this)
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    class Builder(private val context: Context) {
        internal var text: CharSequence = ""
        internal var styleId = 0
        internal var maxWidth = 0
        internal var closePolicy = ClosePolicy.Builder().build()

        fun anchor(view: View) = this
        fun text(text: CharSequence) = apply { this.text = text }
        fun styleId(styleId: Int) = apply { this.styleId = styleId }
        fun maxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }
        fun arrow(arrow: Boolean) = this
        fun overlay(overlay: Boolean) = this
        fun floatingAnimation(animation: Animation) = this
        fun closePolicy(policy: ClosePolicy) = apply { closePolicy = policy }
        fun create() = Tooltip(context, this)
    }
}
