/*
 * A compound text field view that reads its flags from XML attributes, inflates a layout holding a
 * text input, an error label, a right-side status icon and a click overlay, and then sets the
 * keyboard type, the allowed characters, and the length and line limits. One text watcher,
 * installed in initView, clears the error label on every edit, notifies the optional listener,
 * switches the keyboard in autoNumeric mode and puts back the "+91 " prefix in prefix mode. The
 * child views are lateinit and assigned during init, so members that touch them only work once
 * construction has finished.
 */
package com.selbevo.helper

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.selbevo.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditTextLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var custom_text_input_lt: TextInputLayout
    lateinit var custom_text_edit_text: TextInputEditText
    lateinit var tv_error: AppCompatTextView
    lateinit var iv_right_status: AppCompatImageView
    lateinit var clickableView: View
    /**
     * The setter writes into the EditText before storing the value, which fires the text watcher.
     * The getter returns only the last value assigned here, not what the user has typed since.
     */
    var edittext = ""
        set(value) {
            custom_text_edit_text.setText(value)
            field = value
        }
    private var clickable = false
    private var indianPrefix = false
    private var restrictedInput = false
    private var emailInput = false
    private var editEnabled = true
    private var capitalized = false
    private var numeric = false
    private var phone = false
    private var textOnly = false
    private var autoNumeric = false
    private var multiLineText = false
    private var passwordField = false

    private var alphaOnly = false
    private var alphaNumericSpecial = false

    private var maxLength: Int? = null
    private var maxLines: Int? = null
    var onStateChangedListener: OnStateChangedListener? = null

    private var pendingText = ""

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.EditTextLayout, 0, 0
        )

        val hint = a.getString(R.styleable.EditTextLayout_hint)
        a.getString(R.styleable.EditTextLayout_errorText)
        indianPrefix = a.getBoolean(R.styleable.EditTextLayout_indianPrefix, false)
        clickable = a.getBoolean(R.styleable.EditTextLayout_clickable, false)
        restrictedInput = a.getBoolean(R.styleable.EditTextLayout_restrictedInput, false)
        capitalized = a.getBoolean(R.styleable.EditTextLayout_capitalized, false)
        emailInput = a.getBoolean(R.styleable.EditTextLayout_emailInput, false)
        editEnabled = a.getBoolean(R.styleable.EditTextLayout_editEnabled, true)
        numeric = a.getBoolean(R.styleable.EditTextLayout_numeric, false)
        a.getBoolean(R.styleable.EditTextLayout_hideError, false)
        phone = a.getBoolean(R.styleable.EditTextLayout_phone, false)
        a.getBoolean(R.styleable.EditTextLayout_rightTick, false)
        a.getBoolean(R.styleable.EditTextLayout_underlineVisible, false)
        a.getBoolean(R.styleable.EditTextLayout_showUnderline, false)
        multiLineText = a.getBoolean(R.styleable.EditTextLayout_multiLineText, false)
        autoNumeric = a.getBoolean(R.styleable.EditTextLayout_autoNumeric, false)
        textOnly = a.getBoolean(R.styleable.EditTextLayout_textOnly, false)
        a.getBoolean(R.styleable.EditTextLayout_hintDisabled, false)
        passwordField = a.getBoolean(R.styleable.EditTextLayout_passwordField, false)
        a.getBoolean(R.styleable.EditTextLayout_showEditText, true)

        alphaOnly = a.getBoolean(R.styleable.EditTextLayout_alphaOnly, false)
        alphaNumericSpecial = a.getBoolean(R.styleable.EditTextLayout_alphaNumericSpecial, false)

        a.getBoolean(R.styleable.EditTextLayout_hideSoftInput, false)
        a.getBoolean(R.styleable.EditTextLayout_smallIcon, false)
        a.getBoolean(R.styleable.EditTextLayout_underlineEnabled, false)
        a.getBoolean(R.styleable.EditTextLayout_inputEnabled, false)
        a.getBoolean(R.styleable.EditTextLayout_showStatus, false)
        a.getBoolean(R.styleable.EditTextLayout_showRightIcon, false)
        a.getBoolean(R.styleable.EditTextLayout_rightIconVisible, false)
        a.getResourceId(R.styleable.EditTextLayout_startDrawable, -1)

        // getInt with a default of -1 means both limits are never null after init. The > 0 checks
        // further down are what skip a limit that is absent or not positive.
        maxLength = a.getInt(R.styleable.EditTextLayout_maxLength, -1)
        maxLines = a.getInt(R.styleable.EditTextLayout_maxLines, -1)

        a.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the returned view is this frame, so the lookups search the
        // inflated children; each !! throws if the layout lacks that id.
        val newView = inflater.inflate(R.layout.edit_text_layout, this, true)
        custom_text_input_lt = newView.findViewById<TextInputLayout>(R.id.custom_text_input_lt)!!
        custom_text_edit_text = newView.findViewById<TextInputEditText>(R.id.custom_text_edit_text)!!
        tv_error = newView.findViewById<AppCompatTextView>(R.id.tv_error)!!
        iv_right_status = newView.findViewById<AppCompatImageView>(R.id.iv_right_status)!!
        clickableView = newView.findViewById<View>(R.id.clickableView)!!

        custom_text_input_lt.hint = hint
        // The first true flag wins. For example, with emailInput and phone both set the email
        // keyboard is used and phone is ignored. numeric only applies when no earlier flag
        // matched, and it sets TYPE_NULL, which gives the field no input class.
        custom_text_edit_text.inputType =
            when {
                emailInput -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                restrictedInput || passwordField ->
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PASSWORD

                indianPrefix -> InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

                capitalized -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                multiLineText -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                phone -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                textOnly -> InputType.TYPE_CLASS_TEXT
                autoNumeric -> InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                        InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

                numeric -> InputType.TYPE_NULL
                else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
        // Only a false value needs applying here, because views start enabled and focusable.
        if (!editEnabled) {
            custom_text_edit_text.isEnabled = editEnabled
            custom_text_edit_text.isFocusable = editEnabled
        }
        // DigitsKeyListener limits which characters are accepted. setRawInputType changes only the
        // keyboard type and keeps that key listener, whereas setting inputType would replace it.
        if (alphaOnly) {
            custom_text_edit_text.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "))
            custom_text_edit_text.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        }
        // If alphaOnly is also set, this key listener replaces the alphaOnly one.
        if (alphaNumericSpecial) {
            custom_text_edit_text.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*()?><_,./{}[]=- "))
            custom_text_edit_text.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        }

        // When clickable, the visible overlay takes the taps and the EditText cannot take focus.
        // Because this runs after the editEnabled block, a false clickable sets focusable back to
        // true even when editEnabled is false.
        clickableView.isClickable = clickable
        clickableView.visibility = if (clickable) View.VISIBLE else View.GONE
        custom_text_edit_text.isFocusable = !clickable

        maxLength?.let {
            // This replaces the whole filters array with a single length filter; the character
            // limits above use key listeners, not filters, so they are unaffected.
            if (it > 0) custom_text_edit_text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it))
        }
        maxLines?.let {
            if (it > 0) custom_text_edit_text.setMaxLines(it)
        }

        if (indianPrefix) {
            custom_text_edit_text.onFocusChangeListener = OnFocusChangeListener(
                this@EditTextLayout::onPrefixFocusChange
            )
        }

        custom_text_edit_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                pendingText = ""
                onStateChangedListener?.onTextChanged()
                // With prefix mode on, the length excludes "+91 ". For example, typing the fifth
                // character switches to a number keyboard and the ninth switches back to
                // capitalised text. The inequality checks set inputType only when it actually has
                // to change, not on every keystroke.
                if (autoNumeric) {
                    val cleanTextLength = getCleanText("+91 ").length
                    if (cleanTextLength in 5..8) {
                        if (custom_text_edit_text.inputType != InputType.TYPE_CLASS_NUMBER) {
                            custom_text_edit_text.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    } else {
                        val autoNumericText =
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

                        // The flag bits do not overlap TYPE_CLASS_TEXT, so adding it gives the
                        // same value as combining it with or; both forms count as already in text
                        // mode.
                        if (custom_text_edit_text.inputType != autoNumericText &&
                            custom_text_edit_text.inputType != autoNumericText + InputType.TYPE_CLASS_TEXT
                        ) {
                            custom_text_edit_text.inputType = autoNumericText or InputType.TYPE_CLASS_TEXT
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // Any edit hides an error shown earlier.
                tv_error.text = null
                tv_error.visibility = View.GONE
                // Restores the dialling prefix once it has been edited away
                if (indianPrefix && !editable.toString().contains("+91 ")) {
                    // setText runs the watcher again, and that second pass finds the prefix and
                    // stops. Because the check uses contains, the prefix may appear anywhere. For
                    // example, deleting the space from "+91 " leaves "+91", which resets the text
                    // to "+91 " with the cursor at index 4.
                    custom_text_edit_text.setText("+91 ")
                    custom_text_edit_text.setSelection(custom_text_edit_text.text!!.length)
                }
                onStateChangedListener?.onAfterTextChanged()
            }

        })
    }

    /**
     * Fills in the dialling prefix when the empty field gains focus.
     */
    private fun onPrefixFocusChange(view: View, hasFocus: Boolean) {
        // A field that already holds text keeps it; only an empty field gets the prefix.
        if (hasFocus && custom_text_edit_text.text!!.isEmpty()) {
            custom_text_edit_text.setText("+91 ")
            custom_text_edit_text.setSelection(custom_text_edit_text.text!!.length)
        }
    }

    /**
     * Returns the trimmed text, without [prefix] when the prefix mode is on.
     */
    fun getCleanText(prefix: String = "+91 "): String {
        // The trim happens before the prefix is removed, so a field holding only "+91 " trims to
        // "+91", which no longer matches "+91 ", and "+91" is returned. "+91 98" returns "98".
        val cleanText = custom_text_edit_text.text.toString().trim()
        return if (indianPrefix) cleanText.removePrefix(prefix) else cleanText
    }

    /**
     * A call that arrives before initView has assigned clickableView, such as one made during
     * superclass construction, goes to the frame itself. Later calls go to the overlay, which only
     * receives taps when the clickable attribute was true.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (::clickableView.isInitialized)
            clickableView.setOnClickListener(l)
        else
            super.setOnClickListener(l)
    }

    /**
     * Throws if the EditText's text is null.
     */
    fun hasText(): Boolean = custom_text_edit_text.text!!.isNotEmpty()
    /**
     * Unlike the attribute, any length is applied without a > 0 check, and all existing filters
     * are replaced.
     */
    fun setMaxLength(len: Int) {
        custom_text_edit_text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(len))
    }

    /**
     * Unlike init, this applies true as well, and it does not re-apply the clickable rule for
     * focusability.
     */
    fun setEditTextEnabled(enabled: Boolean) {
        editEnabled = enabled
        custom_text_edit_text.isEnabled = editEnabled
        custom_text_edit_text.isFocusable = editEnabled
    }

    /**
     * A value of 0 means no resource: the image is cleared and the icon hidden.
     */
    fun setRightDrawable(drawableRes: Int) {
        when (drawableRes) {
            0 -> {
                iv_right_status.setImageDrawable(null)
                iv_right_status.visibility = View.GONE
            }
            else -> {
                iv_right_status.setImageResource(drawableRes)
                iv_right_status.visibility = View.VISIBLE
            }
        }
    }

    /**
     * onTextChanged fires before the autoNumeric keyboard switch; onAfterTextChanged fires after
     * the error is cleared and the prefix restored.
     */
    interface OnStateChangedListener {
        fun onTextChanged()
        fun onAfterTextChanged()
    }

    /**
     * Only one listener is held, so this replaces any earlier one.
     */
    fun setStateChangedListener(onStateChangedListener: OnStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener
    }

    /**
     * The getter reads the inner EditText's hint, while this setter and initView write the
     * TextInputLayout's hint.
     */
    var setHint: String
        get() = custom_text_edit_text.hint.toString()
        set(value) {
            custom_text_input_lt.hint = value
        }

    val editText: TextInputEditText
        get() = custom_text_edit_text

    /**
     * A null value is ignored, and the edittext property keeps its old value.
     */
    fun setText(value: String?) {
        if (value != null)
            custom_text_edit_text.setText(value)
    }

    /**
     * Passes the IME options straight to the inner EditText.
     */
    fun setImeOption(value: Int) {
        custom_text_edit_text.imeOptions = value
    }
}
