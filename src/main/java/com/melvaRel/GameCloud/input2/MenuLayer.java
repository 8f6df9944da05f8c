/*
 * Runs an in-game overlay menu that sits over the game view and decides which key presses it
 * consumes and which pass through to the game. While minimized it shows a hint that depends on
 * whether a gamepad is attached. A D-pad A or menu press opens the menu at once, while holding
 * start or menu runs a progress animation that opens it when complete. Opened menus form a chain
 * of nested FrameLayouts: pushMenu adds a sub panel inside the current one, and goBack either pops
 * it or minimizes at the top. Item selections and sub panel actions are turned into
 * CommandListener commands on the action sink.
 */
package com.melvaRel.GameCloud.input2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvaRel.GameCloud.command.CommandListener;
import com.melvaRel.GameCloud.command.GameMenuBase;
import com.melvaRel.GameCloud.command.MenuConfig;
import com.melvaRel.GameCloud.menuLayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a menu layer.
 */
public class MenuLayer extends GameMenuBase {

    /**
     * Set by maximize, and by the hold animation's end just before its delayed maximize; cleared
     * by minimize. handleKey and onKeyReleased branch on it.
     */
    public boolean menuMaximized = false;

    /**
     * These item flags are copied from the MenuConfig in loadSettings and read by buildMenuItems
     * to decide which items appear.
     */
    public boolean chatEnabled;
    public boolean twitchEnabled;
    public boolean keyboardEnabled;
    public boolean quitEnabled;
    public boolean expandEnabled;

    /**
     * Time the start or menu key must be held for the progress bar to fill and the menu to open.
     */
    private static final int HOLD_DURATION_MS = 2000;

    private static boolean chatMenuReady = false;
    /**
     * Static, so the stream toggle survives rebuilds of the menu list. Each new MenuLayer resets
     * it to false, and the toggle listener updates it.
     */
    private static boolean liveStreamOn = false;

    private final InputManager inputManager;
    private final Context context;
    private final FrameLayout rootView;
    private final TextView messageView;
    private final FrameLayout progressLayout;
    private final ProgressBar progressBar;
    private final LinearLayout menuContainer;
    private final FrameLayout menuLayout;

    private final CommandListener actionSink;
    /**
     * Cleared by hide and set by show; while false, both key methods return false at once, so
     * every key goes to the game.
     */
    private boolean active = true;

    private MenuConfig settings = null;

    /**
     * Created in setupHoldAnimator, started by a held start or menu key, and cancelled when that
     * key is released early.
     */
    private ValueAnimator holdAnimator;

    /**
     * The innermost visible panel, or null while minimized or before the delayed maximize has run.
     * pushMenu moves it down the nesting chain and popMenu moves it back up.
     */
    private FrameLayout currentMenu;

    /**
     * Refreshes the hint text whenever a device is added, changed or removed, since the text
     * depends on whether a gamepad is attached. It is registered only between show and hide.
     */
    private final InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            updateMessageText();
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            updateMessageText();
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            updateMessageText();
        }
    };

    /**
     * Creates a menu layer.
     * @param parent the parent view.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public MenuLayer(CommandListener actionSink, FrameLayout parent, MenuConfig se){
        super(actionSink, parent);

        this.actionSink = actionSink;
        context = parent.getContext();
        inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);

        // The layer's layout is inflated into the parent, and the views below are looked up under
        // the root view it contains.
        LayoutInflater.from(context).inflate(R.layout.tv_menu_layer, parent, true);

        rootView = (FrameLayout) parent.findViewById(R.id.tv_menu_root_view);
        messageView = (TextView) rootView.findViewById(R.id.tv_menu_message_textView);
        progressLayout = (FrameLayout) rootView.findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        menuContainer = (LinearLayout) rootView.findViewById(R.id.menu_container);
        menuLayout = (FrameLayout) rootView.findViewById(R.id.menu_layout);

        // settings must be assigned before loadSettings reads it. The static flags are reset, so a
        // new layer starts with streaming shown as off.
        settings = se;
        chatMenuReady = false;
        liveStreamOn = false;
        loadSettings();
        updateMessageText();
        // Runs after the lookups because it reads the progress bar's maximum.
        setupHoldAnimator();
    }

    /**
     * Hides the current list, then adds the new panel as a child of the current menu and makes it
     * current, so the view tree itself records the path back. Requires currentMenu to be non-null
     * and to contain a view with the menu_list id.
     */
    private void pushMenu(FrameLayout newLayout) {
        // Hide current list view.
        final View listView = currentMenu.findViewById(R.id.menu_list);
        listView.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.tv_menu_item_fade_out_animation);
        listView.startAnimation(anim);
        currentMenu.addView(newLayout);
        currentMenu = newLayout;
        anim = AnimationUtils.loadAnimation(context, R.anim.tv_menu_item_fade_in_animation);
        currentMenu.startAnimation(anim);
    }

    /**
     * Checks if a key corresponds to confirmation action.
     * @param keyCode the key code of the key to check.
     * @return true if the key corresponds to a confirmation action, false otherwise.
     */
    public static boolean isConfirmKey(int keyCode){
        // The letter A counts as confirm alongside the D-pad centre and gamepad A, so a keyboard
        // can also drive the menu.
        return (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A
                || keyCode == KeyEvent.KEYCODE_A);
    }

    /**
     * Checks if a key corresponds to cancellation action.
     * @param keyCode the key code of the key to check.
     * @return true if the key corresponds to a cancellation action, false otherwise.
     */
    public static boolean isCancelKey(int keyCode){
        return (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_BUTTON_B
                || keyCode == KeyEvent.KEYCODE_B);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isGamepad(InputDevice device) {
        int gamepadSources = InputDevice.SOURCE_GAMEPAD |
                InputDevice.SOURCE_CLASS_JOYSTICK |
                InputDevice.SOURCE_JOYSTICK;
        // A device qualifies only if it reports all three sources together, not just one of them,
        // and has a non-zero vendor id.
        return (device.getSources() & gamepadSources) == gamepadSources
                && device.getVendorId() != 0; // Emulated device
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void registerDeviceListener() {
        // A null handler delivers the callbacks on the calling thread's looper.
        inputManager.registerInputDeviceListener(inputDeviceListener, null);
    }

    private void unregisterDeviceListener() {
        inputManager.unregisterInputDeviceListener(inputDeviceListener);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean hasGamepadConnected() {
        // Stops at the first device that qualifies; with no devices, the result stays false.
        final int[] devices = inputManager.getInputDeviceIds();
        boolean result = false;
        for (int deviceId : devices) {
            InputDevice currentDevice = inputManager.getInputDevice(deviceId);
            result = isGamepad(currentDevice);
            if (result) break;
        }
        return result;
    }

    /**
     * Each chat panel action becomes a command on the action sink; only sends carry an argument,
     * the message text.
     */
    private ChatView.ChatListener createChatListener() {
        return new ChatView.ChatListener(){
            @Override
            public void sendChatMessage(String message) {
                actionSink.onCommand(CommandListener.Command.CHAT_SEND_MESSAGE, message);
            }
            @Override
            public void onChatOn() {
                actionSink.onCommand(CommandListener.Command.MULTIPLAY_CHAT_ON, null);
            }
            @Override
            public void onChatOff() {
                actionSink.onCommand(CommandListener.Command.MULTIPLAY_CHAT_OFF, null);
            }
        };
    }

    /**
     * Keyboard panel sends and empty-field backspaces become commands on the action sink.
     */
    private KeyboardView.KeyboardListener createKeyboardListener() {
        return new KeyboardView.KeyboardListener() {
            @Override
            public void sendKeyboardMessage(String message) {
                actionSink.onCommand(CommandListener.Command.KEYBOARD_SEND_MESSAGE, message);
            }

            @Override
            public void onBackspace() {
                actionSink.onCommand(CommandListener.Command.KEYBOARD_SEND_BACKSPACE, null);
            }
        };
    }

    private MenuListView.MenuListener createMenuListener(){
        return new MenuListView.MenuListener(){
            @Override
            public void onItemToggled(MenuGroup.MenuItemType type, boolean checked) {
                // Only the stream item is checkable, so other types are ignored. The static flag
                // is updated before the command, so a rebuilt list shows the same checked state.
                if (type == MenuGroup.MenuItemType.TWITCH) {
                    if (checked) {
                        liveStreamOn = true;
                        actionSink.onCommand(CommandListener.Command.LIVE_STREAM_ON, null);
                    } else {
                        liveStreamOn = false;
                        actionSink.onCommand(CommandListener.Command.LIVE_STREAM_OFF, null);
                    }
                }
            }

            @Override
            public void onItemSelected(MenuGroup.MenuItemType type, Object tag) {
                // The tag is kept on the current menu so restoreMenuList can refocus the selected item.
                if (type == null) {
                    return;
                }
                // Chat, keyboard and quit push a sub panel inside the current menu; quit opens a
                // two-item confirmation list with a fresh listener of this same kind.
                switch (type) {
                    case CHAT:
                        currentMenu.setTag(tag);
                        pushMenu(new ChatView(context, createChatListener()));
                        break;
                    case TWITCH:
                        // Handled by onItemToggled.
                        break;
                    case KEYBOARD:
                        currentMenu.setTag(tag);
                        pushMenu(new KeyboardView(context, createKeyboardListener()));
                        break;
                    case QUIT:
                        currentMenu.setTag(tag);
                        pushMenu(new MenuListView(context, buildQuitMenu(), createMenuListener()));
                        break;
                    case QUIT_CONFIRM:
                        // The menu is minimized before the quit command is sent, so the layer is
                        // already closed when the game handles the command.
                        minimize();
                        actionSink.onCommand(CommandListener.Command.QUIT_GAME, null);
                        break;
                    case BACK:
                        // Back appears only in the quit list, which is a sub panel, so goBack pops
                        // that list and refocuses the quit item.
                        goBack();
                        break;
                }
            }
        };
    }

    /**
     * Items are added in a fixed order (chat, stream, keyboard, quit), each only when its flag is
     * set. All of them go into a single group; with no flags set, the result is an empty array
     * rather than an empty group.
     */
    private MenuGroup[] buildMenuItems() {
        List<MenuGroup> menuGroups = new ArrayList<>();
        List<MenuGroup.MenuItem2> items = new ArrayList<>();
        // Add chat menu item.
        if (chatEnabled){
            MenuGroup.MenuItem2 chatMenuItem = new MenuGroup.MenuItem2();
            chatMenuItem.type = MenuGroup.MenuItemType.CHAT;
            chatMenuItem.title =
                    context.getResources().getString(R.string.tv_menu_chat_title);
            chatMenuItem.iconRes = R.drawable.ic_menu_multiplay_message;
            items.add(chatMenuItem);
        }

        // Add twitch menu item.
        if(twitchEnabled) {
            MenuGroup.MenuItem2 twitchMenuItem = new MenuGroup.MenuItem2();
            twitchMenuItem.type = MenuGroup.MenuItemType.TWITCH;
            twitchMenuItem.title =
                    context.getResources().getString(R.string.tv_menu_twitch_title);
            twitchMenuItem.description =
                    context.getResources().getString(R.string.tv_menu_twitch_description);
            // The checked state comes from the static flag, so the toggle shown matches the
            // current stream state after the menu is rebuilt.
            twitchMenuItem.checked = liveStreamOn;
            twitchMenuItem.checkable = true;
            twitchMenuItem.iconRes = R.drawable.ic_menu_stream;
            items.add(twitchMenuItem);
        }

        // Add keyboard menu item.
        if(keyboardEnabled) {
            MenuGroup.MenuItem2 keyboardMenuItem = new MenuGroup.MenuItem2();
            keyboardMenuItem.type = MenuGroup.MenuItemType.KEYBOARD;
            keyboardMenuItem.title =
                    context.getResources().getString(R.string.tv_menu_keyboard_title);
            keyboardMenuItem.iconRes = R.drawable.ic_menu_keyboard;
            items.add(keyboardMenuItem);
        }

        if(quitEnabled) {
            MenuGroup.MenuItem2 quitMenuItem = new MenuGroup.MenuItem2();
            quitMenuItem.type = MenuGroup.MenuItemType.QUIT;
            quitMenuItem.title =
                    context.getResources().getString(R.string.tv_menu_quit_title);
            quitMenuItem.iconRes = R.drawable.ic_menu_quit;
            items.add(quitMenuItem);
        }
        if (items.size() > 0) {
            MenuGroup group = new MenuGroup();
            group.title = context.getResources().getString(R.string.tv_menu_layout_title);
            group.items = items.toArray(new MenuGroup.MenuItem2[0]);
            menuGroups.add(group);
        }
        return menuGroups.toArray(new MenuGroup[0]);
    }

    /**
     * The confirm item comes first and back second, in a single group.
     */
    private MenuGroup[] buildQuitMenu() {
        MenuGroup.MenuItem2 quitConfirmationItem = new MenuGroup.MenuItem2();
        quitConfirmationItem.type = MenuGroup.MenuItemType.QUIT_CONFIRM;
        quitConfirmationItem.title =
                context.getResources().getString(R.string.tv_menu_quit_confirm_title);

        MenuGroup.MenuItem2 backItem = new MenuGroup.MenuItem2();
        backItem.type = MenuGroup.MenuItemType.BACK;
        backItem.title =
                context.getResources().getString(R.string.tv_menu_back_title);

        MenuGroup group = new MenuGroup();
        group.title = context.getResources().getString(R.string.tv_menu_quit_layout_title);
        group.items = new MenuGroup.MenuItem2[2];
        group.items[0] = quitConfirmationItem;
        group.items[1] = backItem;
        return new MenuGroup[] { group };
    }

    /**
     * Copies the four item flags from the config; buildMenuItems then reads these fields rather
     * than the config.
     */
    private void loadSettings() {
        chatEnabled = settings.chatEnabled;
        twitchEnabled = settings.twitchEnabled;
        keyboardEnabled = settings.keyboardEnabled;
        quitEnabled = settings.quitEnabled;
    }

    //returns to the previous menu, or minimizes the menu at the top level
    private void goBack() {
        // A panel whose parent is menuLayout is the top list, so there is nothing to pop and the
        // menu closes. For example, from top list to quit list: back in the quit list finds its
        // parent is the top list, so the quit list is popped and the top list restored.
        if (currentMenu.getParent() == menuLayout) {
            minimize();
        } else {
            popMenu();
            restoreMenuList();
        }
    }

    /**
     * The panel is removed right after its fade out starts, and its parent becomes current again.
     */
    private void popMenu() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.tv_menu_item_back_fade_out_animation);
        currentMenu.startAnimation(anim);
        FrameLayout parent = (FrameLayout) currentMenu.getParent();
        parent.removeView(currentMenu);
        currentMenu = parent;
    }

    private void restoreMenuList()
    {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.tv_menu_item_back_fade_in_animation);
        currentMenu.startAnimation(anim);

        // Shows again the list that pushMenu hid.
        LinearLayout list = (LinearLayout) currentMenu.findViewById(R.id.menu_list);
        list.setVisibility(View.VISIBLE);

        // Refocus the item that opened the sub menu.
        try {
            // If no view carries the stored tag, findViewWithTag returns null; the resulting
            // exception is caught and printed, and focus stays where it is.
            list.findViewWithTag(currentMenu.getTag()).requestFocus();
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Hide menu layer.
    @Override
    public void hide(){
        active = false;
        rootView.setVisibility(View.GONE);
        // The device listener is dropped while hidden, so the hint text is not refreshed until
        // show registers it again.
        unregisterDeviceListener();
    }

    // Show menu layer.
    @Override
    public void show(){
        active = true;
        rootView.setVisibility(View.VISIBLE);
        // Device changes update the hint only while the layer is shown; the constructor sets the
        // text once before any show.
        registerDeviceListener();
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private boolean isKeyboardVisible() {

        Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);

        // The soft keyboard is taken as visible when the root view is more than 100 pixels taller
        // than the visible window frame.
        int heightDiff = rootView.getHeight() - r.height();
        return heightDiff > 100;
    }

    @Override
    public void maximize() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.tv_menu_item_fade_in_animation);
        menuMaximized = true;

        messageView.setVisibility(View.GONE);
        // Panels left from the previous opening are removed and a fresh top list is built from the
        // current flags, so currentMenu starts at the top level with menuLayout as its parent.
        menuLayout.removeAllViews();
        menuContainer.clearAnimation();
        menuContainer.setVisibility(View.VISIBLE);
        menuContainer.startAnimation(anim);
        currentMenu = new MenuListView(context, buildMenuItems(), createMenuListener());
        menuLayout.addView(currentMenu);
        // The action sink is told the menu is open only after the list is in place.
        actionSink.onCommand(CommandListener.Command.MENU_MAXIMUM, null);
    }

    private void updateMessageText() {
        String message;
        // The hint differs for a controller and for a remote, chosen from the devices attached
        // right now.
        if (hasGamepadConnected()) {
            message = context.getResources().getString(R.string.tv_menu_expand_message_controller);
        } else {
            message = context.getResources().getString(R.string.tv_menu_expand_message_remote);
        }
        messageView.setText(message);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupHoldAnimator() {
        // Animates from 0 to the bar's maximum over HOLD_DURATION_MS; the update listener below
        // copies each value into the bar.
        holdAnimator = ValueAnimator.ofInt(0, progressBar.getMax());
        holdAnimator.setDuration(HOLD_DURATION_MS);
        holdAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A cancel caused by an early key release also ends here, with a lower last value,
                // so only a full run opens the menu; any other end just hides the progress
                // overlay. menuMaximized is set at once, so keys pressed during the short delay
                // take the maximized path.
                int currentValue = (int) holdAnimator.getAnimatedValue();
                if (currentValue == 100) {
                    menuMaximized = true;
                    // maximize runs on the main looper after a 100 ms delay, and the progress
                    // overlay is hidden only once the menu has opened.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            maximize();
                            progressLayout.setVisibility(View.INVISIBLE);
                        }
                    }, 100);
                } else {
                    progressLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        holdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onKeyReleased(int keyCode)
    {
        if (!active) {
            return false; // Pass through to the game
        }

        if (menuMaximized) {
            if (isCancelKey(keyCode)) {
                // The delayed maximize has not run yet, so there is no menu to go back from.
                if (currentMenu == null) {
                    return true;
                }
                // A visible soft keyboard is hidden first, so that back does not also close the menu.
                if (isKeyboardVisible()) {
                    hideKeyboard();
                    return true;
                }
                //back button
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // goBack changes views, so it runs on the UI thread through the Activity;
                        // the context passed in through the parent must be an Activity.
                        goBack();
                    }
                });
                // Cancel is consumed whichever way it was handled, so it never reaches the game
                // while the menu is open.
                return true;
            }

            return false; // Pass through to the game
        } else{
            // Releasing start, menu or A before the hold finishes cancels the animation; the end
            // check in setupHoldAnimator then sees an incomplete value and does not open the menu.
            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BUTTON_START
                    || keyCode == KeyEvent.KEYCODE_A) {
                // With no hold running there is nothing to cancel, and the release goes to the
                // game.
                if (holdAnimator == null || !holdAnimator.isRunning()) {
                    return false; // Not swallowed
                }

                // Need to run animation on UI thread
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holdAnimator.cancel();
                    }
                });

                return false; // Pass through to the game
            }
        }

        return false; // Pass through to the game
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean handleKey(int keyCode, KeyEvent keyEvent)
    {
        if (!active) {
            return false; // Pass through to the game
        }

        if (menuMaximized) {
            // While the menu is open, confirm and cancel presses are consumed so the game does not
            // act on them; the cancel action itself is taken on release in onKeyReleased.
            return (isConfirmKey(keyCode) || isCancelKey(keyCode));
        } else {
            // A single press of A or menu on a D-pad opens the menu
            if ((keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU)
                    && (keyEvent.getSource() & InputDevice.SOURCE_DPAD) ==
                    InputDevice.SOURCE_DPAD) {
                maximize();
                return true; // Swallow
            }

            // Holding start or menu opens the menu
            if (keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_MENU) {
                // A repeated press while the hold is already running does not restart it.
                if (holdAnimator.isRunning()) {
                    return false; // Not swallowed
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holdAnimator.start();
                    }
                });
                // The press that starts the hold still reaches the game.
                return false; // Pass through to the game
            }

        }

        return false; // Pass through to the game
    }

    @Override
    public void minimize() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.tv_menu_fade_out_animation);
        menuMaximized = false;
        // currentMenu is cleared here, but the panels stay in menuLayout until the next maximize
        // removes them.
        currentMenu = null;
        messageView.setVisibility(View.VISIBLE);
        menuContainer.startAnimation(anim);
        menuContainer.setVisibility(View.GONE);
        // The action sink is told the menu is closed after the fade out has started.
        actionSink.onCommand(CommandListener.Command.MENU_MINIMUM, null);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    //hides the soft keyboard
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the current panel's window token, so currentMenu must be non-null here;
        // onKeyReleased checks this before calling.
        imm.hideSoftInputFromWindow(currentMenu.getWindowToken(), 0);
    }

}
