package com.galsavik.gamificationenginespin.modal;

import android.graphics.Bitmap;

/**
 * One wedge of the LuckyWheel: its fill colour, the icon drawn near the rim, the icon's background
 * and the label.
 */
public class WheelItem {
    public int color;
    public Bitmap bitmap;
    public Bitmap backgroundBitmap;
    public String text;

    public WheelItem(int color, Bitmap bitmap, Bitmap backgroundBitmap, String text) {
        this.color = color;
        this.bitmap = bitmap;
        this.backgroundBitmap = backgroundBitmap;
        this.text = text;
    }
}
