/*
 * Empty-state view that inflates its data-binding layout into itself and configures it from custom
 * XML attributes. For each attribute set on the tag (animation, image, text, title, subtitle and
 * three action labels), the matching child is shown with that value; otherwise it is hidden. The
 * public lazy properties hand those children to callers, who can then set listeners or change
 * text. All of these properties read binding, so they only work once applyAttributes has assigned
 * it.
 */
package com.selbevo.helper.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieAnimationView
import com.selbevo.R
import com.selbevo.databinding.CustomNoDataLayoutBinding
import com.google.android.material.button.MaterialButton

class CustomNoDataView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    /**
     * Assigned only in applyAttributes. In the layout editor (isInEditMode) it is never set, so
     * reading it or any property below there throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CustomNoDataLayoutBinding
    val noDataTextView: AppCompatTextView by lazy { binding.j }
    val actionButton: AppCompatTextView by lazy { binding.b }
    val actionButtonAutoPickup: AppCompatTextView by lazy { binding.d }
    val actionButtonCreateTeam: AppCompatTextView by lazy { binding.c }
    val noDataImage: AppCompatImageView by lazy { binding.e }
    val noDataLottie: LottieAnimationView by lazy { binding.f }
    val resetBtn: MaterialButton by lazy { binding.g }

    init {
        // A defStyle of 0 means no default style attribute is consulted, so values come from the
        // tag, any style it names, and the theme.
        applyAttributes(attr, 0)
    }

    fun applyAttributes(attrs: AttributeSet, defStyle: Int) {
        if (isInEditMode) {
            return
        }

        // Each call inflates and attaches another copy of R.layout.custom_no_data_layout, while the lazy properties
        // keep the views from the first call.
        binding = DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.custom_no_data_layout, this, true
        )

        val array = context.obtainStyledAttributes(
            attrs, R.styleable.CustomNoDataView, defStyle,
            0
        )

        // The animation attribute is read as a string and passed to setAnimation(String), which
        // Lottie treats as an asset file name. Playback starts at once, and this is independent of
        // whether an image is also shown.
        if (array.hasValue(R.styleable.CustomNoDataView_noDataAnimation)) {
            noDataLottie.visibility = VISIBLE
            noDataLottie.setAnimation(array.getString(R.styleable.CustomNoDataView_noDataAnimation))
            noDataLottie.playAnimation()
        } else {
            noDataLottie.visibility = GONE
        }


        if (array.hasValue(R.styleable.CustomNoDataView_noDataImage)) {
            noDataImage.visibility = VISIBLE
            noDataImage.setImageDrawable(array.getDrawable(R.styleable.CustomNoDataView_noDataImage))
        } else {
            noDataImage.visibility = GONE
        }

        if (array.hasValue(R.styleable.CustomNoDataView_noDataText)) {
            noDataTextView.visibility = VISIBLE
            noDataTextView.text = array.getText(R.styleable.CustomNoDataView_noDataText)
        } else {
            noDataTextView.visibility = GONE
        }

        if (array.hasValue(R.styleable.CustomNoDataView_noDataTitle)) {
            // Title and subtitle have no lazy property and are reached through binding each time.
            this.binding.h.visibility = VISIBLE
            this.binding.h.text = array.getText(R.styleable.CustomNoDataView_noDataTitle)
        } else {
            this.binding.h.visibility = GONE
        }

        if (array.hasValue(R.styleable.CustomNoDataView_noDataSubtitle)) {
            this.binding.i.visibility = VISIBLE
            this.binding.i.text = array.getText(R.styleable.CustomNoDataView_noDataSubtitle)
        } else {
            this.binding.i.visibility = GONE
        }

        // Each of the three action labels is checked separately, so any combination of them can be
        // visible at once.
        if (array.hasValue(R.styleable.CustomNoDataView_noDataActionText)) {
            actionButton.visibility = VISIBLE
            actionButton.text = array.getText(R.styleable.CustomNoDataView_noDataActionText)
        } else {
            actionButton.visibility = GONE
        }

        if (array.hasValue(R.styleable.CustomNoDataView_noDataCreateTeamText)) {
            actionButtonCreateTeam.visibility = VISIBLE
            actionButtonCreateTeam.text = array.getText(R.styleable.CustomNoDataView_noDataCreateTeamText)
        } else {
            actionButtonCreateTeam.visibility = GONE
        }

        if (array.hasValue(R.styleable.CustomNoDataView_noDataAutoPickText)) {
            actionButtonAutoPickup.visibility = VISIBLE
            actionButtonAutoPickup.text = array.getText(R.styleable.CustomNoDataView_noDataAutoPickText)
        } else {
            actionButtonAutoPickup.visibility = GONE
        }
        // Recycled only after the last read, because the TypedArray must not be used afterwards.
        array.recycle()

    }
}
