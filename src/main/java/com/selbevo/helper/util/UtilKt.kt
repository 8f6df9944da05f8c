/*
 * Extension helpers for Gson JSON, number formatting and Android views. The JSON readers give 0,
 * an empty value or null when the key is missing or JSON null. The number formatters build
 * default-locale or en-IN strings with set fraction digits. The text helpers add currency icons,
 * colours or a debounced watcher to TextViews. The view helpers hide the keyboard, pin the font
 * scale and set visibility; the functions share no state.
 */
package com.selbevo.helper.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.selbevo.R
import com.selbevo.helper.custom.CurrencyTextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A missing key or JSON null gives 0; any other value goes through Gson's asInt, which throws if
 * it can't be read as an int.
 */
fun JsonObject.getIntOrZero(key: String): Int =
    if (get(key) != null && JsonNull.INSTANCE != get(key)) get(key).asInt else 0

/**
 * The text comes back unchanged unless the marker occurs, and the view is only read for its
 * context and line height. Voucher and CROWN put a space after every marker and an icon over each
 * marker's first character: with marker "#", "#5 or #9" becomes "# 5 or # 9" with icons at 0 and
 * 7. EXTRA deletes the markers.
 */
fun TextView.applyCurrencySpan(text: String, marker: String, currencyType: CurrencyTextView.CurrencyType): SpannableString {
        var str = SpannableString(text)
        val idx = text.indexOf(marker)
        val lastIdx = text.lastIndexOf(marker)
        if (idx >= 0 && lastIdx >= 0 && lastIdx < str.length) {
            when (currencyType) {
                CurrencyTextView.CurrencyType.MONEY -> {
                    str.setSpan(context.getString(R.string.g), idx, lastIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                CurrencyTextView.CurrencyType.Voucher, CurrencyTextView.CurrencyType.CROWN -> {
                    val replacedString = text.replace(marker, "$marker ")
                    str = SpannableString(replacedString)
                    val replacedIdx = replacedString.indexOf(marker)
                    val replacedLastIdx = replacedString.lastIndexOf(marker)
                    val drawable = if (currencyType == CurrencyTextView.CurrencyType.CROWN) {
                        ContextCompat.getDrawable(context, R.drawable.k)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.C)
                    }
                    // CROWN icons are square at 0.75 of the line height and voucher icons are 0.85
                    // wide by 0.5 high, so a 40 px line gives 30x30 or 34x20.
                    val height = (lineHeight * 0.75).roundToInt()
                    if (currencyType == CurrencyTextView.CurrencyType.CROWN) {
                        drawable?.setBounds(0, 0, height, height)
                    } else {
                        drawable?.setBounds(0, 0, (lineHeight * 0.85).roundToInt(), (lineHeight * 0.5).roundToInt())
                    }
                    var markerIdx = replacedIdx
                    while (markerIdx != -1 && markerIdx <= replacedLastIdx) {
                        val imageSpan = drawable?.let { drawa1 ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ImageSpan(drawa1, ImageSpan.ALIGN_CENTER)
                            } else {
                                ImageSpan(drawa1, ImageSpan.ALIGN_BASELINE)
                            }
                        }
                        str.setSpan(imageSpan, markerIdx, markerIdx + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Indices come from the spaced text, which str holds, and searching from
                        // one past the hit moves on to the next occurrence.
                        markerIdx = replacedString.indexOf(marker, markerIdx + 1)
                    }
                }
                CurrencyTextView.CurrencyType.EXTRA -> {
                    str = SpannableString(text.replace(marker, ""))
                }
            }
        }
        return str
}


/**
 * Follows the CROWN path of applyCurrencySpan without first checking that the marker occurs, and
 * returns a builder. Every icon span shares one drawable.
 */
fun TextView.insertCurrencyIcons(text: String,
                                 marker: String): SpannableStringBuilder {
    val replacedString = text.replace(marker, "$marker ")
    val builder = SpannableStringBuilder(replacedString)

    val drawable = ContextCompat.getDrawable(context, R.drawable.k)
    val height = (lineHeight * 0.75).roundToInt()
    drawable?.setBounds(0, 0, height, height)

    var index = replacedString.indexOf(marker) // Start searching from the beginning

    while (index != -1) {
        val imageSpan = drawable?.let { drawable ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            } else {
                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            }
        }
        builder.setSpan(
            imageSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Search for the next occurrence of marker
        index = replacedString.indexOf(marker, index + 1)
    }
    return builder
}

/**
 * A non-object receiver, a missing key or JSON null gives a new empty array; any other non-array
 * value makes asJsonArray throw.
 */
fun JsonElement.getJsonArrayOrEmpty(key: String):JsonArray {
    if (this is JsonObject) {
        return if (get(key) != null && get(key) != JsonNull.INSTANCE) {
            get(key).asJsonArray
        }else {
            JsonArray()
        }
    }
    return JsonArray()
}

fun Double.formatDouble(decimals: Int = 1, maxDecimals: Int = decimals): String {
    // At least one integer digit; an amount whole once rounded to `maxDecimals` fraction digits
    // has none, any other has `decimals` to `maxDecimals` of them. For example, 300.0 gives "300",
    // 3.14159 gives "3.1", and with (2, 2) 12.5 gives "12.50" and 99.999 gives "100".
    val formatter = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.getDefault()))
    // DecimalFormat rounds half-even by default, so 0.25 with maxDecimals 1 gives "0.2".
    formatter.maximumFractionDigits = maxDecimals
    val rounded = formatter.format(this)
    // Formatting a second time only when a separator survives keeps minimumFractionDigits from
    // padding whole amounts.
    if (!rounded.contains(formatter.decimalFormatSymbols.decimalSeparator)) return rounded
    formatter.minimumFractionDigits = decimals
    return formatter.format(this)
}

/**
 * The "0.#" pattern keeps at most one fraction digit and drops a zero one: 2.0f gives "2" and
 * 2.56f gives "2.6".
 */
fun Float.formatFloat(): String {
    val douata = this
    val locale: Locale = Locale.getDefault()
    val pattern = "0." + "#".repeat(1)
    val formatter = DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale))
    return formatter.format(douata)
}

/**
 * Commas are stripped before parsing and the default-locale formatter keeps up to three fraction
 * digits, so in en-US "12,345.6789" gives "12,345.679". Unparsable text is returned as is.
 */
fun String.formatNumber(): String {
    return try {
        NumberFormat.getInstance().format(this.replace(",", "").toDouble())
    } catch (e: Exception) {
        this
    }
}

fun String.formatIndianNumber(decimals: Int = 2): String {
    // Grouping always follows the Indian locale
    return try {
        // Uses en-IN grouping regardless of the device locale, with up to `decimals` fraction
        // digits.
        NumberFormat.getInstance(Locale("en", "IN")).apply { maximumFractionDigits = decimals }
            .format(this.replace(",", "").toDouble())
    } catch (e: Exception) {
        // Unparsable text such as "abc" comes back unchanged.
        this
    }
}


/**
 * Does nothing when no view has focus; otherwise it hides the keyboard for the focused view's
 * window.
 */
fun Activity.hideKeyboard() {
    val view: View? = this.currentFocus
    view?.let {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun Activity.resetFontScale(configuration: Configuration) {
    /*pins the font scale so the device font size doesn't affect the app's font scaling*/
    configuration.fontScale = 1.0f

    val metrics: DisplayMetrics = resources.displayMetrics
    val wm: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getMetrics refills the resources' own metrics object, and scaledDensity then equals density,
    // so sp sizes match dp. The caller's configuration is changed in place.
    wm.defaultDisplay.getMetrics(metrics)
    metrics.scaledDensity = configuration.fontScale * metrics.density
    baseContext.resources.updateConfiguration(configuration, metrics)
}

/**
 * Uses this view's window token; HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
 * SHOW_FORCED.
 */
fun View.hideSoftInput(context: Context) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * The text is rebuilt from its plain string, so existing spans are dropped. Only the first
 * case-insensitive match of each substring is coloured: "Buy Gold now" with "gold" colours 4 to 8.
 * A null colorRes adds no colour, but the text is still reset.
 */
fun AppCompatTextView.highlightSubStrings(subStringList: List<String>, @ColorRes colorRes: Int?) {
    val normalText = text.toString()
    val spannableStr = SpannableString(normalText)
    subStringList.forEach { subString ->
        if (normalText.contains(subString, true)) {
            val firstIdx = normalText.indexOf(subString, ignoreCase = true)
            val idx = normalText.indexOf(subString, ignoreCase = true)
            val clickableSpan = HighlightClickableSpan(onClickCallback = null, subString = subString)
            colorRes?.let {
                spannableStr.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, it)),
                        firstIdx,
                        idx + subString.length,
                        0
                )
            }
            // Removes the background TextView draws behind pressed link text.
            setHighlightColor(Color.TRANSPARENT)
        }
    }
    setText(spannableStr)
}

/**
 * Only direct TextView children of the tab's view get the typeface; nested ones stay as they are.
 */
fun TabLayout.Tab.setTabTypeface(typeface: Typeface) {
    val tabs = view.childCount
    for(i in 0 until tabs) {
        val view = view.getChildAt(i)
        if(view != null && view is TextView) {
            view.typeface = typeface
        }
    }

}

fun JsonElement.getElementIntOrZero(key: String): Int =
    if (this is JsonObject) {
        if (get(key) != null && get(key) != JsonNull.INSTANCE) get(key).asInt else 0
    } else 0

/**
 * A value that isn't an object makes asJsonObject throw.
 */
fun JsonElement.getJsonObjectOrNull(key: String): JsonObject? =
    if (this is JsonObject) {
        if (get(key) != null && get(key) != JsonNull.INSTANCE) get(key).asJsonObject else null
    } else null

/**
 * A primitive yields its text form, so a number 5 gives "5".
 */
fun JsonElement.getStringOrEmpty(key: String): String =
    if (this is JsonObject) {
        if (get(key) != null && get(key) != JsonNull.INSTANCE) get(key).asString else ""
    } else ""

/** A number given as text, with minDecimals to maxDecimals fraction digits; unparsable text comes back as it is. */
fun String.formatDecimal(minDecimals: Int = 0, maxDecimals: Int = 2): String =
    toDoubleOrNull()?.formatDecimal(minDecimals, maxDecimals) ?: this

/**
 * Uses the default-locale formatter with grouping, so in en-US 12345.678 gives "12,345.68". A max
 * below the min also lowers the min, so (3, 2) shows two digits.
 */
fun Double.formatDecimal(minDecimals: Int = 0, maxDecimals: Int = 2): String =
    NumberFormat.getInstance().apply {
        minimumFractionDigits = minDecimals
        maximumFractionDigits = maxDecimals
    }.format(this)

/** Calls onTextChanged on each change and afterTextChanged once typing pauses (DelayedTextWatcher). */
fun TextView.afterTextChangedDelayed(onTextChanged: (String) -> Unit, afterTextChanged: (String) -> Unit) {
    // Each call adds another watcher, so calling it twice fires both callbacks twice.
    addTextChangedListener(DelayedTextWatcher(onTextChanged, afterTextChanged))
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * GONE also frees the view's layout space.
 */
fun View.gone() {
    visibility = View.GONE
}
