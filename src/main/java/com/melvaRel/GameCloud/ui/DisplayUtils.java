/*
 * Reads system bar heights from the platform's dimension resources and compares screen and display
 * sizes to decide whether a navigation bar takes up space. hasNavigationBar feeds
 * getNavigationBarOffset, and isWindowFullWidth checks the current activity's visible window frame
 * against the display width.
 */
package com.melvaRel.GameCloud.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;

import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

public class DisplayUtils {
    /**
     * Abstract the getting of application context
     */
    private static Context getAppContext() {
        return ActivityHolder.getApplicationContext();
    }

    /**
     * Get the offset when a navigation bar is shown, the status bar height is used
     */
    public static int getNavigationBarOffset() {
        // When a navigation bar is detected, the offset is the status bar height, not the
        // navigation bar height; otherwise it is 0.
        if (hasNavigationBar())
        	return getStatusBarHeight();
        return 0;
    }

    /**
     * Get the navigation bar height
     */
    public static int getNavigationBarHeight() {
        Resources resources = getAppContext().getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    /**
     * Get the status bar height
     */
    public static int getStatusBarHeight() {
        Resources resources = getAppContext().getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Check whether the device using navigation bar
     */
    public static boolean hasNavigationBar() {
        AbstractScreen instance = AbstractScreen.getNewGameScreen();
        int navigationBarHeight = getNavigationBarHeight();
        Activity activity = ActivityHolder.getCurrentActivity();
        // Portrait compares heights; any other orientation, or no current activity, compares
        // widths.
        if (activity != null 
              && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: screen height 1920 and nav bar 126 with display height 1700 gives 1826 <
            // 1920, so true; display height 1794 gives exactly 1920, which is not less, so false.
            if (instance.getDisplayHeight() + navigationBarHeight < 
                   instance.getScreenHeight())
                return true;
        } else if (instance.getDisplayWidth() + navigationBarHeight < 
                      instance.getScreenWidth())
            return true;
        return false;
    }
    
    /**
     * Check whether the visible window frame spans the full display width
     */
    public static boolean isWindowFullWidth() {
        if (Build.VERSION.SDK_INT < 3)
            return false;
    
        boolean result = false;
        Activity act = ActivityHolder.getCurrentActivity();
        if (act != null) {
            Rect rect = new Rect();
            act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // True only when the visible frame's right edge equals the display width in pixels;
            // with no current activity the result stays false.
            if (act.getResources().getDisplayMetrics().widthPixels == rect.right) {
                result = true;
            }
        }
        return result;
    }
}
