package com.melvaRel.GameCloud.input2;

/**
 * One titled group of TV menu items, as MenuLayer builds them for a MenuListView.
 */
public class MenuGroup {

    public enum MenuItemType {
        CHAT,
        TWITCH,
        KEYBOARD,
        QUIT,
        QUIT_CONFIRM,
        BACK
    }

    /**
     * One row of the list. iconRes 0 means no icon; checkable rows toggle instead of opening.
     */
    public static class MenuItem2 {
        public MenuItemType type;
        public String title;
        public String description;
        public int iconRes;
        public boolean checkable;
        public boolean checked;
    }

    public String title;
    public MenuItem2[] items;
}
