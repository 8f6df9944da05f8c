/*
 * Models an on-screen joystick made of a base image with a stick image drawn over it. updateLayout
 * scales the base position and size by the width scale, then places the stick relative to the
 * scaled base using position strings parsed by computeX2 and computeY2. load fetches the images on
 * a background thread. addViews sets up the two supplied image views, registers them in the
 * DuiLayout with ids, saved positions and reverse references, and returns them. updateLayout must
 * run before addViews, because addViews reads the layout and location values it computes.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caverock.androidsvg.SVGImageView;

import java.util.Map;

public class JoystickControl extends UBComponent {
    // Debug string.
    private static final String TAG = "UBJoystick";

    /**
     * Stick placement inside the base: label and tag hold the horizontal and vertical position
     * strings, and id and order are read as the unscaled stick width and height.
     */
    protected ComponentLayout location;	// Location in base.

    /**
     * Filled either by the background downloads in load or by the load...Image helpers; addViews
     * shows only baseDrawable and stickDrawable.
     */
    protected Drawable baseDrawable;
    protected Drawable pressedDrawable;
    protected Drawable stickDrawable;
    protected Drawable stickPressedDrawable;
    /**
     * The raw values multiplied by the width scale, refreshed on each updateLayout call; e.g. rawX
     * 100 at scale 1.5 gives 150.
     */
    protected int scaledX;
    protected int scaledY;
    protected int scaledWidth;
    protected int scaledHeight;
    /**
     * Image URLs keyed by name; the keys read here are joystick_normal, joystick_pressed,
     * stick_normal, stick_pressed and stick_tap.
     */
    protected Map<String, String> images;

    // Raw properties
    private int rawX;
    private int rawY;
    private int rawWidth;
    private int rawHeight;

    @Override
    protected void init() {
        // Every joystick gets the same transition name, which addViews later applies to both of
        // its views.
        transitionName = "joystick";
    }

    /**
     * Each rough string must be a plain integer; a null or non-integer value makes
     * Integer.parseInt throw, and construction fails.
     */
    protected JoystickControl(
            String name, String type, ComponentLayout layout, ComponentLayout location,
            String roughX, String roughY, String roughWidth, String roughHeight) {
        super(name, type, layout);

        // init runs here so that transitionName is set before any view is created.
        init();

        this.location = location;

        // Save rough integers for aspect calculation.
        this.rawX = Integer.parseInt(roughX);
        this.rawY = Integer.parseInt(roughY);
        this.rawWidth = Integer.parseInt(roughWidth);
        this.rawHeight = Integer.parseInt(roughHeight);
    }

    protected void updateLayout(float widthScale, int duiWidth, int duiHeight) {
        // stick location(base)
        layout.x = computeX(duiWidth, widthScale);
        layout.y = computeY(duiHeight, widthScale);

        // Compute scaled values.
        layout.width = (int)(layout.id * widthScale);
        layout.height = (int)(layout.order * widthScale);

        // stick side location(stick)
        location.x = computeX2(layout.width, widthScale);
        location.y = computeY2(layout.height, widthScale);

        // Compute scaled values.
        location.width = (int)(location.id * widthScale);
        location.height = (int)(location.order * widthScale);

        // Finally, set aspect values.
        scaledX = (int)(rawX * widthScale);
        scaledY = (int)(rawY * widthScale);
        scaledWidth = (int)(rawWidth * widthScale);
        scaledHeight = (int)(rawHeight * widthScale);
    }

    // Compute offset x on screen
    //
    // Named positions start with "L", "R" or "C" followed by an offset;
    // otherwise the value is an absolute integer or a fraction of the base width.
    //
    private int computeX2(int baseWidth, float ratio) {
        // The first character picks the mode, so label must hold at least one character, and
        // prefixes are checked before any number parsing, so "L12" is always a left offset; in the
        // named cases a non-numeric suffix is not caught and its NumberFormatException leaves this
        // method.
        String namedStart = location.label.substring(0, 1);

        int result = 0;

        switch (namedStart) {
            // Named position
            case "L": {
                // Left: an offset from the base's left edge, e.g. "L12" at ratio 0.5 gives 6.
                float gap = Integer.parseInt(location.label.substring(1)) * ratio;

                // Compute
                result = (int)(gap);

                break;
            }

            case "R": {
                // Right: the stick's right edge sits the offset away from the base's right edge;
                // e.g. "R10" with base width 200, stick width 40 and ratio 0.5 gives 200 - 5 - 20
                // = 175.
                float elementWidth = location.id * ratio;

                // Compute
                result = baseWidth - (int)(Integer.parseInt(location.label.substring(1)) * ratio) - (int)(elementWidth);

                break;
            }

            case "C": {
                // Compute
                result = (int)(Integer.parseInt(location.label.substring(1)) * ratio + baseWidth / 2);

                break;
            }

            // Absolute position
            default: {
                result = 0;

                // With no dot the value is a scaled pixel offset ("30" at ratio 0.5 gives 15);
                // with a dot it is a fraction of the base width ("0.25" of 200 gives 50). A bad
                // value is only logged and leaves 0.
                if (location.label.indexOf('.') == -1) {
                    try {
                        int gap = Integer.parseInt(location.label);

                        result = (int)(gap * ratio);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of " + name + " stick location x.");
                    }
                } else {
                    try {
                        float gap = Float.parseFloat(location.label);

                        result = (int)(baseWidth * gap);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of " + name + " stick location x.");
                    }
                }

                break;
            }
        }

        return result;
    }

    // Compute offset y on screen
    //
    // Named positions start with "T", "B" or "M" followed by an offset;
    // otherwise the value is an absolute integer or a fraction of the base height.
    //
    private int computeY2(int baseHeight, float ratio) {
        // Same scheme as computeX2 on the vertical axis: T for top, B for bottom and M for middle,
        // using tag and location.order in place of label and location.id.
        String namedStart = location.tag.substring(0, 1);

        int result = 0;

        switch (namedStart) {
            case "T": {
                float gap = Integer.parseInt(location.tag.substring(1)) * ratio;

                // Compute
                result = (int)(gap);

                break;
            }

            case "B": {
                // e.g. "B4" with base height 120, stick height 40 and ratio 1 gives 120 - 4 - 40 =
                // 76.
                float elementHeight = location.order * ratio;

                // Compute
                result = baseHeight - (int)(Integer.parseInt(location.tag.substring(1)) * ratio) - (int)(elementHeight);

                break;
            }

            case "M": {
                // Compute
                result = (int)(Integer.parseInt(location.tag.substring(1)) * ratio + baseHeight / 2);

                break;
            }

            // Absolute position
            default: {
                result = 0;

                // As for x, "0.5" of a base height of 120 gives 60, while "20" at ratio 1.5 gives
                // 30; a parse failure falls back to 0.
                if (location.tag.indexOf('.') == -1) {
                    try {
                        int gap = Integer.parseInt(location.tag);

                        result = (int)(gap * ratio);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of " + name + " stick location y.");
                    }
                } else {
                    try {
                        float gap = Float.parseFloat(location.tag);

                        result = (int)(baseHeight * gap);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of " + name + " stick location y.");
                    }
                }

                break;
            }
        }

        return result;
    }

    /**
     * Each loader passes a key into images plus a fallback name to getDuiDrawable; the base and
     * pressed images share the same fallback.
     */
    protected void loadBaseImage(DuiLayout duiLayout) {
        // Load normal image
        baseDrawable = getDuiDrawable(duiLayout, images, "joystick_normal", "ic_joystick_bg");
    }

    protected void loadPressedImage(DuiLayout duiLayout) {
        // Load pressed image
        pressedDrawable = getDuiDrawable(duiLayout, images, "joystick_pressed", "ic_joystick_bg");
    }

    protected void loadStickImage(DuiLayout duiLayout) {
        // Load normal image
        stickDrawable = getDuiDrawable(duiLayout, images, "stick_normal", "ic_joystick_top_normal");
    }

    protected void loadStickPressedImage(DuiLayout duiLayout) {
        // Load pressed image
        stickPressedDrawable = getDuiDrawable(duiLayout, images, "stick_pressed", "ic_joystick_top_pressed");
    }

    /**
     * The downloads run in order on one background thread kept in loadThread; each field is
     * replaced as its download returns, and a failed download stores null.
     */
    @Override
    protected void load(Map<String, String> images) {
        this.images = images;

        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                baseDrawable = (Drawable)DrawableLoader.download(JoystickControl.this.images.get("joystick_normal"));

                pressedDrawable = (Drawable)DrawableLoader.download(JoystickControl.this.images.get("joystick_pressed"));

                stickDrawable = (Drawable)DrawableLoader.download(JoystickControl.this.images.get("stick_normal"));

                // A stick_tap entry takes precedence over stick_pressed; when neither is present,
                // stickPressedDrawable keeps its previous value.
                if (JoystickControl.this.images.get("stick_tap") != null)
                    stickPressedDrawable = (Drawable)DrawableLoader.download(JoystickControl.this.images.get("stick_tap"));
                else if (JoystickControl.this.images.get("stick_pressed") != null)
                    stickPressedDrawable = (Drawable)DrawableLoader.download(JoystickControl.this.images.get("stick_pressed"));
            }
        }, "UBJoystick.setImage()");

        loadThread.start();
    }

    /**
     * Below Honeycomb the method returns null before touching either view, since setX, setY and
     * setLayerType are not available there.
     */
    protected SVGImageView[] addViews(DuiLayout duiLayout, final SVGImageView baseImageView, final SVGImageView stickImageView) {
        // Check SDK version.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB: can't draw joystick.");

            // Can't draw joystick image.
            return null;
        }

        // componentIndex is a shared counter, advanced once per joystick, for the base view only.
        baseImageView.setId(DuiLayout.componentIndex++);

        // transition name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            baseImageView.setTransitionName(transitionName);
        } else {
            LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
        }

        // Save to main views.
        duiLayout.mainImageViews.put(baseImageView.getId(), baseImageView);

        baseImageView.setLayoutParams(new RelativeLayout.LayoutParams(layout.width, layout.height));

        // Fit to layout position and size
        baseImageView.setX(layout.x);
        baseImageView.setY(layout.y);
        // The tag is false on the base view and true on the stick view.
        baseImageView.setTag(false);

        // Software layer.
        baseImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        baseImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        baseImageView.setImageDrawable(baseDrawable);

        // Save position values.
        duiLayout.savedXPositions.put(baseImageView.getId(), baseImageView.getX());
        // The saved and the current position maps both start from the same initial coordinates for
        // each view.
        duiLayout.savedYPositions.put(baseImageView.getId(), baseImageView.getY());
        duiLayout.viewXPositions.put(baseImageView.getId(), baseImageView.getX());
        duiLayout.viewYPositions.put(baseImageView.getId(), baseImageView.getY());

        // stick view
        stickImageView.setId(baseImageView.getId() + duiLayout.componentCount);

        // transition name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stickImageView.setTransitionName(transitionName);
        } else {
            LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
        }

        // Save to main views.
        duiLayout.mainImageViews.put(stickImageView.getId(), stickImageView);
        // The stick id set above is the base id plus componentCount, e.g. base 3 with 10
        // components gives 13, and the stick view is registered under that id.
        stickImageView.setLayoutParams(new RelativeLayout.LayoutParams(location.width, location.height));

        // Fit to layout position and size
        stickImageView.setX(layout.x+location.x);
        // Stick coordinates add the base origin to the offsets from updateLayout; e.g. base y 300
        // plus offset 76 gives 376.
        stickImageView.setY(layout.y+location.y);
        stickImageView.setTag(true);
        stickImageView.setImageDrawable(stickDrawable);

        stickImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Save position values.
        duiLayout.savedXPositions.put(stickImageView.getId(), stickImageView.getX());
        duiLayout.savedYPositions.put(stickImageView.getId(), stickImageView.getY());
        duiLayout.viewXPositions.put(stickImageView.getId(), stickImageView.getX());
        duiLayout.viewYPositions.put(stickImageView.getId(), stickImageView.getY());

        // Save reverse reference.
        duiLayout.componentsById.put(baseImageView.getId(), this);
        // Both views map back to this joystick, but componentIds records only the base id for it.
        duiLayout.componentsById.put(stickImageView.getId(), this);
        duiLayout.componentIds.put(this, baseImageView.getId());

        // The array order is fixed: base view first, stick view second.
        return new SVGImageView[] {baseImageView, stickImageView};
    }
}
