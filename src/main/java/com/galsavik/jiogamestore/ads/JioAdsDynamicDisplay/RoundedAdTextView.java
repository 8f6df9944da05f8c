/*
 * Builds a small "Ad" badge: a LinearLayout holding one text view in a bundled font, with padding
 * and a yellow rounded background.
 */
package com.galsavik.jiogamestore.ads.JioAdsDynamicDisplay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RoundedAdTextView extends LinearLayout {

    public RoundedAdTextView(Context context) {
        super(context);
        setupView();
    }

    // Method to setup the TextView with background color and corner radius
    private void setupView() {
        TextView adText = new TextView(getContext());
        adText.setText("Ad");
        adText.setTextSize(10);
        adText.setTypeface(null, Typeface.BOLD);
        // createFromAsset throws at runtime if this font file is missing from the assets, so the
        // badge cannot be built without it.
        Typeface customPurpleFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-Bold.ttf");
        // Replaces the bold typeface set just above, so the asset font alone decides the weight.
        adText.setTypeface(customPurpleFont);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixels, not density-scaled, so the badge looks smaller on
        // denser screens.
        layoutParams.setMargins(16, 16, 16, 16);
        adText.setLayoutParams(layoutParams);
        adText.setPadding(16, 4, 16, 4);

        // Set rounded corner background using GradientDrawable
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.YELLOW); // Background color
        // The radius is also in pixels.
        shape.setCornerRadius(4); // Corner radius
        adText.setBackground(shape);

        // Add the TextView to the LinearLayout
        addView(adText);
    }
}
