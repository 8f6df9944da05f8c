/*
 * Describes one menu entry: its UI type, label, the commands sent on activation and switch-off,
 * switch state, its inflated layout and optional child entries. MenuListenerBinder reads these
 * fields to attach listeners.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvaRel.GameCloud.command.CommandListener.Command;

import java.util.ArrayList;

public class MenuItemData {
    public MenuItemData.UiType uiType = MenuItemData.UiType.DEFAULT;    // 選單item的UI類型

    /**
     * 選單item的層級
     */
    public int depth = 0;

    public String label = "";       // 選單item的文字
    public Command onEvent;         // 選單item點擊後(或切換開關時)要執行的Event
    public Command offEvent;        // 選單item開關關閉時要執行的Event
    public boolean checked = false; // 選單item開關初始狀態 (ON/OFF)
    public boolean clickable = true;// 選單item開關是否可按
    public boolean hasSubMenu = true;   // 開啟後是否顯示sub menu items

    /**
     * 選單item本身的layout (即R.layout.menu_item_xxx)
     */
    public ConstraintLayout layout = null;

    /**
     * 次級選單item們
     */
    public ArrayList<MenuItemData> subItems = null;

    public enum UiType {
        DEFAULT,    // 樣式1：只有文字描述
        SWITCH,     // 樣式2：文字描述＋ON/OFF開關
        SEEKBAR,    // 樣式3：文字描述＋進度條
        CUSTOM      // 樣式4：文字描述＋自定義(複合控制項)
    }

    /**
     * Returns null until layout has been set. Otherwise it finds the view whose id is named
     * sub_item inside that layout, with the id resolved by name at runtime.
     */
    public LinearLayout getSubItemLayout() {
        if (layout == null)
            return null;

        return layout.findViewById(ResourceHelper.getIdResId(layout.getContext(), "sub_item"));
    }
}
