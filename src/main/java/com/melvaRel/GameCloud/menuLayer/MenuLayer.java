/*
 * Builds a slide-in menu panel over a root FrameLayout and runs its open and close slides. The
 * constructor reads the root's size and the orientation once, then sizes the panel and places it
 * off-screen. It fills the panel with the items that MenuConfig enables and lays them out with
 * their sub-items. openMenu and closeMenu animate the panel's translation between the start and
 * end offsets, and isMenuOpen reads that translation; a shared animation listener hides the panel
 * and reports the close when a slide ends back at the start. Item actions pass through
 * MenuListenerBinder into itemCallback, which forwards them to the CommandListener and records the
 * last one in currentAction.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvaRel.GameCloud.command.CommandListener;
import com.melvaRel.GameCloud.command.MenuConfig;

import java.util.ArrayList;

/**
 * Owns the panel view, the list of top-level MenuItemData and the selected colour swatch. All of
 * it is built once in the constructor, and nothing in this class rebuilds it when the orientation
 * or root size changes later.
 */
public class MenuLayer {

    private final static String TAG = MenuLayer.class.getSimpleName();

    private FrameLayout rootLayout = null;

    /**
     * The root size is taken from getWidth and getHeight in the constructor. Both are 0 if the
     * root has not been laid out yet, and then every derived size and offset is 0 too.
     */
    private int rootWidth = 0;
    private int rootHeight = 0;

    /**
     * Fraction of the root width used for the panel width, applied only when the orientation is
     * not portrait.
     */
    private final static float WIDTH_RATIO = 0.35f;
    /**
     * Fraction of the root height used for the panel height, applied only in portrait.
     */
    private final static float HEIGHT_RATIO = 0.65f;

    /**
     * Implemented by itemCallback and handed to MenuListenerBinder, which reports item commands
     * and log text through it.
     */
    interface MenuListener {
        void onMenuAction(CommandListener.Command action, Object data);
        void onLog(final String message);
    }

    /**
     * Receives every command and log line. logMessage, openMenu, closeMenu and the colour clicks
     * check it for null, but itemCallback.onMenuAction calls it directly.
     */
    private CommandListener menuCallback = null;
    /**
     * Told when the page closes and when an item asks for confirm mode; every use checks it for
     * null first.
     */
    private FloatingMenuController.MenuPageCallback menuListener = null;

    private Context context = null;

    private FrameLayout menuLayout = null;

    /**
     * Read once from the resources configuration. Portrait selects a slide up from the bottom, and
     * any other value selects a slide in from the left.
     */
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;

    private int menuWidth = 0;
    private int menuHeight = 0;

    /**
     * The start offsets are the closed, off-screen position, and the end offsets are the open
     * position. isMenuOpen treats any translation other than the start as open.
     */
    private int menuStartX = 0;
    private int menuEndX = 0;

    private int menuStartY = 0;
    private int menuEndY = 0;

    /**
     * Last command sent by an item or a colour swatch; it starts as MENU_DEFAULT. It is passed
     * along when the scale-and-drag or editor item requests confirm mode.
     */
    private CommandListener.Command currentAction = CommandListener.Command.MENU_DEFAULT;

    private MenuConfig menuConfig = null;

    private LinearLayout menuContentLayout = null;

    /**
     * Top-level rows in the order the init methods append them, which is also their order on
     * screen. findSwitchByAction searches this list.
     */
    private final ArrayList<MenuItemData> menuItems = new ArrayList<MenuItemData>();

    private MenuListenerBinder menuItemController = null;

    /**
     * Swatch that is currently scaled up; it is null until the first colour click.
     */
    private View selectedColorView = null;

    /**
     * The order matters here. context, orientation, config and the root size must be set before
     * initMenu reads them for sizing and item creation, and menuItemController must exist before
     * the init methods call initListener.
     */
    public MenuLayer(CommandListener cb, FloatingMenuController.MenuPageCallback l,
                     FrameLayout rootLayout, MenuConfig config) {

        super();

        menuCallback = cb;
        menuListener = l;

        this.rootLayout = rootLayout;

        context = rootLayout.getContext();

        orientation = context.getResources().getConfiguration().orientation;

        menuConfig = config;

        rootWidth = this.rootLayout.getWidth();
        rootHeight = this.rootLayout.getHeight();

        logMessage("MenuLayerPage() mRootLayoutWidth: " + rootWidth + ", mRootLayoutHeight: " + rootHeight);

        menuItemController = new MenuListenerBinder(itemCallback, this.context);

        initMenu();
    }

    /**
     * Forwards each item command to menuCallback and then stores it in currentAction. onLog drops
     * the message when there is no menuCallback.
     */
    private MenuListener itemCallback = new MenuListener() {
        @Override
        public void onMenuAction(CommandListener.Command code, Object data) {
            menuCallback.onCommand(code, data);
            currentAction = code;
        }

        @Override
        public void onLog(String msg) {
            if (menuCallback == null) {
                return;
            }
            else {
                menuCallback.onMessage(msg);
            }
        }
    };

    /**
     * One listener serves both open and close slides. onAnimationEnd acts only when isMenuOpen
     * reads the panel as back at its start offset, which normally happens only at the end of a
     * close.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private final Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // GONE takes the off-screen panel out of layout and touch handling. openMenu sets it
            // VISIBLE again before sliding it in.
            if (isMenuOpen() == false) {
                if (menuListener != null) {
                    menuListener.onMenuPageClose();
                }
                if (menuLayout != null) {
                    menuLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * The sizing steps run in this order because the landscape X start uses menuWidth and the
     * portrait Y end uses menuHeight.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void initMenuLayout() {

        initMenuLayerWidth();
        initMenuLayerHeight();
        initMenuLayerCoordinateX();
        initMenuLayerCoordinateY2();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(menuWidth, menuHeight);

        menuLayout = new FrameLayout(context);
        menuLayout.setLayoutParams(params);

        // The panel sits at the root's top-left, so these set translationX/Y to the start offsets.
        // isMenuOpen relies on that to read the menu as closed before any animation has run.
        menuLayout.setX(menuStartX);
        menuLayout.setY(menuStartY);

        // View.animate() returns the same animator for this view on every call. So this one
        // listener also covers the translations started later in openMenu and closeMenu.
        menuLayout.animate().setListener(animationListener);
        menuLayout.setVisibility(View.GONE);

        // The page is resolved by name through ResourceHelper. It is inflated against menuLayout
        // so it gets layout params from it, then attached explicitly with addView.
        int layoutId = ResourceHelper.getLayoutResId(context, "menu_page");

        View layout = LayoutInflater.from(context).inflate(layoutId,
                menuLayout, false);

        menuLayout.addView(layout);

        // This must come before initMenuTitleClose. That method looks the close button up through
        // rootLayout and finds nothing until the inflated page is attached.
        rootLayout.addView(menuLayout);

        // addMenuItemOnUI2 places the top-level rows in this list. If the page has no such id,
        // that method only logs and no rows appear.
        menuContentLayout = (LinearLayout)menuLayout
                .findViewById(ResourceHelper.getIdResId(context, "menu_content_list"));

        initMenuTitleClose();
    }

    private void initMenuLayerWidth() {

        // Landscape example: a 2000 by 1000 root gives 2000 * 0.35 = 700. Portrait uses the full
        // root width.
        menuWidth = (orientation == Configuration.ORIENTATION_PORTRAIT ? rootWidth : (int) (rootWidth * WIDTH_RATIO));

        logMessage("initMenuLayerWidth() mMenuWidth: " + menuWidth);
    }

    private void initMenuLayerHeight() {

        // Portrait example: a 1000 by 2000 root gives 2000 * 0.65 = 1300. Otherwise the panel
        // takes the full root height.
        menuHeight = (orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (rootHeight * HEIGHT_RATIO): rootHeight);

        logMessage("initMenuLayerHeight() mMenuHeight: " + menuHeight);
    }

    private void initMenuLayerCoordinateX() {

        // In landscape the panel starts one panel-width left of the root, fully hidden. For
        // example, width 700 gives a start of -700 and it slides to 0. In portrait X stays 0.
        menuStartX = (orientation == Configuration.ORIENTATION_PORTRAIT ? 0: -menuWidth);
        menuEndX = 0;

        logMessage("initMenuLayerCoordinateY() mMenuStartX: " + menuStartX + ", mMenuEndX: " + menuEndX);
    }

    private void initMenuLayerCoordinateY2() {

        // The portrait panel starts just below the root and ends with its bottom edge on the
        // root's bottom. Root height 2000 and panel height 1300 give a start of 2000 and an end of
        // 700.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            menuStartY = rootHeight;
            menuEndY = rootHeight - menuHeight;
        }
        else {
            // Landscape slides only horizontally, so both Y offsets are 0.
            menuStartY = 0;
            menuEndY = 0;
        }

        logMessage("initMenuLayerCoordinateY() mMenuStartY: " + menuStartY + ", mMenuEndY: " + menuEndY);
    }

    /**
     * Wires the page's close button to closeMenu. If the id is not found, it logs and returns, and
     * the menu then closes only through a root touch or a caller of closeMenu.
     */
    private void initMenuTitleClose() {

        logMessage("initMenuTitleClose()");

        final String menuItemId = "menu_title_close";

        ImageView menuItem = (ImageView) rootLayout
                .findViewById(ResourceHelper.getIdResId(context, menuItemId));

        if (menuItem == null) {
            logMessage("initMenuItemLiveStream() menuItem is null");
            return;
        }

        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    /**
     * Builds a switch row with one scanner sub-item. This row reads its icon and label through the
     * R class, not through ResourceHelper.
     */
    private void initRemoteControllerClient() {

        logMessage("initRemoteControllerClient()");

        if (menuConfig.remoteControllerClientEnabled) {

            MenuItemData subMenu = null;

            MenuItemData data = new MenuItemData();
            data.subItems = new ArrayList<MenuItemData>();
            data.uiType = MenuItemData.UiType.SWITCH;
            // depth holds a drawable resource id, which addMenuItemOnUI2 and addSubMenuItemOnUI2
            // pass to setImageResource.
            data.depth = R.drawable.ic_menu_remote_controller;
            data.label = context.getResources().
                    getString(R.string.menu_remote_controller_client);
            data.onEvent = CommandListener.Command.REMOTE_CONTROLLER_ON;
            data.offEvent = CommandListener.Command.REMOTE_CONTROLLER_OFF;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            // With hasSubMenu false, the scanner sub-row is shown whatever the switch starts at,
            // following the visibility rule in addSubMenuItemOnUI2.
            data.hasSubMenu = false;

            // subMenu is the same object as data, so the scanner is added to this row's own
            // subItems list.
            subMenu = data;

            addRemoteControllerScanner(subMenu);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initLiveStream() {

        logMessage("initLiveStream()");

        if (menuConfig.liveStreamEnabled) {

            // No subItems list is created, so addSubMenuItemOnUI2 only logs for this row and adds
            // no sub-rows. The same holds for every top-level row except the remote controller
            // client and the virtual controller.
            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.SWITCH;
            data.depth = ResourceHelper.getDrawableResId(context, "ic_menu_stream");
            data.label = ResourceHelper.getString(context, "menu_stream");
            data.onEvent = CommandListener.Command.LIVE_STREAM_ON;
            data.offEvent = CommandListener.Command.LIVE_STREAM_OFF;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initMultiplay() {

        logMessage("initMultiplay()");

        // Gated by multiplayEnabled. The row has only an onEvent, so findSwitchByAction matches it
        // only on MULTIPLAY_CHAT_ON.
        if (menuConfig.multiplayEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.depth = ResourceHelper.getDrawableResId(context, "ic_menu_multiplay_message");
            data.label = ResourceHelper.getString(context, "menu_multiplay_chat");
            data.onEvent = CommandListener.Command.MULTIPLAY_CHAT_ON;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initVirtualController() {

        logMessage("initVirtualController()");

        if (menuConfig.virtualControllerEnabled) {

            MenuItemData data = new MenuItemData();
            data.subItems = new ArrayList<MenuItemData>();
            data.uiType = MenuItemData.UiType.SWITCH;
            data.depth = ResourceHelper.getDrawableResId(context, "ic_menu_virtual_controller");
            data.label = ResourceHelper.getString(context, "menu_virtual_controller");
            // The starting switch state comes from a boolean resource. It also decides whether the
            // sub-rows start hidden in addSubMenuItemOnUI2.
            data.checked = ResourceHelper.getBooleanResource(context,
                    "menu_item_switch_checked_virtual_controller");
            data.onEvent = CommandListener.Command.VIRTUAL_CONTROLLER_ON;
            data.offEvent = CommandListener.Command.VIRTUAL_CONTROLLER_OFF;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            // Each helper checks its own config flag. The order here is the sub-row order:
            // feedback, colour, alpha, edit, reset.
            addVirtualControllerFeedbackItem(data);
            addVirtualControllerColorItem(data);
            addVirtualControllerAlphaItem(data);
            addVirtualControllerEditItem(data);
            addVirtualControllerResetItem(data);

            // initListener runs after the sub-items are attached to data.subItems.
            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initScaleAndDrag() {

        logMessage("initScaleAndDrag()");

        // Gated by scaleAndDragEnabled; this is a plain row with only an onEvent.
        if (menuConfig.scaleAndDragEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.depth = ResourceHelper.getDrawableResId(context, "ic_menu_scale_and_drag");
            data.label = ResourceHelper.getString(context, "menu_scale_and_drag");
            data.onEvent = CommandListener.Command.SCALE_AND_DRAG_ON;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            // Uses initListener so that turning this on also asks the page to enter confirm mode.
            // It passes the last recorded currentAction.
            menuItemController.initListener(data, new MenuListenerBinder.MenuItemCallback() {
                @Override
                public void onOn() {
                    if (menuListener != null) {
                        menuListener.onMenuPageModeChange(FloatingMenuController.MenuPageCallback.FunctionMode.FUNCTION_MODE_CONFIRM,
                                currentAction);
                    }
                }

                @Override
                public void onOff() {

                }
            });

            menuItems.add(data);
        }
    }

    private void initAudioText() {

        logMessage("initAudioText()");

        // Gated by audioTestEnabled. No depth is set, so the icon uses whatever MenuItemData
        // starts with for that field.
        if (menuConfig.audioTestEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.label = ResourceHelper.getString(context, "menu_audio_test");
            data.onEvent = CommandListener.Command.AUDIO_TEST;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initQuitGame() {

        logMessage("initQuitGame()");

        // Gated by quitGameEnabled. initMenuItem calls this last, so this row sits at the bottom
        // of the list.
        if (menuConfig.quitGameEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.depth = ResourceHelper.getDrawableResId(context, "ic_menu_quit");
            data.label = ResourceHelper.getString(context, "menu_quit_game");
            data.onEvent = CommandListener.Command.QUIT_GAME;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initClockSync() {

        logMessage("initClockSync()");

        // Gated by clockSyncEnabled; no icon id is set, like the audio test row.
        if (menuConfig.clockSyncEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.label = ResourceHelper.getString(context, "menu_clock_sync");
            data.onEvent = CommandListener.Command.CLOCK_SYNC;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initUserGuide() {

        logMessage("initUserGuide()");

        // Gated by userGuideEnabled; no icon id is set.
        if (menuConfig.userGuideEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.label = ResourceHelper.getString(context, "menu_user_guide");
            data.onEvent = CommandListener.Command.USER_GUIDE;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    private void initRemoteControllerHost() {

        logMessage("initRemoteControllerHost()");

        // Gated by remoteControllerHostEnabled. It is separate from the client row and has no
        // sub-items.
        if (menuConfig.remoteControllerHostEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.label = ResourceHelper.getString(context, "menu_remote_controller_host");
            data.onEvent = CommandListener.Command.REMOTE_CONTROLLER_HOST;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    /**
     * Added unconditionally, unlike the virtual controller sub-items, which each check a config
     * flag. It reuses the parent's icon and inflates with inflateSubItem to get the sub-row
     * layout.
     */
    private void addRemoteControllerScanner(MenuItemData parent) {

        MenuItemData data = new MenuItemData();
        data.uiType = MenuItemData.UiType.DEFAULT;
        data.depth = parent.depth;
        data.label = context.getResources().
                getString(R.string.menu_remote_controller_client_scanner);
        data.onEvent = CommandListener.Command.REMOTE_CONTROLLER_SCANNER;
        data.layout = MenuItemInflater.inflateSubItem(data.uiType, menuLayout);

        menuItemController.initListener(data);

        parent.subItems.add(data);
    }

    /**
     * Searches only inside the item's own row layout. findViewById returns null when the row has
     * no view with that id.
     */
    private Switch findSwitchView(MenuItemData item) {
        return (Switch)item.layout.findViewById(R.id.menu_item_switch);
    }

    private void addVirtualControllerFeedbackItem(MenuItemData parent) {

        // Switch sub-row whose starting state also comes from a boolean resource.
        if (menuConfig.touchFeedbackEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.SWITCH;
            data.depth = parent.depth;
            data.label = ResourceHelper.getString(context, "menu_virtual_controller_feedback");
            data.checked = ResourceHelper.getBooleanResource(context,
                    "menu_item_switch_checked_virtual_controller_feedback");
            data.onEvent = CommandListener.Command.TOUCH_FEEDBACK_ON;
            data.offEvent = CommandListener.Command.TOUCH_FEEDBACK_OFF;
            data.layout = MenuItemInflater.inflateSubItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            parent.subItems.add(data);
        }
    }

    /**
     * A CUSTOM row with no initListener call. Its only actions come from the swatch click handlers
     * that initVirtualControllerColorUI2 attaches.
     */
    private void addVirtualControllerColorItem(MenuItemData parent) {

        if (menuConfig.virtualControllerColorEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.CUSTOM;
            data.depth = parent.depth;
            data.label = ResourceHelper.getString(context, "menu_virtual_controller_color");
            data.onEvent = CommandListener.Command.VIRTUAL_CONTROLLER_COLOR;

            data.layout = MenuItemInflater.inflateSubItem(data.uiType, menuLayout);

            // The swatch grid is inflated against the row for layout params, then inserted into
            // the row's menu_item_custom_section frame.
            ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(
                    context).inflate(ResourceHelper.getLayoutResId(context,
                    "menu_sub_item_custom_virtual_controller_color"), data.layout, false);

            initVirtualControllerColorUI2(view);

            FrameLayout section = (FrameLayout)data.layout.findViewById(
                    ResourceHelper.getIdResId(context, "menu_item_custom_section"));

            section.addView(view);

            parent.subItems.add(data);
        }
    }

    private void addVirtualControllerAlphaItem(MenuItemData parent) {

        // SEEKBAR sub-row with only an onEvent. How values are read from the bar is left to
        // MenuListenerBinder.initListener.
        if (menuConfig.virtualControllerAlphaEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.SEEKBAR;
            data.depth = parent.depth;
            data.label = ResourceHelper.getString(context, "menu_virtual_controller_alpha");
            data.onEvent = CommandListener.Command.VIRTUAL_CONTROLLER_ALPHA;
            data.layout = MenuItemInflater.inflateSubItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            parent.subItems.add(data);
        }
    }

    private void addVirtualControllerEditItem(MenuItemData parent) {

        if (menuConfig.virtualControllerEditEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.depth = parent.depth;
            data.label = ResourceHelper.getString(context, "menu_virtual_controller_edit");
            data.onEvent = CommandListener.Command.EDITOR_MODE_ON;
            data.layout = MenuItemInflater.inflateSubItem(data.uiType, menuLayout);

            // Same confirm-mode request as the scale-and-drag row, passing the recorded
            // currentAction.
            menuItemController.initListener(data, new MenuListenerBinder.MenuItemCallback() {
                @Override
                public void onOn() {
                    if (menuListener != null) {
                        menuListener.onMenuPageModeChange(FloatingMenuController.MenuPageCallback.FunctionMode.FUNCTION_MODE_CONFIRM,
                                currentAction);
                    }
                }

                @Override
                public void onOff() {

                }
            });

            parent.subItems.add(data);
        }
    }

    private void addVirtualControllerResetItem(MenuItemData parent) {

        // Plain sub-row that sends VIRTUAL_CONTROLLER_RESET_POSITION when used.
        if (menuConfig.virtualControllerResetEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.depth = parent.depth;
            data.label = ResourceHelper.getString(context, "menu_virtual_controller_reset");
            data.onEvent = CommandListener.Command.VIRTUAL_CONTROLLER_RESET_POSITION;
            data.layout = MenuItemInflater.inflateSubItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            parent.subItems.add(data);
        }
    }

    /**
     * Fills each sub-item's icon and label, then appends its row to the parent's sub-item
     * container in subItems order. A missing content list, subItems list or container stops the
     * method with one log line.
     */
    private void addSubMenuItemOnUI2(MenuItemData parent) {

        String errMsg = "";

        logMessage("addSubMenuItemOnUI()");

        if (menuContentLayout == null) {
            errMsg = "addSubMenuItemOnUI() error, mMenuLayoutContent is null";
        }
        else {

            ArrayList<MenuItemData> subData = parent.subItems;

            LinearLayout subItemLayout = parent.getSubItemLayout();

            if (subData == null) {
                errMsg = "addSubMenuItemOnUI() subData is null";
            }
            else if (subItemLayout == null) {
                errMsg = "addSubMenuItemOnUI() subItemLayout is null";
            }
            else {

                for (MenuItemData data : subData) {

                    ViewGroup layout = data.layout;

                    ImageView iconView = (ImageView)layout.findViewById(
                            ResourceHelper.getIdResId(context, "menu_item_icon"));

                    TextView textView = (TextView)layout.findViewById(
                            ResourceHelper.getIdResId(context, "menu_item_text"));

                    iconView.setImageResource(data.depth);
                    textView.setText(data.label);

                    subItemLayout.addView(layout);
                }

                // Sub-rows are hidden only when the parent starts unchecked and declares a sub
                // menu. For example, checked false with hasSubMenu true gives GONE, and every
                // other combination gives VISIBLE.
                int visibility = (parent.checked == false && parent.hasSubMenu == true) ?
                        View.GONE : View.VISIBLE;

                subItemLayout.setVisibility(visibility);
            }
        }

        if (errMsg != "") {
            logMessage(errMsg);
        }
    }

    /**
     * Each top-level row gets its icon and label, then its sub-rows, and only then is it added to
     * menuContentLayout, in menuItems order.
     */
    private void addMenuItemOnUI2() {

        String errMsg = "";

        logMessage("addMenuItemOnUI()");

        if (menuContentLayout == null) {
            errMsg = "addMenuItemOnUI() error, mMenuLayoutContent is null";
        }
        else {

            for (MenuItemData data : menuItems) {

                ViewGroup layout = data.layout;

                ImageView iconView = (ImageView)layout.findViewById(
                        ResourceHelper.getIdResId(context, "menu_item_icon"));

                TextView textView = (TextView)layout.findViewById(
                        ResourceHelper.getIdResId(context, "menu_item_text"));

                iconView.setImageResource(data.depth);
                textView.setText(data.label);

                // Runs for every row, including those without subItems, which only produce a log
                // line there.
                addSubMenuItemOnUI2(data);

                menuContentLayout.addView(data.layout);
            }
        }

        if (errMsg != "") {
            logMessage(errMsg);
        }
    }

    /**
     * Gated by keyboardEnabled; a plain row that sends KEYBOARD_ON.
     */
    private void initKeyboard() {

        logMessage("initKeyboard()");

        if (menuConfig.keyboardEnabled) {

            MenuItemData data = new MenuItemData();
            data.uiType = MenuItemData.UiType.DEFAULT;
            data.depth = ResourceHelper.getDrawableResId(context, "ic_menu_keyboard");
            data.label = ResourceHelper.getString(context, "menu_keyboard");
            data.onEvent = CommandListener.Command.KEYBOARD_ON;
            data.layout = MenuItemInflater.inflateItem(data.uiType, menuLayout);

            menuItemController.initListener(data);

            menuItems.add(data);
        }
    }

    /**
     * Starts the scale-up animation on the tapped swatch and the scale-down animation on the
     * previous selection, if any, then records the tapped swatch as selected.
     */
    private void selectColorView(View view) {

        logMessage("scaleVirtualControllerColorView()");

        Animation anim = ResourceHelper.loadAnimation(context, "menu_sub_item_virtual_controller_color_scale_up");

        view.startAnimation(anim);

        if (selectedColorView != null) {

            logMessage("scaleVirtualControllerColorView() scale down previous virtual controller color view");

            anim = ResourceHelper.loadAnimation(context, "menu_sub_item_virtual_controller_color_scale_down");

            selectedColorView.startAnimation(anim);
        }

        selectedColorView = view;
    }

    /**
     * The two arrays pair up by index: colorStrings[i] names the colour resource for the swatch
     * whose view id is colorIds[i]. A new colour needs an entry at the same index in both arrays.
     */
    private void initVirtualControllerColorUI2(ConstraintLayout view) {

        logMessage("initVirtualControllerColorUI()");

        final String[] colorStrings = {
                "virtual_controller_color_white",
                "virtual_controller_color_red",
                "virtual_controller_color_yellow",
                "virtual_controller_color_black",
                "virtual_controller_color_blue",
        };

        final String[] colorIds = {
                "menu_item_virtual_controller_color_white",
                "menu_item_virtual_controller_color_red",
                "menu_item_virtual_controller_color_yellow",
                "menu_item_virtual_controller_color_black",
                "menu_item_virtual_controller_color_blue",
        };

        for (int i = 0; i < colorStrings.length; i++) {

            int colorId = ResourceHelper.getColorResId(context, colorStrings[i]);

            final String menuItemId = colorIds[i];

            final ImageView menuItemView = (ImageView) view.findViewById(ResourceHelper.getIdResId(context, menuItemId));

            // A swatch id missing from the inflated grid is logged and skipped, and the other
            // swatches are still set up.
            if (menuItemView == null) {
                logMessage("initVirtualControllerColorUI() menuItem is null, menuItemId: " + menuItemId);
                continue;
            }

            // The cast requires each swatch's image to be a GradientDrawable. Its fill is replaced
            // with the resolved colour.
            GradientDrawable background = (GradientDrawable) menuItemView.getDrawable();
            final int color = context.getResources().getColor(colorId);
            background.setColor(color);

            menuItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (menuCallback == null) {
                        logMessage(menuItemId + ".onClick() mMenuLayerCb is null");
                    }
                    else {

                        logMessage(menuItemId + ".onClick()");

                        // Masks off alpha and prints six upper-case hex digits. For example,
                        // 0xFFFF0000 gives "#FF0000" and 0xFF0000FF gives "#0000FF".
                        String strColor = String.format("#%06X", (0xFFFFFF & color));
                        menuCallback.onCommand(CommandListener.Command.VIRTUAL_CONTROLLER_COLOR,
                                strColor);

                        // currentAction is recorded here directly, because swatch clicks bypass
                        // itemCallback.
                        currentAction = CommandListener.Command.VIRTUAL_CONTROLLER_COLOR;

                        selectColorView(view);
                    }
                }
            });
        }
    }

    /**
     * The call order fixes the order of menuItems and so the on-screen row order. Each init method
     * adds nothing when its config flag is off.
     */
    private void initMenuItem() {

        logMessage("initMenuItem()");

        initRemoteControllerClient();
        initLiveStream();
        initMultiplay();
        initVirtualController();
        initKeyboard();
        initScaleAndDrag();
        initAudioText();
        initClockSync();
        initUserGuide();
        initRemoteControllerHost();
        initQuitGame();
    }

    /**
     * The layout must be built first: items inflate against menuLayout, and addMenuItemOnUI2 needs
     * menuContentLayout.
     */
    private void initMenu() {

        logMessage("initMenu()");

        initMenuLayout();

        initMenuItem();

        addMenuItemOnUI2();

        // A touch-down anywhere on the root while the panel is open closes it and consumes that
        // event. Every other event returns false, so it passes on to other handlers.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                boolean ret = false;

                if ((isMenuOpen() == true) && (motionEvent.getAction() == MotionEvent.ACTION_DOWN)) {

                    logMessage("mRootLayout.onTouch() menu is opened, close menu and hold touch event");

                    closeMenu();
                    ret = true;
                }
                else {
                    logMessage("mRootLayout.onTouch() menu is close, send touch event to next layout");
                }
                return ret;
            }
        });
    }

    /**
     * Slides the panel back toward its start offset. Calling it while already closed still sends
     * MENU_MINIMUM.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void closeMenu() {

        if (menuLayout == null) {
            logMessage("closeMenu() mMenuLayout is null");
        }
        else {

            logMessage("closeMenu()");

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Animates translation back to the start offset that isMenuOpen compares against.
                menuLayout.animate().translationY(menuStartY);
            }
            else {
                menuLayout.animate().translationX(menuStartX);
            }

            // MENU_MINIMUM is sent as soon as the slide starts. onMenuPageClose comes later, from
            // the animation end.
            if (menuCallback != null) {
                menuCallback.onCommand(CommandListener.Command.MENU_MINIMUM, null);
            }
        }
    }

    /**
     * VISIBLE is set before the slide so the panel is drawn as it moves in. MENU_MAXIMUM is sent
     * immediately, not when the animation ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void openMenu() {

        if (menuLayout == null) {
            logMessage("openMenu() mMenuLayout is null");
        }
        else {

            logMessage("openMenu()");

            menuLayout.setVisibility(View.VISIBLE);

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                menuLayout.animate().translationY(menuEndY);
            }
            else {
                menuLayout.animate().translationX(menuEndX);
            }

            if (menuCallback != null) {
                menuCallback.onCommand(CommandListener.Command.MENU_MAXIMUM, null);
            }
        }
    }

    /**
     * Open means the translation differs from the start offset, so a panel still mid-slide in
     * either direction counts as open. If the start and end are equal, for example when menuWidth
     * 0 gives startX 0 in landscape, the panel always reads as closed and the end listener hides
     * it even after an open.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean isMenuOpen() {

        boolean ret = false;

        if (menuLayout == null) {
            logMessage("isMenuOpen() mMenuLayout is null");
        }
        else {

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ret = (menuLayout.getTranslationY() == menuStartY) ? false : true;
            }
            else {
                ret = (menuLayout.getTranslationX() == menuStartX) ? false : true;
            }

            logMessage((ret == true ? "isMenuOpen() true" : "isMenuOpen() false"));
        }

        return ret;
    }

    /**
     * Scans menuItems in order and checks a row's own onEvent and offEvent before its sub-items;
     * the first match ends the search. For example, TOUCH_FEEDBACK_OFF reaches the feedback
     * sub-row under the virtual controller. It returns null when nothing matches or when the
     * matched row has no switch view.
     */
    public Switch findSwitchByAction(final CommandListener.Command action) {

        Switch view = null;

        for (MenuItemData data : menuItems) {

            MenuItemData targetData = null;

            if ((data.onEvent == action) || (data.offEvent == action)) {
                targetData = data;
            }
            else if (data.subItems != null) {

                for (MenuItemData subData : data.subItems) {
                    if ((subData.onEvent == action) || (subData.offEvent == action)) {
                        targetData = subData;
                        break;
                    }
                }
            }

            if (targetData != null) {
                view = findSwitchView(targetData);
                break;
            }
        }

        return view;
    }

    /**
     * Every diagnostic in this class passes through here and is dropped when there is no
     * menuCallback.
     */
    private void logMessage(final String message) {

        if (menuCallback == null) {
            return;
        }

        menuCallback.onMessage(message);
    }
}
