/*
 * Attaches listeners to a menu item's inflated layout according to its UiType. User input becomes
 * onMenuAction calls on the MenuLayer.MenuListener given at construction, plus optional onOn or
 * onOff calls on a per-item MenuItemCallback. DEFAULT items send onEvent on click. SWITCH items
 * send onEvent or offEvent as they toggle and can expand or collapse a sub-item container with
 * animations, and SEEKBAR items send onEvent with the progress as a fraction. A missing view,
 * command or animation makes a step log through onLog and return without binding.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import com.melvaRel.GameCloud.command.CommandListener.Command;

/**
 * Description:
 * (1) 綁定UI與事件邏輯
 * 當不同UI元件被觸發時，對callback發出MenuEvent事件。
 * 備註1: 內部初始化時，使用layoutName獲得view id的方法，記得確認view id是否與xml一致
 */

public class MenuListenerBinder {
    private static final String TAG = "e";
    /**
     * Per-item hook run after the menu listener has been told: onOn after a click, switch-on or
     * progress change, and onOff after switch-off.
     */
    interface MenuItemCallback {
        /**
         * 當item被觸發或開關開啟時
         */
        void onOn();

        /**
         * 當開關關閉時
         */
        void onOff();
    }

    /**
     * Receives every command and log line; when null, no command is sent and logging is silent.
     * Inner listeners use MenuListenerBinder.this.callback because the per-item parameter shadows
     * this name.
     */
    private MenuLayer.MenuListener callback = null;
    private Context context = null;

    public MenuListenerBinder(MenuLayer.MenuListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Hides the container only in onAnimationEnd, so it stays visible while collapsing; if the
     * container or animation is missing, its visibility is left unchanged.
     */
    private void hideSubMenu(MenuItemData param) {
        logMessage("hideSubMenuItem()");
        LinearLayout layout = param.getSubItemLayout();
        Animation anim = ResourceHelper.loadAnimation(context, "menu_sub_item_collapse");

        if (layout == null) {
            logMessage("hideSubMenuItem() getLayoutForSubItem() return null");
            return;
        }
        if (anim == null) {
            logMessage("hideSubMenuItem() collapseAnim is null");
            return;
        }

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 動畫結束後隱藏次級選單
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        layout.startAnimation(anim);
    }

    /**
     * Needs both the layout and onEvent. A click sends onEvent with a null value, then calls the
     * item hook if one was given.
     */
    private void initLayoutListener(MenuItemData param, MenuItemCallback callback) {
        ViewGroup layout = param.layout;
        Command event = param.onEvent;

        logMessage("initLayoutListener() layout: " + layout + ", event: " + event);
        if (layout == null) {
            logMessage("initLayoutListener() error, menuLayout is null");
            return;
        }
        if (event == null) {
            logMessage("initLayoutListener() error, event is null");
            return;
        }

        // The whole item layout is the click target, not a child view.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MenuListenerBinder.this.callback == null) {
                    logMessage("onClick() mMenuEventCb is null");
                    return;
                }

                logMessage("onClick()");
                MenuListenerBinder.this.callback.onMenuAction(event, null);
                if (callback != null)
                    callback.onOn();
            }
        });
    }

    /**
     * Assumes param.layout is non-null, which both initListener overloads check before calling
     * this.
     */
    private void initSwitchListener(MenuItemData param, MenuItemCallback callback, boolean hasSubItem) {
        Switch switchView = param.layout.findViewById(ResourceHelper.getIdResId(context, "menu_item_switch"));
        Command onEvent = param.onEvent;
        Command offEvent = param.offEvent;
        boolean isChecked = param.checked;
        boolean isClickable = param.clickable;

        logMessage("initSwitchListener() switchView: " + switchView + ", onEvent: " + onEvent + ", offEvent: " + offEvent);

        if (switchView == null) {
            logMessage("initSwitchListener() error, switchView is null");
            return;
        }
        if (onEvent == null) {
            logMessage("initSwitchListener() error, onEvent is null");
            return;
        }
        if (offEvent == null) {
            logMessage("initSwitchListener() error, offEvent is null");
            return;
        }

        // State and clickability are set before any listener is attached, so applying the initial
        // value sends no command.
        switchView.setChecked(isChecked);
        switchView.setClickable(isClickable);

        // A non-clickable switch gets no listener and only shows state;
        // CustomSwitch.setCheckedWithoutEvent can still change it.
        if (isClickable) {
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (MenuListenerBinder.this.callback == null) {
                        logMessage("onCheckedChanged() mMenuLayerCb is null");
                        return;
                    }

                    // Checked: expand the container if hasSubItem, send onEvent, then onOn.
                    // Unchecked mirrors this with a collapse, offEvent and onOff.
                    if (isChecked) {
                        logMessage("onCheckedChanged() isChecked");
                        if (hasSubItem)
                            showSubMenu(param);
                        MenuListenerBinder.this.callback.onMenuAction(onEvent, null);
                        if (callback != null)
                            callback.onOn();
                    } else {
                        logMessage("onCheckedChanged() is not checked");
                        if (hasSubItem)
                            hideSubMenu(param);
                        MenuListenerBinder.this.callback.onMenuAction(offEvent, null);
                        if (callback != null)
                            callback.onOff();
                    }
                }
            });
        }
    }

    private void logMessage(String message) {
        if (callback == null) {
            return;
        }

        callback.onLog(message);
    }

    /**
     * The container is made VISIBLE before the expand animation starts, because a GONE view is not
     * drawn and the animation would not show.
     */
    private void showSubMenu(MenuItemData param) {
        logMessage("showSubMenuItem()");
        LinearLayout layout = param.getSubItemLayout();
        Animation anim = ResourceHelper.loadAnimation(context, "menu_sub_item_expand");

        if (layout == null) {
            logMessage("showSubMenuItem() getLayoutForSubItem() return null");
            return;
        }
        if (anim == null) {
            logMessage("showSubMenuItem() expandAnim is null");
            return;
        }

        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(anim);
    }

    private void initSeekbarListener(MenuItemData param, MenuItemCallback callback) {
        SeekBar seekbar = param.layout.findViewById(ResourceHelper.getIdResId(context, "menu_item_seekbar"));
        Command event = param.onEvent;

        logMessage("initSeekbarListener() seekbar: " + seekbar + ", event: " + event);

        if (seekbar == null) {
            logMessage("initSeekbarListener() error, seekbar is null");
            return;
        }
        if (event == null) {
            logMessage("initSeekbarListener() error, event is null");
            return;
        }

        // Every progress change sends a command, whether it came from the user or from code, since
        // fromUser is not checked; tracking start and stop do nothing.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so 50 becomes 0.5 and 100 becomes 1.0.
                float factor = (float)progress / 100;

                if (MenuListenerBinder.this.callback == null) {
                    logMessage("onProgressChanged() mMenuEventCb is null");
                    return;
                }

                logMessage("onProgressChanged()");
                MenuListenerBinder.this.callback.onMenuAction(event, factor);
                if (callback != null)
                    callback.onOn();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Same as initListener with no per-item hook. CUSTOM items are never bound here, so the
     * caller must wire them.
     */
    public void initListener(MenuItemData param) {
        // Without a layout the item stays unbound; hasSubMenu only matters for SWITCH items.
        if (param.layout == null) {
            logMessage("initListener() forgot to init MenuItemData.layout");
            return;
        }

        MenuItemData.UiType uiType = param.uiType;
        boolean hasSubItem = param.hasSubMenu;

        switch (uiType) {
            case DEFAULT:
                initLayoutListener(param, null);
                break;
            case SWITCH:
                initSwitchListener(param, null, hasSubItem);
                break;
            case SEEKBAR:
                initSeekbarListener(param, null);
                break;
            case CUSTOM:
                logMessage("initListener() uiType CUSTOM, should not handle event of custom view by initListener()");
                break;
            default:
                logMessage("initListener() unrecognized uiType");
                break;
        }
    }

    /**
     * Same dispatch as the one-argument form, but the per-item callback is passed to each binder;
     * a null callback behaves exactly like that form.
     */
    public void initListener(MenuItemData param, MenuItemCallback callback) {
        if (param.layout == null) {
            logMessage("initListener() forgot to init MenuItemData.layout");
            return;
        }

        MenuItemData.UiType uiType = param.uiType;
        boolean hasSubMenu = param.hasSubMenu;

        switch (uiType) {
            case DEFAULT:
                initLayoutListener(param, callback);
                break;
            case SWITCH:
                initSwitchListener(param, callback, hasSubMenu);
                break;
            case SEEKBAR:
                initSeekbarListener(param, callback);
                break;
            case CUSTOM:
                logMessage("initListener() uiType CUSTOM, should not handle event of custom view by initListener()");
                break;
            default:
                logMessage("initListener() unrecognized uiType");
                break;
        }
    }
}
