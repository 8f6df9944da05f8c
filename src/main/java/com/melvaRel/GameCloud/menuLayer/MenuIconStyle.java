/*
 * Holds the public, mutable settings for the floating menu icon: drawables for the default,
 * pressed and confirm states, layout size, margins, gravity, and whether long-press dragging is
 * allowed.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 選單設定圖的自定義樣式
 */
public class MenuIconStyle {
    public int defaultIcon = R.drawable.ic_menu_setting_off;
    public int pressedIcon = R.drawable.ic_menu_setting_off;
    public int confirmIcon = R.drawable.ic_menu_confirm;
    public int width = FrameLayout.LayoutParams.WRAP_CONTENT;
    public int height = FrameLayout.LayoutParams.WRAP_CONTENT;
    public int topMargin = 0;
    public int bottomMargin = 0;
    public int leftMargin = 0;
    public int rightMargin = 0;
    public int gravity = Gravity.TOP | Gravity.START;
    public boolean draggable = true;
}
