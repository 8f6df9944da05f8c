/*
 * Formats an amount string according to currencyType and draws a matching leading icon.
 * setText(String) adds or strips the currency symbol resource and stores the result in displayText
 * before passing it to the framework setText. Assigning currencyType reformats displayText under
 * the new type and queues an icon update. MONEY and EXTRA clear the icons, CROWN gets a square
 * crown icon and Voucher a wide voucher icon, each sized from lineHeight.
 */
package com.selbevo.helper.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.selbevo.R
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

/**
 * Text view that shows an amount with a currency symbol or a currency icon.
 */
class CurrencyTextView(context: Context, attrs: AttributeSet) : MaterialTextView(context, attrs) {
    enum class CurrencyType {
        MONEY, CROWN, EXTRA, Voucher
    }

    private val currencySymbolLazy = lazy { context.getString(R.string.balance_symbol) }
    private val currencySymbol by currencySymbolLazy

    /**
     * The initial EXTRA value does not run this setter, so no icon work is queued until the type
     * is assigned.
     */
    var currencyType: CurrencyType = CurrencyType.EXTRA
        set(value) {
            field = value
            // Resolves to the String overload, so the stored text is reformatted with the new
            // type's symbol rule.
            setText(displayText)
            when (field) {
                CurrencyType.MONEY -> refreshNoIcon()
                CurrencyType.CROWN -> refreshCompactIcon()
                CurrencyType.EXTRA -> refreshNoIcon()
                CurrencyType.Voucher -> refreshWideIcon()
            }
        }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
    }

    fun setText(text: String) {
        var formattedText = text
        when (currencyType) {
            CurrencyType.MONEY -> {
                // MONEY adds the symbol only when it is missing; the other types strip it, Voucher
                // without checking first, since removePrefix leaves the text unchanged when the
                // prefix is absent.
                if (text.startsWith(currencySymbol).not())
                    formattedText = currencySymbol + text
            }

            CurrencyType.CROWN -> {
                if (text.startsWith(currencySymbol)) {
                    formattedText = text.removePrefix(context.getString(R.string.balance_symbol))
                }
            }

            CurrencyType.EXTRA -> {
                if (text.startsWith(currencySymbol)) {
                    formattedText = text.removePrefix(context.getString(R.string.balance_symbol))
                }
                refreshNoIcon()
            }

            CurrencyType.Voucher -> {
                formattedText = text.removePrefix(context.getString(R.string.balance_symbol))
            }
        }
        displayText = formattedText.toString()
        // The cast selects the CharSequence overload, so this does not call setText(String) again.
        setText(displayText as CharSequence?)
    }

    var displayText: String = ""
        private set


    init {
        // Initialize and read custom attributes
        readAttributes(attrs)
    }


    fun refreshCompactIcon() {
        // post defers the change to the view's message queue, so lineHeight is read when the
        // runnable runs.
        post {
            applyCompactIcon(this)
        }
    }

    fun refreshNoIcon() {
        post {
            clearIcons(this)
        }
    }

    fun refreshWideIcon() {
        post {
            applyWideIcon(this)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.CurrencyTextView, 0, 0)
    }

    companion object {
        fun clearIcons(textView: CurrencyTextView) {
            textView.setCompoundDrawables(null, null, null, null)
        }

        fun applyWideIcon(textView: CurrencyTextView) {
            // setCompoundDrawables uses the drawable's own bounds, so these are set first; for a
            // lineHeight of 40 px the icon is 34 by 20 px.
            val drawable = ContextCompat.getDrawable(textView.context, R.drawable.ic_voucher)
            drawable?.setBounds(
                0,
                0,
                (textView.lineHeight * 0.85).roundToInt(),
                (textView.lineHeight * 0.5).roundToInt()
            )
            textView.setCompoundDrawables(drawable, null, null, null)
            // compoundDrawablePadding is measured in pixels, not dp.
            textView.compoundDrawablePadding = 8  // Set padding between icon and text
        }

        fun applyCompactIcon(textView: CurrencyTextView) {
            val drawable = ContextCompat.getDrawable(textView.context, R.drawable.ic_crown)
            // For a lineHeight of 40 px the crown is 30 by 30 px.
            val size = (textView.lineHeight * 0.75).roundToInt()
            drawable?.setBounds(0, 0, size, size)
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.compoundDrawablePadding = 8  // Set padding between icon and text
        }
    }
}
