/*
 * Shows top-of-screen snackbars through TopSnackbar for errors and successes. After creation it
 * restyles the built-in Material snackbar text view. The error variant rewrites the message text,
 * and the success variant can add a tick icon to its left.
 */
package com.selbevo.helper.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selbevo.R
import com.selbevo.helper.top_snack_bar.TopSnackbar

object ToastUtil {

    fun showErrorToast(message: String, view: View?) {
        TopSnackbar.make(
            view!!,
            message,
            0
        ).run {
            val textView = this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
            // A fixed character sequence in the message is replaced by the balance_symbol string.
            // The result goes through insertCurrencyIcons with that same symbol.
            textView.text = textView.insertCurrencyIcons(
                message.replace("\ud83d\udc51", view.context.getString(R.string.balance_symbol)),
                view.context.getString(R.string.balance_symbol)
            )
            this.view.setBackgroundColor(Color.parseColor("#DC5A5A"))
            show()
        }
    }

    fun showSuccessToast(message: String, view: View?, isTickMark: Boolean) {
        TopSnackbar.make(
            view!!,
            message,
            0
        ).run {
            this.view.setBackgroundColor(Color.parseColor("#E2F7E2"))
            val textView = this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
            if (isTickMark) {
                val drawableLeft: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.ic_tick)
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to 60 by 60 pixels first.
                drawableLeft?.setBounds(0, 0, 60, 60)
                textView.setCompoundDrawables(drawableLeft, null, null, null)

                val layoutParams = textView.layoutParams
                // Wrap-content height lets the text view grow to fit the icon.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams = layoutParams
            }
            textView.setTextColor(view.resources.getColor(R.color.toast_success_text))
            show()
        }
    }

}
