/*
 * Places a floating icon over the game's FrameLayout and uses it to open and close a MenuLayer
 * page. The constructor only registers a global-layout listener; once the layout has a non-zero
 * size, that listener builds the icon in the default or custom style and creates the MenuLayer
 * with pageCallback. The icon's click, long-click and touch listeners share the functionMode,
 * dragEnabled and currentEvent fields. A long press enables dragging and the release snaps the
 * icon to a side edge, while in confirm mode a click sends the reverse of the last mode-change
 * command to the host. Until layout completes, settingIcon and menuPage are null, and the public
 * methods check for that.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import com.melvaRel.GameCloud.command.CommandListener;
import com.melvaRel.GameCloud.command.CommandListener.Command;
import com.melvaRel.GameCloud.command.GameMenuBase;
import com.melvaRel.GameCloud.command.MenuConfig;

/**
 * Description:
 * (1) 透過 MenuLayer 載入選單layer
 * (2) 在遊戲畫面中新增一個圖示，透過圖示開關控制選單layer
 * 備註1：圖示上層是rootView，下層是 MenuLayer
 */

public class FloatingMenuController extends GameMenuBase {
    // region Declaration
    // params
    private static final float ICON_BG_SCALE = 1.25f; // 選單圖背景的縮放比例
    private static final String TAG = MenuLayer.class.getSimpleName();

    // View Components
    private final Context context;              // rootLayout 的 Context
    private final FrameLayout rootLayout;       // 選單圖父層，大小等於遊戲視窗
    private ImageView settingIcon;              // 選單設定圖
    private MenuLayer menuPage;         // 選單頁面(由父層 rootLayout 來建立)

    // Configurations
    private final MenuConfig menuEventHandler;  // 事件處理/發送者
    /**
     * Read by the listeners for every image swap and for the draggable check, so both constructors
     * set it before waitForLayout.
     */
    private final MenuIconStyle iconStyle;      // 選單設定圖樣式
    private final boolean hasCustomStyle;       // 是否有自定義選單設定圖

    // states
    private int rootLayoutWidth = 0;
    private int rootLayoutHeight = 0;
    /**
     * Set only in initDefaultSettingIcon, and used as the icon height when clamping the bottom
     * edge in setMenuSettingIconPosition.
     */
    private int iconBackgroundSize = 0;     // 選單設定圖含背景的尺寸
    /**
     * Turned on by a long press when the style allows it, and off on the next touch release, which
     * also triggers the edge snap.
     */
    private boolean dragEnabled = false;    // 是否允許 拖曳 遊戲畫面中的 選單設定圖

    /**
     * 選單編輯模式
     * FUNCTION_MODE_DEFAULT: 選單圖有自己的功能
     * FUNCTION_MODE_CONFIRM: 選單圖可確定 (或取消) 選單頁面
     */
    private MenuPageCallback.FunctionMode functionMode = MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT;

    // PublicInfo
    private final CommandListener host;   // 事件回調與日誌輸出

    /**
     * 選單頁面對host回調的介面
     * 包含回調 1.選單頁面關閉、2.選單頁面模式切換
     */
    interface MenuPageCallback {

        // 當選單頁面關閉時
        void onMenuPageClose();

        /**
         * 選單圖可設定的模式
         * FUNCTION_MODE_DEFAULT: 選單圖能控制選單頁面
         * FUNCTION_MODE_CONFIRM: 選單圖能關閉選單頁面
         */
        enum FunctionMode {
            FUNCTION_MODE_DEFAULT,
            FUNCTION_MODE_CONFIRM
        }

        /**
         * 當選單頁面模式變更時 (透過兩個參數來作決策功能)
         */
        void onMenuPageModeChange(FunctionMode toFunctionMode, Command fromEvent);
    }

    /**
     *  新增 選單圖 "設定圖" 在螢幕上
     */
    private void initSettingIconCustom(MenuIconStyle style) {
        logMessage("initMenuSettingIcon() with custom menuIcon");

        // Custom style: size, gravity and margins come straight from the style, and no padding or
        // background is set, unlike the default icon.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(style.width, style.height);
        params.gravity = style.gravity;
        params.topMargin = style.topMargin;
        params.bottomMargin = style.bottomMargin;
        params.leftMargin = style.leftMargin;
        params.rightMargin = style.rightMargin;

        settingIcon = new ImageView(context);
        // Called before the view is laid out, while its left and top are still 0, so translation
        // stays 0 and the first position comes from gravity and margins.
        settingIcon.setX(0);
        settingIcon.setY(0);
        settingIcon.setLayoutParams(params);
        settingIcon.setImageResource(style.defaultIcon);
        settingIcon.setVisibility(View.VISIBLE);
        settingIcon.setFocusable(false);
        // initDefaultSettingIcon attaches the same three listeners, so both icon styles behave
        // alike for click, long press and drag.
        settingIcon.setOnLongClickListener(longClickListener);
        settingIcon.setOnTouchListener(touchListener);
        settingIcon.setOnClickListener(clickListener);

        // As a child of the game's FrameLayout, the icon gets its gravity and margins applied by
        // that FrameLayout.
        rootLayout.addView(settingIcon);
    }

    /**
     * Forwards to host.onMessage, and drops the message when no host was supplied.
     */
    private void logMessage(String message) {
        CommandListener cb = host;
        if (cb == null) {
            return;
        }

        cb.onMessage(message);
    }

    /**
     *  提供給MenuLayer的回調介面
     **/
    private final MenuPageCallback pageCallback = new MenuPageCallback() {

        @Override
        public void onMenuPageClose() {
            logMessage("onMenuPageClose()");
            // The page reports it has closed, so the icon, which maximize made invisible, is shown
            // again.
            settingIcon.setVisibility(View.VISIBLE);
        }

        /**
         * 當選單頁面開關狀態改變時
         * @param toFunctionMode 輸入功能模式，如 FUNCTION_MODE_DEFAULT
         * @param fromEvent 輸入事件，如 EDITOR_MODE_ON
         */
        @Override
        public void onMenuPageModeChange(FunctionMode toFunctionMode, Command fromEvent) {
            logMessage("onMenuPageModeChange() functionMode: " + toFunctionMode +
                    ", event: " + fromEvent);

            // Worked path: MenuLayer calls with CONFIRM and EDITOR_MODE_ON. The icon shows
            // confirmIcon, the page closes and currentEvent becomes EDITOR_MODE_ON, so the next
            // icon click sends EDITOR_MODE_OFF.
            if (toFunctionMode == FunctionMode.FUNCTION_MODE_DEFAULT) {
                functionMode = toFunctionMode;
                settingIcon.setImageResource(iconStyle.defaultIcon);
            } else if (toFunctionMode == FunctionMode.FUNCTION_MODE_CONFIRM) {
                // Confirm mode: the page is closed so the game is visible, and the icon turns into
                // a confirm button that clickListener handles.
                functionMode = toFunctionMode;
                settingIcon.setImageResource(iconStyle.confirmIcon);

                // 關閉選單頁面
                minimize();
            } else {
                // An unknown mode leaves functionMode and the icon image unchanged.
                logMessage("setFunctionMode() error, functionMode: " + toFunctionMode);
            }

            // Recorded even for an unrecognized mode; getEventOnConfirmMode reads it on the next
            // confirm click.
            currentEvent = fromEvent;
        }
    };

    /**
     * 長選的觸發事件，提供給layout的OnLongClickListener
     * 長選: 可拖曳移動 選單設定圖的位置
     */
    // region Touch Event Management
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            // 是否允許可拖曳 選單設定圖的位置
            if (iconStyle.draggable)
                dragEnabled = true;

            logMessage("mMenuSettingIcon.onLongClick() triggered, isMenuSettingIconCanDrag set to true");
            // Returning true consumes the long press, so no click fires when the finger lifts
            // after it.
            return true;
        }
    };

    /**
     * 觸碰的事件，提供給layout的OnTouchListener
     * 功能：拖曳移動 選單設定圖的位置
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            logMessage("mMenuSettingIcon.onTouch() triggered");

            // 如果 允許拖曳設定圖位置
            if (dragEnabled && settingIcon != null) {
                // 如果 觸碰事件是 按下或移動
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 將選單設定圖 移動到 觸碰的位置
                    logMessage("mMenuSettingIcon.onTouch() drag is enable, current touch event is down, move mMenuSettingIcon by user touch position");
                    // Raw coordinates are screen-relative; the icon's top-left corner, not its
                    // centre, is put at the finger.
                    settingIcon.setX(event.getRawX());
                    settingIcon.setY(event.getRawY());
                }
                // 否則，觸碰事件是 鬆開按鍵或結束觸控
                else {
                    // 停止拖曳
                    logMessage("mMenuSettingIcon.onTouch() drag is enable, current touch event is up, move mMenuSettingIcon to edge of screen");
                    // Any other action, such as up or cancel, ends the drag; the flag is cleared
                    // so later touches go back to normal handling.
                    dragEnabled = false;

                    // 自動將選單設定圖移動到最靠近 遊戲畫面邊緣
                    setMenuSettingIconPosition();
                }
                // Consuming every event while dragging keeps the release from counting as a click
                // that would toggle the menu.
                return true;
            } else if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT) {
                // Default mode only: the icon shows pressedIcon while held and defaultIcon on
                // release; confirm mode leaves the confirm image alone.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    settingIcon.setImageResource(iconStyle.pressedIcon);
                    logMessage("mMenuSettingIcon.onTouch() triggered, touch event down would be ignore");
                } else {
                    settingIcon.setImageResource(iconStyle.defaultIcon);
                }
            }
            // Returning false lets the view's own touch handling go on to detect clicks and long
            // presses.
            return false;
        }
    };

    /**
     * 取得確認模式下要送出的選單事件
     * @return 選單事件
     */
    private Command getEventOnConfirmMode() {
        logMessage("getEventOnConfirmMode() mCurrentEvent: " + currentEvent);

        // Maps the last mode-on command to its matching off command; anything else, including the
        // initial MENU_DEFAULT, yields MENU_DEFAULT.
        switch (currentEvent) {
            // 如果是 編輯模式開啟，改成 關閉編輯模式
            case EDITOR_MODE_ON:
                return Command.EDITOR_MODE_OFF;

            // 如果是 啟動拖曳縮放模式，改成 關閉拖曳縮放模式
            case SCALE_AND_DRAG_ON:
                return Command.SCALE_AND_DRAG_OFF;

            default:
                return Command.MENU_DEFAULT;
        }
    }

    /**
     * Default mode toggles the page by its open state. Confirm mode sends the closing command to
     * the host and returns to default mode without reopening the page.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        /**
         * 點擊時的事件，提供給layout的OnClickListener
         */
        @Override
        public void onClick(View v) {

            // 如果選單編輯模式為 FUNCTION_MODE_DEFAULT
            if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT) {
                // 如果 選單已開啟
                if (menuPage != null && menuPage.isMenuOpen())

                    // 關閉選單頁面
                    minimize();
                else
                    // 開啟選單頁面
                    maximize();
            }

            // 否則，如果 選單編輯模式為確認時
            else if (functionMode == MenuPageCallback.FunctionMode.FUNCTION_MODE_CONFIRM) {

                logMessage("mMenuSettingIcon.onTouch() function mode is confirm mode, switch back to default");

                // 設定圖示改為預設值
                settingIcon.setImageResource(iconStyle.defaultIcon);

                // 取得最新的選單事件
                Command event = getEventOnConfirmMode();

                // 執行選單處理器回調的 onEvent
                if (host == null) {
                    // Without a host the command is dropped, but the mode still returns to default
                    // below.
                    logMessage("menu_item_quit_game onClick() mMenuLayerCb is null");
                }
                else {
                    // The second argument is null because these commands carry no value.
                    host.onCommand(event, null);
                }

                // 更新目前的模式為預設值
                functionMode = MenuPageCallback.FunctionMode.FUNCTION_MODE_DEFAULT;
            }
        }
    };

    // 目前的選單事件
    private Command currentEvent = Command.MENU_DEFAULT;

    // 等待遊戲畫面(rootLayout)載入完成，再新建遊戲選單(包括menuPage和menuIcon)
    private void waitForLayout() {

        // The global-layout listener may run many times. Each run before the layout has a size
        // returns early, and the listener removes itself before building, so the icon and
        // MenuLayer are created at most once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // 此函數為，當遊戲畫面layout 改變時呼叫
            @Override
            public void onGlobalLayout() {

                // 如果 ViewTreeObserver有效，則嘗試新建遊戲選單
                if (rootLayout.getViewTreeObserver().isAlive()) {
                    // Exceptions while building are only logged, so they don't escape the layout
                    // pass; settingIcon or menuPage may then stay null.
                    try {
                        // 更新 遊戲畫面layout的尺寸
                        rootLayoutWidth = rootLayout.getWidth();
                        rootLayoutHeight = rootLayout.getHeight();

                        // [Debug] 遊戲畫面layout的尺寸
                        logMessage("MenuLayer() mRootLayoutWidth: " + rootLayoutWidth +
                                ", mRootLayoutHeight: " + rootLayoutHeight);

                        // 如果 遊戲畫面layout的寬度或高度其中之一為0，則不建選單圖示
                        if (rootLayoutWidth == 0 || rootLayoutHeight == 0) {
                            logMessage("MenuLayer() currently cannot get size of layout, " +
                                    "just wait for next onGlobalLayout() been called");
                            // The listener stays registered, so a later layout pass with a real
                            // size tries again.
                            return;
                        }

                        // 移除 GlobalLayout的監聽器
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        /*********根據條件，新增 選單圖，並增加監聽器*********/
                        if (hasCustomStyle)
                            initSettingIconCustom(iconStyle);
                        else
                            initDefaultSettingIcon();

                        /************ 根據選單控制器的設定檔，設定選單項目內容 *************/
                        menuPage = new MenuLayer(host, pageCallback, rootLayout, menuEventHandler);
                    } catch (Exception e) {
                        logMessage("MenuLayer() exception: " + e);
                    }
                }
            }
        });
    }

    /**
     * Default-style constructor: a fresh MenuIconStyle and the built-in circular icon. Fields are
     * set before waitForLayout because its listener reads them.
     */
    public FloatingMenuController(CommandListener host,
                                  FrameLayout rootLayout,
                                  MenuConfig menuEventHandler) {

        super(host, rootLayout);
        this.host = host;
        this.rootLayout = rootLayout;
        this.context = rootLayout.getContext();
        this.menuEventHandler = menuEventHandler;
        this.iconStyle = new MenuIconStyle();
        this.hasCustomStyle = false;
        waitForLayout();
    }

    /**
     * Custom-style constructor: the given style sets the icon's size, gravity and margins, and its
     * draggable flag gates long-press dragging.
     */
    public FloatingMenuController(CommandListener host,
                                  FrameLayout rootLayout,
                                  MenuConfig menuEventHandler,
                                  MenuIconStyle style) {

        super(host, rootLayout);
        this.host = host;
        this.rootLayout = rootLayout;
        this.context = rootLayout.getContext();
        this.menuEventHandler = menuEventHandler;
        this.iconStyle = style;
        this.hasCustomStyle = true;
        waitForLayout();
    }

    /**
     * The size comes from the menu_setting_icon_size dimension, looked up by name. Example: 48 px
     * gives a 60 px square view with 6 px padding on each side, so the icon sits inside the
     * circular background.
     */
    private void initDefaultSettingIcon() {
        logMessage("initMenuSettingIcon()");

        // 設定圖的尺寸
        int iconSize = (int) context.getResources().getDimension(
                ResourceHelper.getDimenResId(context, "menu_setting_icon_size"));

        // 設定圖有相對背景圖片
        iconBackgroundSize = (int) (iconSize * ICON_BG_SCALE);

        // 選單圖實際顯示尺寸 (加上padding距離)
        int iconPaddingSize = (iconBackgroundSize - iconSize) / 2;

        // [Debug] 設定圖的尺寸、背景圖的尺寸、padding距離
        logMessage("initMenuSettingIcon() iconSize: " + iconSize +
                ", iconBackgroundSize: " + iconBackgroundSize +
                ", iconPaddingSize: " + iconPaddingSize);

        settingIcon = new ImageView(context);
        settingIcon.setX(0);
        settingIcon.setY(0);
        settingIcon.setLayoutParams(new FrameLayout.LayoutParams(iconBackgroundSize, iconBackgroundSize));
        settingIcon.setPadding(iconPaddingSize, iconPaddingSize, iconPaddingSize, iconPaddingSize);
        settingIcon.setImageResource(iconStyle.defaultIcon);
        // Only the default icon gets this background; the custom builder sets none.
        settingIcon.setBackgroundResource(R.drawable.ic_menu_setting_bg_circle);
        settingIcon.setVisibility(View.VISIBLE);
        settingIcon.setFocusable(false);
        settingIcon.setOnLongClickListener(longClickListener);
        settingIcon.setOnTouchListener(touchListener);
        settingIcon.setOnClickListener(clickListener);
        rootLayout.addView(settingIcon);
    }

    /**
     *  動畫：將選單設定圖置於遊戲畫面的邊緣
     **/
    // region General Logic
    private void setMenuSettingIconPosition() {
        // [Debug] 目前不存在選單設定圖
        if (settingIcon == null) {
            logMessage("setMenuSettingIconPosition() mMenuSettingIcon is null");
            return;
        }

        // 判斷變數，描述 選單圖呈現在遊戲畫面的左邊或右邊
        boolean result;

        // 呈現在左邊判斷結果 = 選單圖的目前 X座標 是否小於 遊戲畫面的1/2寬度
        result = settingIcon.getX() < rootLayoutWidth / 2.0f;

        // 如果選單圖呈現在左邊
        if (result) {
            // Left half: slide back to translationX 0. Example with width 1080: x 400 is below
            // 540, so the icon goes left.
            logMessage("setMenuSettingIconPosition() menu icon on left");
            settingIcon.animate().translationX(0);
        } else {
            logMessage("setMenuSettingIconPosition() menu icon on right");
            // Right half: align the right edge with the layout edge; with width 1080 and a 135 px
            // icon, x 700 animates to 945.
            settingIcon.animate().translationX(rootLayoutWidth - settingIcon.getWidth());
        }

        // 如果 選單圖超出遊戲畫面上方
        if (settingIcon.getY() < 0) {
            // Vertical position is only clamped when out of range; a y between the bounds is left
            // as is.
            logMessage("setMenuSettingIconPosition() menu icon on top");

            settingIcon.animate().translationY(0);
        }
        // 否則，如果 選單圖超出遊戲畫面下方
        else if (settingIcon.getY() > rootLayoutHeight - iconBackgroundSize) {
            // Example: with height 1920 and iconBackgroundSize 135, any y above 1785 is pulled
            // back to 1785.
            logMessage("setMenuSettingIconPosition() menu icon on bottom");

            settingIcon.animate().translationY(rootLayoutHeight - iconBackgroundSize);
        }
    }

    /**
     *  停用選單設定圖
     **/
    @Override
    public void hide() {
        // [Debug] 目前不存在選單設定圖
        if (settingIcon == null) {
            logMessage("disable() error, mMenuSettingIcon is null");
            return;
        }
        // minimize() makes the icon visible, so hiding it has to come after that call.
        logMessage("disable()");

        // 關閉選單
        minimize();
        // 將選單圖隱藏
        if (settingIcon != null)
            settingIcon.setVisibility(View.GONE);
    }

    /**
     * 透過event找到對應的switch，並在不觸發監聽器的情況下設定其開關狀態
     * 註：當對應到的元件不屬於CustomSwitch時，會在log印出錯誤訊息
     * @param event 輸入事件
     */
    public void setSwitchCheckedByEvent(Command event) {

        // [Debug] 目前不存在選單頁面
        if (menuPage == null) {
            // The page exists only after the global-layout listener has run, so calls made earlier
            // are dropped.
            logMessage("setSwitchCheckedByEvent() mMenuLayerPage is not ready");
            return;
        }
        logMessage("setSwitchCheckedByEvent() event: " + event);

        // 取得事件的命名
        String eventName = event.name();

        // 找到事件對應的switch動作
        Switch switchView = menuPage.findSwitchByAction(event);
        // The wanted state comes only from the enum name's suffix: EDITOR_MODE_ON gives true,
        // SCALE_AND_DRAG_OFF gives false, and MENU_DEFAULT returns without touching any switch.
        boolean swithchIsOn = false;

        // 如果 事件有以 "_ON" 結尾，直接執行"開"switch
        if (eventName.endsWith("_ON")) {
            swithchIsOn = true;
        }
        // 否則，如果 事件有以 "_OFF" 結尾，直接執行"關"switch
        else if (eventName.endsWith("_OFF")) {
            swithchIsOn = false;
        }
        // 否則，什麼事都不作
        else {
            logMessage("setSwitchCheckedByEvent() current event is not switch event (event name doesn't end with ON or OFF)");
            return;
        }

        // 如果 找到對應事件的switch
        if (switchView != null) {
            // Only CustomSwitch can change state without firing its checked-change listener. For
            // switches wired by MenuListenerBinder, that listener would report onEvent or offEvent
            // back through the menu listener.
            if (switchView instanceof CustomSwitch) {
                CustomSwitch customSwitch = (CustomSwitch) switchView;

                // 設定開關狀態，但不觸發監聽器
                customSwitch.setCheckedWithoutEvent(swithchIsOn);
            } else {
                logMessage("setSwitchCheckedByEvent() please use CustomSwitch instead of Switch");
            }
        }
        // [Debug] 找不到事件對應的switch
        else {

            logMessage("setSwitchCheckedByEvent() cannot find corresponding switch by event");
        }
    }

    /**
     *  啟用選單設定圖
     **/
    @Override
    public void show() {

        // [Debug] 目前不存在 選單設定圖
        if (settingIcon == null) {
            logMessage("enable() error, mMenuSettingIcon is null");
            return;
        }
        logMessage("enable()");
        // Restores VISIBLE after hide() set GONE; it does not open the page.
        if (settingIcon != null)
            settingIcon.setVisibility(View.VISIBLE);
    }

    /**
     *  開啟選單，並隱藏選單設定圖
     **/
    @Override
    public void maximize() {
        // Uses INVISIBLE, so the icon keeps its place in the layout, whereas hide() uses GONE.
        logMessage("maximum()");

        // 開啟選單頁面
        if (menuPage != null)
            menuPage.openMenu();

        // 如果選單設定圖存在，則將 選單設定圖隱藏
        if (settingIcon != null)
            settingIcon.setVisibility(View.INVISIBLE);
    }

    /**
     *  關閉選單，並顯示選單設定圖
     **/
    @Override
    public void minimize() {
        // Also reached from confirm mode and from hide(), so it must not depend on the page
        // being open.
        logMessage("minimum()");

        // 關閉選單頁面
        if (menuPage != null)
            menuPage.closeMenu();

        // 如果選單設定圖存在，則將 選單設定圖顯示
        if (settingIcon != null)
            settingIcon.setVisibility(View.VISIBLE);
    }

}
