package com.melvaRel.GameCloud.input2;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvaRel.GameCloud.menuLayer.R;

/**
 * A TV menu page: the groups' titles and their items in one vertical list (id menu_list). An item
 * is picked with confirm (D-pad center) or a tap; each item view carries its MenuItem2 as tag, so
 * MenuLayer can refocus it when it comes back to this page.
 */
public class MenuListView extends FrameLayout {

    private final MenuListener listener;

    public MenuListView(Context context, MenuGroup[] groups, MenuListener listener) {
        super(context);
        this.listener = listener;

        LinearLayout list = new LinearLayout(context);
        list.setId(R.id.menu_list);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);

        for (MenuGroup group : groups) {
            TextView titleView = new TextView(context);
            titleView.setText(group.title);
            list.addView(titleView);
            for (MenuGroup.MenuItem2 item : group.items) {
                list.addView(createItemView(context, item));
            }
        }
        // The first item takes the focus, so D-pad navigation starts at the top.
        if (list.getChildCount() > 1) {
            list.getChildAt(1).requestFocus();
        }
    }

    private View createItemView(Context context, final MenuGroup.MenuItem2 item) {
        final TextView itemView;
        if (item.checkable) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setChecked(item.checked);
            itemView = checkBox;
        } else {
            itemView = new TextView(context);
        }
        itemView.setText(item.description == null ? item.title : item.title + "\n" + item.description);
        if (item.iconRes != 0) {
            itemView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        }
        itemView.setTag(item);
        itemView.setFocusable(true);
        itemView.setClickable(true);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.checkable) {
                    item.checked = ((CheckBox) itemView).isChecked();
                    listener.onItemToggled(item.type, item.checked);
                } else {
                    listener.onItemSelected(item.type, item);
                }
            }
        });
        return itemView;
    }

    // What a menu page reports to its MenuLayer.
    public interface MenuListener {
        void onItemToggled(MenuGroup.MenuItemType type, boolean checked);
        void onItemSelected(MenuGroup.MenuItemType type, Object tag);
    }
}
