/*
 * Inflates the layout for a menu item or sub-item, choosing the layout by UiType and finding its
 * resource id by name through ResourceHelper. Both public methods map the type to a layout name
 * and share inflateLayout, which creates the view without adding it to rootLayout.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MenuItemInflater {

    /**
     * Each of the four types maps to its own top-level item layout.
     */
    public static ConstraintLayout inflateItem(MenuItemData.UiType uiType, FrameLayout rootLayout) {
        String layoutName = null;
        switch (uiType) {
            case DEFAULT:
                layoutName = "menu_item_default";
                break;
            case SWITCH:
                layoutName = "menu_item_switch";
                break;
            case SEEKBAR:
                layoutName = "menu_item_seekbar";
                break;
            case CUSTOM:
                layoutName = "menu_item_custom";
                break;
        }
        return inflateLayout(layoutName, rootLayout);
    }

    /**
     * Passing rootLayout with attachToRoot false gives the new root FrameLayout layout params
     * without adding it as a child. The cast needs each named layout's root to be a
     * ConstraintLayout, and a null name returns null.
     */
    private static ConstraintLayout inflateLayout(String layoutName, FrameLayout rootLayout) {
        ConstraintLayout result = null;
        Context context = rootLayout.getContext();
        if (layoutName != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            result = (ConstraintLayout) inflater.inflate(
                    ResourceHelper.getLayoutResId(context, layoutName),
                    rootLayout,
                    false);
        }

        return result;
    }

    /**
     * Same mapping as inflateItem, but to the menu_sub_item_ layouts.
     */
    public static ConstraintLayout inflateSubItem(MenuItemData.UiType uiType, FrameLayout rootLayout) {
        String layoutName = null;
        switch (uiType) {
            case DEFAULT:
                layoutName = "menu_sub_item_default";
                break;
            case SWITCH:
                layoutName = "menu_sub_item_switch";
                break;
            case SEEKBAR:
                layoutName = "menu_sub_item_seekbar";
                break;
            case CUSTOM:
                layoutName = "menu_sub_item_custom";
                break;
        }
        return inflateLayout(layoutName, rootLayout);
    }
}
