/*
 * Builds a trigger control from two stacked image views: an outer background and an inner stick
 * image placed inside it. The constructor stores the raw pixel numbers. applyScale turns both
 * layouts and the raw numbers into screen pixels, and createViews then positions the two views
 * from those scaled fields, so it must run after applyScale. load keeps the image map and
 * downloads the drawables on a background thread. loadImages and the two set*Image methods read
 * that map, so load must have run before them.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caverock.androidsvg.SVGImageView;

import java.util.Map;

/**
 * 扳机键按钮。
 */
public class TriggerButton extends UBComponent {
    protected int scaledX;
    protected int scaledY;
    protected int scaledWidth;
    protected int scaledHeight;
    protected Drawable triggerImage;
    protected Drawable stickImage;
    protected Drawable stickPressedImage;
    protected String direction;
    protected ComponentLayout layout2;
    /**
     * Stays true unless the constructor receives a non-null style string.
     */
    protected Boolean enabled = true;
    /**
     * Maps image roles such as "trigger_normal", "stick_normal", "stick_tap" and "stick_pressed"
     * to image locations; it is null until load stores it.
     */
    protected Map<String, String> images;
    private int rawX;
    private int rawY;
    private int rawWidth;
    private int rawHeight;

    private static final String TAG = "UBTrigger";

    /**
     * layType becomes the direction, and layout2 describes the inner stick element whose position
     * is encoded in its label and tag strings.
     */
    protected TriggerButton(String type, String view, String layType, String style, ComponentLayout layout, ComponentLayout layout2, String x, String y, String img_width, String img_height) {
        super(type, view, layout);
        this.init();
        this.direction = layType;
        if (style != null) {
            // Boolean.valueOf gives true only for "true" in any letter case, so any other non-null
            // style disables the button.
            this.enabled = Boolean.valueOf(style);
        }
        this.layout2 = layout2;

        // The raw numbers are kept unscaled so that applyScale can rescale them from the same base
        // on each call; a non-numeric string throws NumberFormatException here.
        rawX = Integer.parseInt(x);
        rawY = Integer.parseInt(y);
        rawWidth = Integer.parseInt(img_width);
        rawHeight = Integer.parseInt(img_height);
    }

    // 计算按钮在外框内的 x 坐标
    private int calcX(int ww, float scale) {
        // The first character picks an anchor: L is an offset from the left, R an offset from the
        // right edge minus the inner width (layout2.id scaled), and C an offset from the centre.
        // For example, "R10" with ww 200, scale 2 and id 30 gives 200 - 20 - 60 = 120.
        String x = layout2.label.substring(0, 1);
        switch (x) {
            case "L":
                return (int) (Integer.parseInt(layout2.label.substring(1)) * scale);
            case "R":
                return ww - (int) (Integer.parseInt(layout2.label.substring(1)) * scale) - (int) (layout2.id * scale);
            case "C":
                return (int) (Integer.parseInt(layout2.label.substring(1)) * scale + (ww / 2));
            default:
                // With no anchor letter, a whole number is an offset in pixels scaled like the
                // others, while a decimal is a fraction of the outer width, so "0.25" with ww 200
                // gives 50.
                if (layout2.label.indexOf('.') == -1) {
                    int label_number;
                    try {
                        label_number = Integer.parseInt(layout2.label);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of stick location x.");
                        return 0;
                    }
                    return (int) (label_number * scale);
                } else {
                    float dec_number;
                    try {
                        dec_number = Float.parseFloat(layout2.label);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of stick location x.");
                        return 0;
                    }
                    return (int) (ww * dec_number);
                }
        }
    }

    // 计算按钮在外框内的 y 坐标
    private int calcY(int wh, float scale) {
        // The same scheme applies vertically: T is from the top, M from the middle, and B from the
        // bottom minus the inner height (layout2.order scaled). For example, "B5" with wh 100,
        // scale 2 and order 20 gives 100 - 10 - 40 = 50.
        String y = layout2.tag.substring(0, 1);
        switch (y) {
            case "T":
                return (int) (Integer.parseInt(layout2.tag.substring(1)) * scale);
            case "M":
                return (int) (Integer.parseInt(layout2.tag.substring(1)) * scale + (wh / 2));
            case "B":
                return wh - (int) (Integer.parseInt(layout2.tag.substring(1)) * scale) - (int) (layout2.order * scale);
            default:
                // An unparsable value is logged and yields 0, which places the stick at the outer
                // element's edge instead of failing the layout.
                if (layout2.tag.indexOf('.') == -1) {
                    int tag_number;
                    try {
                        tag_number = Integer.parseInt(layout2.tag);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of stick location y.");
                        return 0;
                    }
                    return (int) (tag_number * scale);
                } else {
                    float dec_number;
                    try {
                        dec_number = Float.parseFloat(layout2.tag);
                    } catch (NumberFormatException e) {
                        LogForwarder.debugTagged(TAG, "Error type of stick location y.");
                        return 0;
                    }
                    return (int) (wh * dec_number);
                }
        }
    }

    // 初始化 transition 名称
    @Override
    protected void init() {
        this.transitionName = "trigger";
    }

    // 根据 screenWidth 和 screenHeight 设定button在屏幕上的位置和大小
    protected void applyScale(float scaleFactor, int screenWidth, int screenHeight) {
        this.layout.x = this.computeX(screenWidth, scaleFactor);
        this.layout.y = this.computeY(screenHeight, scaleFactor);
        // In these layouts id supplies the width and order supplies the height; both are truncated
        // to whole pixels after scaling.
        this.layout.width = (int) (this.layout.id * scaleFactor);
        this.layout.height = (int) (this.layout.order * scaleFactor);

        // The inner element's position is an offset from the outer element's origin, measured
        // against the outer element's scaled width and height; createViews adds layout.x and
        // layout.y to it.
        this.layout2.x = this.calcX(this.layout.width, scaleFactor);
        // Heights are measured against layout.height, so this line must follow the outer height
        // assignment above.
        this.layout2.y = this.calcY(this.layout.height, scaleFactor);
        this.layout2.width = (int) (this.layout2.id * scaleFactor);
        this.layout2.height = (int) (this.layout2.order * scaleFactor);

        // Each cast truncates, so rawWidth 45 at scale 1.5 becomes 67, not 68.
        this.scaledX = (int) (rawX * scaleFactor);
        this.scaledY = (int) (rawY * scaleFactor);
        this.scaledWidth = (int) (rawWidth * scaleFactor);
        this.scaledHeight = (int) (rawHeight * scaleFactor);
    }

    /**
     * Reads the images map, so it needs load to have stored it first; "ic_trigger_bg" is passed as
     * the fallback resource name.
     */
    protected void loadImages(DuiLayout dui) {
        // 加载扳机按钮图片。
        this.triggerImage = this.getDuiDrawable(dui, this.images, "trigger_normal", "ic_trigger_bg");
    }

    @Override
    protected void load(Map<String, String> images) {
        this.images = images;
        // The drawables are assigned on this background thread, so other code sees them only after
        // the thread has finished.
        this.loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                triggerImage = (Drawable) DrawableLoader.download(TriggerButton.this.images.get("trigger_normal"));
                stickImage = (Drawable) DrawableLoader.download(TriggerButton.this.images.get("stick_normal"));
                String stickPressed;
                // "stick_tap" takes precedence over "stick_pressed"; when neither is present the
                // thread ends and stickPressedImage keeps its previous value.
                if (TriggerButton.this.images.get("stick_tap") != null) {
                    stickPressed = "stick_tap";
                } else if (TriggerButton.this.images.get("stick_pressed") != null) {
                    stickPressed = "stick_pressed";
                } else {
                    return;
                }
                stickPressedImage = (Drawable) DrawableLoader.download(TriggerButton.this.images.get(stickPressed));
            }
        }, "UBTrigger.setImage()");
        this.loadThread.start();
    }

    protected SVGImageView[] createViews(DuiLayout dui, SVGImageView imageView1, SVGImageView imageView2) {
        // Returns null below Honeycomb, because the setX and setY calls used below need that API
        // level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB: can't draw joystick.");
            return null;
        }
        // 绘制扳机键背景。
        imageView1.setId(DuiLayout.componentIndex++);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView1.setTransitionName(this.transitionName);
        } else {
            LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
        }
        dui.mainImageViews.put(imageView1.getId(), imageView1);
        imageView1.setLayoutParams(new RelativeLayout.LayoutParams(this.layout.width, this.layout.height));
        imageView1.setX(this.layout.x);
        imageView1.setY(this.layout.y);
        // The Boolean tag tells the two views apart: false marks the background and true marks the
        // stick.
        imageView1.setTag(false);
        imageView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView1.setImageDrawable(this.triggerImage);
        // The saved and current position maps both start from the same coordinates, keyed by view
        // id.
        dui.savedXPositions.put(imageView1.getId(), imageView1.getX());
        dui.savedYPositions.put(imageView1.getId(), imageView1.getY());
        dui.viewXPositions.put(imageView1.getId(), imageView1.getX());
        dui.viewYPositions.put(imageView1.getId(), imageView1.getY());

        // 绘制扳机键按钮。
        imageView2.setId(imageView1.getId() + dui.componentCount);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView2.setTransitionName(this.transitionName);
        } else {
            LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
        }
        dui.mainImageViews.put(imageView2.getId(), imageView2);
        imageView2.setLayoutParams(new RelativeLayout.LayoutParams(this.layout2.width, this.layout2.height));
        // The stick's position is relative to the background, so the outer origin is added here.
        imageView2.setX(this.layout.x + this.layout2.x);
        imageView2.setY(this.layout.y + this.layout2.y);
        imageView2.setTag(true);
        imageView2.setImageDrawable(this.stickImage);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dui.savedXPositions.put(imageView2.getId(), imageView2.getX());
        dui.savedYPositions.put(imageView2.getId(), imageView2.getY());
        dui.viewXPositions.put(imageView2.getId(), imageView2.getX());
        dui.viewYPositions.put(imageView2.getId(), imageView2.getY());

        // Both view ids map back to this button, but componentIds records only the background id.
        dui.componentsById.put(imageView1.getId(), this);
        dui.componentsById.put(imageView2.getId(), this);
        dui.componentIds.put(this, imageView1.getId());
        return new SVGImageView[]{imageView1, imageView2};
    }

    protected void setStickNormalImage(DuiLayout dui) {
        // The image name comes from the "stick_normal" location via getImageName; without it, an
        // error is logged and the current stick image is kept.
        String stickNormalUrl = this.images.get("stick_normal");
        String imageName = stickNormalUrl != null ? this.getImageName(stickNormalUrl) : null;
        if (imageName == null) {
            LogForwarder.error(TAG, "setStick_normalImage() cannot find image");
            return;
        }

        switch (this.type) {
            case "LT":
                this.stickImage = (Drawable) dui.getImageFromResource("ic_lt_normal");
                break;
            case "RT":
                this.stickImage = (Drawable) dui.getImageFromResource("ic_rt_normal");
                break;
        }
        // The plain and "_4x" names for LT and RT both map to the bundled ic_lt_normal or
        // ic_rt_normal resource, and any other name is looked up as "ic_" plus the name, so
        // "A_normal" becomes "ic_A_normal".
        switch (imageName) {
            case "LT_normal":
            case "LT_normal_4x":
                this.stickImage = (Drawable) dui.getImageFromResource("ic_lt_normal");
                break;
            case "RT_normal":
            case "RT_normal_4x":
                this.stickImage = (Drawable) dui.getImageFromResource("ic_rt_normal");
                break;
            default:
                this.stickImage = (Drawable) dui.getImageFromResource("ic_" + imageName);
                break;
        }
    }

    protected void setStickPressedImage(DuiLayout dui) {
        // The source is chosen in the same order as load uses: "stick_tap" first, then
        // "stick_pressed".
        String stickTapUrl = this.images.get("stick_tap");
        String stickPressedUrl = this.images.get("stick_pressed");
        String imageName;
        if (stickTapUrl != null) {
            imageName = this.getImageName(stickTapUrl);
        } else if (stickPressedUrl != null) {
            imageName = this.getImageName(stickPressedUrl);
        } else {
            imageName = null;
        }
        if (imageName == null) {
            LogForwarder.error(TAG, "setStick_pressedImage() cannot find image");
            return;
        }

        switch (this.type) {
            case "LT":
                this.stickPressedImage = (Drawable) dui.getImageFromResource("ic_lt_pressed");
                break;
            case "RT":
                this.stickPressedImage = (Drawable) dui.getImageFromResource("ic_rt_pressed");
                break;
        }
        // The "_tab_4x" and "_pressed" names for each side share one bundled pressed resource, and
        // any other name resolves to "ic_" plus that name.
        switch (imageName) {
            case "LT_tab_4x":
            case "LT_pressed":
                this.stickPressedImage = (Drawable) dui.getImageFromResource("ic_lt_pressed");
                break;
            case "RT_tab_4x":
            case "RT_pressed":
                this.stickPressedImage = (Drawable) dui.getImageFromResource("ic_rt_pressed");
                break;
            default:
                this.stickPressedImage = (Drawable) dui.getImageFromResource("ic_" + imageName);
                break;
        }
    }
}
