package com.melvaRel.GameCloud.multiplayChat;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Builds a slide-in chat panel and a slide-in message toast inside the given FrameLayout. The
 * context of that layout must be an Activity, because it is cast to one for runOnUiThread and the
 * window.
 */
public class MultiplayChatRoom {
    /**
     * The ordinal is used directly in the player label and icon name: PLAYER1 gives "1P" and
     * "ic_chat_player1". Keep SYSTEM first and the players in order.
     */
    public enum ChatSender {
        SYSTEM,
        PLAYER1,
        PLAYER2,
        PLAYER3,
        PLAYER4,
    }

    /* ===================== Constants ===================== */
    private static final String LOG_TAG = "b";

    /**
     * Maximum number of chat messages to show, chat message can be scroll.
     */
    private static final int MAX_CHAT_MESSAGES = 10;

    /**
     * Landscape mode: Chat room width = root layout width * ratio.
     */
    private static final float LANDSCAPE_CHAT_WIDTH_RATIO = 0.4f;

    /**
     * Landscape mode: Chat room height = root layout height * ratio.
     */
    private static final float LANDSCAPE_CHAT_HEIGHT_RATIO = 0.8f;

    /**
     * Landscape mode: Chat room y = root layout height * ratio.
     */
    private static final float LANDSCAPE_CHAT_Y_RATIO = 0.1f;

    /**
     * Landscape mode: Toast message width = root layout width * ratio.
     */
    private static final float LANDSCAPE_TOAST_WIDTH_RATIO = 0.4f;

    /**
     * Landscape mode: Toast message height = root layout height * ratio.
     */
    private static final float LANDSCAPE_TOAST_HEIGHT_RATIO = 0.1f;

    /**
     * Landscape mode: Toast message y = root layout height * ratio.
     */
    private static final float LANDSCAPE_TOAST_Y_RATIO = 0.1f;

    /**
     * Portrait mode: Chat room width = root layout width * ratio.
     */
    private static final float PORTRAIT_CHAT_WIDTH_RATIO = 0.8f;

    /**
     * Portrait mode: Chat room height = root layout height * ratio.
     */
    private static final float PORTRAIT_CHAT_HEIGHT_RATIO = 0.4f;

    /**
     * Portrait mode: Chat room y = root layout height * ratio.
     */
    private static final float PORTRAIT_CHAT_Y_RATIO = 0.05f;

    /**
     * Portrait mode: Toast message width = root layout width * ratio.
     */
    private static final float PORTRAIT_TOAST_WIDTH_RATIO = 0.8f;

    /**
     * Portrait mode: Toast message height = root layout height * ratio.
     */
    private static final float PORTRAIT_TOAST_HEIGHT_RATIO = 0.05f;

    /**
     * Portrait mode: Toast message y = root layout height * ratio.
     */
    private static final float PORTRAIT_TOAST_Y_RATIO = 0.05f;

    /**
     * After toast shows 3 seconds, hide it.
     */
    private static final int TOAST_HIDE_DELAY = 3000;

    /**
     * Timestamp format
     */
    private static final String TIME_FORMAT = "hh:mm a";

    /**
     * Guards toastEnabled and the toast update, so that disabling and showing the toast do not
     * interleave.
     */
    private static final Object LOCK = new Object();

    /* ===================== Variables ===================== */
    private FrameLayout rootLayout = null;

    private Context context = null;

    private int rootLayoutWidth = 0;

    private int rootLayoutHeight = 0;

    /**
     * Chat layout.
     */
    private ConstraintLayout chatRoomLayout = null;

    /**
     * Chat toast layout.
     */
    private ConstraintLayout chatToastLayout = null;

    /**
     * When new chat message comes, toast shows it.
     */
    private TextView chatToastText = null;

    /**
     * Scroll chat message list.
     */
    private CustomScrollView chatScrollView = null;

    /**
     * Contain chat message list.
     */
    private LinearLayout chatContentList = null;

    private CustomEditText chatRoomEditText = null;

    /**
     * Click it to send message.
     */
    private ImageView chatSendMessageImage = null;

    /**
     * If user scroll to bottom, app will auto scroll down to bottom when new message comes.
     */
    private boolean scrollToBottom = true;

    /**
     * Listener of chat room event.
     */
    private MultiplayChatListener listener = null;

    /**
     * Current screen orientation.
     */
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;

    /**
     * Where is chat room on screen.
     */
    private boolean chatOnLeft = false;

    /**
     * Width of chat room.
     */
    private int chatRoomWidth = 0;

    /**
     * Height of chat room.
     */
    private int chatRoomHeight = 0;

    /**
     * When chat room is disappear, content's x.
     */
    private int chatRoomStartX = 0;

    /**
     * When chat room is appear, content's x.
     */
    private int chatRoomEndX = 0;

    /**
     * Content's y.
     */
    private int chatRoomStartY = 0;

    /**
     * When chat toast has message, toast content width.
     */
    private int toastWidth = 0;

    /**
     * When chat toast has message, toast content height.
     */
    private int toastHeight = 0;

    /**
     * When chat toast is disappear, toast content's x.
     */
    private int toastStartX = 0;

    /**
     * When chat toast is appear, toast content's x.
     */
    private int toastEndX = 0;

    /**
     * Toast content's y.
     */
    private int toastStartY = 0;

    /**
     * Prevent update toast before it hide
     */
    private boolean toastEnabled = true;

    /**
     * Toast will hide 3 seconds after it shows.
     */
    private Timer toastHideTimer = null;

    /**
     * SystemUiVisibility of the decor view, captured once the root layout is measured.
     */
    private int systemUiVisibility = 0;

    /* ===================== Initialization ===================== */
    public MultiplayChatRoom(MultiplayChatListener listener, FrameLayout rootLayout,
            boolean chatOnLeft) {
        // All sizing and view creation waits for the first layout pass. Until then chatContentList
        // is null, and incoming messages are dropped.
        logDebug("MultiplayChatRoom()");
        this.listener = listener;
        this.rootLayout = rootLayout;
        this.context = this.rootLayout.getContext();

        // Wait rootLayout generate completely
        this.rootLayout.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed on its first call, so the UI is built only once.
                        // Sizes and orientation are captured once, from that pass.
                        if (MultiplayChatRoom.this.rootLayout.getViewTreeObserver().isAlive()) {
                            try {
                                MultiplayChatRoom.this.rootLayout.getViewTreeObserver().
                                        removeOnGlobalLayoutListener(this);

                                MultiplayChatRoom.this.rootLayoutWidth =
                                        MultiplayChatRoom.this.rootLayout.getMeasuredWidth();
                                MultiplayChatRoom.this.rootLayoutHeight =
                                        MultiplayChatRoom.this.rootLayout.getMeasuredHeight();

                                logDebug("MultiplayChatRoom() "
                                        + "mRootLayoutWidth: " + rootLayoutWidth
                                        + ", mRootLayoutHeight: " + rootLayoutHeight);

                                MultiplayChatRoom.this.orientation =
                                        MultiplayChatRoom.this.context.getResources().
                                                getConfiguration().orientation;

                                // chatOnLeft is stored only here, so it is still false if this
                                // callback never runs.
                                MultiplayChatRoom.this.chatOnLeft = chatOnLeft;

                                MultiplayChatRoom.this.systemUiVisibility =
                                        ((Activity) MultiplayChatRoom.this.context).getWindow().
                                                getDecorView().getSystemUiVisibility();

                                initChatUI2();
                            } catch (Exception e) {
                                // A failure here leaves the UI partly built. Later calls rely on
                                // their own null checks.
                                logDebug("MultiplayChatRoom() exception: " + e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * This one listener stays on chatRoomLayout's ViewPropertyAnimator, so it also fires for every
     * later animate() call on that view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs after the hide slide finishes. Show sets VISIBLE before sliding in, so the
            // panel can be seen while it moves.
            if (!isChatRoomOpen() && MultiplayChatRoom.this.chatRoomLayout != null) {
                MultiplayChatRoom.this.chatRoomLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * The room is added before the toast, so the toast sits above the room in rootLayout. Text
     * input is disabled last because the edit text and send image must already be found.
     */
    private void initChatUI2() {
        logDebug("initChatUI()");
        initChatRoom();
        initChatToast();

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so touches on the root are not consumed and still reach its
                // children.
                return false;
            }
        });

        if (chatOnLeft) {
            disableChatTextInput();
        }
    }

    /* ===================== Toast ===================== */
    /**
     * Show toast
     *
     * Toast shows when new chat message comes
     * If chat room is visible, first touch it to hide, then toast will appear
     *
     * @param msg : Chat message
     */

    private void showToast(String msg) {
        logDebug("toast() msg: " + msg);

        // Called on the UI thread from addNewChatMessage. While the room is open, toastEnabled is
        // false and the toast stays hidden.
        synchronized (LOCK) {
            if (toastEnabled) {
                if (chatToastText != null) {
                    // Recreate a new timer to hide toast
                    destroyToastHideTimer();

                    // Reset toast positing
                    chatToastLayout.setVisibility(View.GONE);
                    // The toast jumps back offscreen before sliding in again, so every message
                    // replays the slide.
                    chatToastLayout.setX(toastStartX);

                    // Show toast
                    chatToastText.setText(msg);
                    chatToastText.performHapticFeedback(
                            HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    chatToastLayout.setVisibility(View.VISIBLE);
                    // The toast has no animation listener. It stays VISIBLE at toastEndX until the
                    // hide timer fires.
                    chatToastLayout.animate().translationX(toastEndX);

                    // Toast will hide 3 seconds after it shows
                    createToastHideTimer();
                } else {
                    logDebug("toast() textview is null");
                }
            } else {
                logDebug("toast() is disable");
            }
        }
    }

    /**
     * Hide toast message
     */
    private void hideToast() {
        // May be called from the Timer thread, so the view change is posted to the UI thread.
        logDebug("hideToast()");

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatToastLayout != null) {
                    logDebug("hideToast() mChatToastLayout != null");
                    chatToastLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void disableToast() {
        logDebug("disableToast()");
        synchronized (LOCK) {
            toastEnabled = false;
            // The hide is posted, so the toast disappears after this lock is released.
            hideToast();
        }
    }

    private void enableToast() {
        logDebug("enableToast()");
        synchronized (LOCK) {
            toastEnabled = true;
        }
    }

    private void createToastHideTimer() {
        logDebug("createToastHideTimer()");

        // Each Timer owns its own background thread. destroyToastHideTimer cancels it, so at most
        // one hide stays pending.
        toastHideTimer = new Timer();
        toastHideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                logDebug("createToastHideTimer() mToastHideDelayTimer activate");
                hideToast();
            }
        }, TOAST_HIDE_DELAY);
    }

    private void destroyToastHideTimer() {
        logDebug("destroyToastHideTimer()");

        if (toastHideTimer != null) {
            logDebug("destroyToastHideTimer() mToastHideDelayTimer != null");
            toastHideTimer.cancel();
            toastHideTimer = null;
        }
    }

    /**
     * Init chat toast widget size when screen orientation has changed.
     */
    private void initChatToastSize() {
        logDebug("initChatToastWidthHeight()");

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            logDebug("initChatToastWidthHeight() is landscape mode");
            toastWidth = (int) (rootLayoutWidth * LANDSCAPE_TOAST_WIDTH_RATIO);
            toastHeight = (int) (rootLayoutHeight * LANDSCAPE_TOAST_HEIGHT_RATIO);
        } else {
            logDebug("initChatToastWidthHeight() is portrait mode");
            toastWidth = (int) (rootLayoutWidth * PORTRAIT_TOAST_WIDTH_RATIO);
            toastHeight = (int) (rootLayoutHeight * PORTRAIT_TOAST_HEIGHT_RATIO);
        }

        logDebug("initChatToastWidthHeight() "
                + "mToastWidth: " + toastWidth
                + ", mToastHeight: " + toastHeight);
    }

    /**
     * Init toast alive coordinate xy
     */

    private void initChatToastCoordinateXY2() {
        logDebug("initChatToastCoordinateXY()");

        if (!chatOnLeft) {
            logDebug("initChatToastCoordinateXY() chat room on right side");
            // Before show msg toast, mLayoutToast is beyond the max of X in screen, so it will be invisible
            toastStartX = rootLayoutWidth;

            // When show msg toast, absolute coordinate X is screen width - toast width
            toastEndX = toastStartX - toastWidth;
        } else {
            logDebug("initChatToastCoordinateXY() chat room on left side");
            // Before show msg toast, mLayoutToast is out of limit X in screen, so it will be invisible
            toastStartX = -toastWidth;

            // When show msg toast, absolute coordinate X is 0 (screen left)
            toastEndX = 0;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            logDebug("initChatToastCoordinateXY() is landscape mode");
            toastStartY = (int) (rootLayoutHeight * LANDSCAPE_TOAST_Y_RATIO);
        } else {
            logDebug("initChatToastCoordinateXY() is portrait mode");
            toastStartY = (int) (rootLayoutHeight * PORTRAIT_TOAST_Y_RATIO);
        }

        logDebug("initChatToastCoordinateXY() "
                + "mToastStartX: " + toastStartX
                + ", mToastEndX: " + toastEndX
                + ", mToastStartY: " + toastStartY);
    }

    /**
     * When user touch chat toast, display chat room.
     */
    private void initChatToastListener() {
        logDebug("initChatToastListener()");

        if (chatToastLayout == null) {
            logDebug("initChatToastListener() mChatToastLayout is null");
            return;
        }

        chatToastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDebug("mChatToastLayout.onClick()");

                // Opens the room only when the toast has fully slid in. TOAST_CLICK is reported
                // either way.
                if (chatToastLayout.getTranslationX() == toastEndX) {
                    // Set chat room visible
                    showChatRoom();
                }

                if (listener != null) {
                    listener.onChatEvent(MultiplayChatListener.ChatEvent.TOAST_CLICK);
                }
            }
        });
    }

    private void initChatToast() {
        logDebug("initChatToast()");

        initChatToastSize();
        initChatToastCoordinateXY2();

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(toastWidth, toastHeight);
        chatToastLayout = new ConstraintLayout(context);
        chatToastLayout.setLayoutParams(layoutParams);

        // Set absolute coordinate x y
        chatToastLayout.setX(toastStartX);
        chatToastLayout.setY(toastStartY);

        // Set invisible
        chatToastLayout.setVisibility(View.GONE);

        // Init child
        View inflateLayoutView = LayoutInflater.from(context).inflate(getLayoutId("chat_toast"), chatToastLayout, false);
        chatToastLayout.addView(inflateLayoutView);

        // Added after the chat room, so it draws on top of it.
        rootLayout.addView(chatToastLayout);

        // Init chat toast message textview
        chatToastText = (TextView) inflateLayoutView.findViewById(getViewId("chat_toast_text"));

        // Set listener
        // User show chat room by touching toast layout
        initChatToastListener();
    }
    /* =====================Chat Room======================*/
    /**
     * Add a new chat message to chat list.
     *
     * @param index : 1P ~ 4P
     * @param fromWhomName : "Sender: " Player name
     * @param msg :  Message
     */
    @SuppressLint("SetTextI18n")
    public void addNewChatMessage(final ChatSender index, final String fromWhomName, final String msg) {
        logDebug("addNewChatMessage() index: " + index
                + ", fromWhomName: " + fromWhomName
                + "msg: " + msg);
        
        // User not set layout, so it didn't initChatUI()
        if (chatContentList == null) {
            logDebug("addNewChatMessage() not yet initChatUI()");
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs before the new row is added. At 10 rows the oldest is removed, so the list
                // never exceeds MAX_CHAT_MESSAGES after the add.
                checkChatMessageCount();
                View inflateLayoutView = LayoutInflater.from(context).inflate(getLayoutId("chat_message"), chatContentList, false);

                ImageView fromWhomIndexImage = (ImageView) inflateLayoutView.findViewById(getViewId("chat_message_icon"));
                TextView fromWhomIndexText = (TextView) inflateLayoutView.findViewById(getViewId("chat_message_icon_text"));
                TextView fromWhomText = (TextView) inflateLayoutView.findViewById(getViewId("chat_message_from_whom"));
                TextView messageText = (TextView) inflateLayoutView.findViewById(getViewId("chat_message_content"));
                TextView timestampText = (TextView) inflateLayoutView.findViewById(getViewId("chat_message_timestamp"));

                // If any expected view is missing from the "chat_message" layout, the whole
                // message is dropped, including its toast.
                if (fromWhomIndexImage == null) {
                    logDebug("addNewChatMessage() fromWhomIndexImage is null");
                    return;
                }

                if (fromWhomIndexText == null) {
                    logDebug("addNewChatMessage() fromWhomIndexText is null");
                    return;
                }

                if (fromWhomText == null) {
                    logDebug("addNewChatMessage() fromWhomText is null");
                    return;
                }

                if (messageText == null) {
                    logDebug("addNewChatMessage() messageText is null");
                    return;
                }

                if (timestampText == null) {
                    logDebug("addNewChatMessage() timestampText is null");
                    return;
                }

                // SYSTEM rows keep the icon and label defined in the layout.
                if (index != ChatSender.SYSTEM) {
                    logDebug("addNewChatMessage() index is player");
                    fromWhomIndexImage.setImageResource(getDrawableId("ic_chat_player" + index.ordinal()));
                    fromWhomIndexText.setText(index.ordinal() + "P");
                }

                fromWhomText.setText(fromWhomName);
                messageText.setText(msg);
                timestampText.setText(getChatMessageTimestamp());

                // Add a new message
                chatContentList.addView(inflateLayoutView);

                // Scroll to bottom only when user keep on bottom position
                if (scrollToBottom) {
                    logDebug("addNewChatMessage() need to scroll to bottom");
                    // Focus is read before scrolling, so it can be restored afterwards if the
                    // scroll takes it away.
                    boolean isFocus = chatRoomEditText.isFocused();

                    // Scroll to bottom
                    scrollChatRoomToBottom();

                    if (isFocus) {
                        logDebug("addNewChatMessage() revert editText focus");
                        keepEditTextFocus();
                    }
                }

                // The toast shows even when the user has scrolled up. It is skipped only while
                // toasts are disabled.
                showToast(msg);
            }
        });
    }

    /**
     * Chat room is open when its translationX differs from its hidden x.
     */
    private boolean isChatRoomOpen() {
        logDebug("isChatRoomOpen()");

        boolean isOpen = false;
        if (chatRoomLayout == null) {
            logDebug("isChatRoomOpen() mChatRoomLayout is null");
        } else {
            // Relies on translationX matching chatRoomStartX while hidden, as set by setX and by
            // the hide animation. Mid-animation the room counts as open.
            if (chatRoomLayout.getTranslationX() != chatRoomStartX) {
                isOpen = true;
            }
            logDebug("isChatRoomOpen() isOpen: " + isOpen);
        }
        return isOpen;
    }

    private void showChatRoom() {
        if (chatRoomLayout == null) {
            logDebug("showChatRoom() mChatRoomLayout is null");
            return;
        }

        logDebug("showChatRoom()");

        // Toasts stay off while the room is open, because new messages are visible in the list.
        disableToast();

        chatRoomLayout.setVisibility(View.VISIBLE);

        chatRoomLayout.animate().translationX(chatRoomEndX);

        if (listener != null) {
            listener.onChatEvent(MultiplayChatListener.ChatEvent.SHOW);
        }
    }

    private void hideChatRoom() {
        if (chatRoomLayout == null) {
            logDebug("hideChatRoom() mChatRoomLayout is null");
            return;
        }

        logDebug("hideChatRoom()");

        // Enable toast
        enableToast();

        // The animatorListener sets GONE when this slide ends.
        chatRoomLayout.animate().translationX(chatRoomStartX);

        // Lose focus to disappear soft keyboard
        clearEditTextFocus();

        if (listener != null) {
            listener.onChatEvent(MultiplayChatListener.ChatEvent.HIDE);
        }
    }

    /**
     * Scroll chat room to bottom.
     */
    private void scrollChatRoomToBottom() {
        logDebug("scrollChatRoomToBottom()");

        // Posted so the new last child has been laid out and its bottom is current.
        chatScrollView.post(new Runnable() {
            @Override
            public void run() {
                final View targetView = chatScrollView.
                        getChildAt(chatScrollView.getChildCount() - 1);

                int bottom = targetView.getBottom() + chatScrollView.getPaddingBottom();
                int sy = chatScrollView.getScrollY();
                int sh = chatScrollView.getHeight();
                // Example: bottom 1200, padding 0, scrollY 400, height 600 gives delta 200. A
                // negative delta scrolls up.
                int delta = bottom - (sy + sh);

                chatScrollView.smoothScrollBy(0, delta);
            }
        });
    }

    /**
     * If chat message is more than MAX_CHAT_MESSAGES, remove the oldest one
     */
    private void checkChatMessageCount() {
        logDebug("checkChatMessageCount()");

        if (chatContentList != null) {
            // Assumes every child of chatContentList is a message row.
            if (chatContentList.getChildCount() >= MAX_CHAT_MESSAGES) {
                chatContentList.removeViewAt(0);
            }
        }
    }

    /**
     * Keep focus of editText.
     */
    private void keepEditTextFocus() {
        if (chatRoomEditText == null) {
            logDebug("keepEditTextFocus() mChatRoomEditText is null");
            return;
        }

        logDebug("keepEditTextFocus()");

        // The Handler binds to the calling thread's Looper, so this must run on the UI thread. The
        // request runs after the current message finishes, once the scroll has been posted.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatRoomEditText.requestFocus();
            }
        }, 0);
    }

    /**
     * Clear focus of editText.
     */
    private void clearEditTextFocus() {
        if (chatRoomEditText == null) {
            logDebug("clearEditTextFocus() mChatRoomEditText is null");
            return;
        }

        logDebug("clearEditTextFocus()");

        // Clear focus
        chatRoomEditText.clearFocus();

        // Hide soft keyboard
        Handler handlerForKeyboard = new Handler();
        // Posted, so the keyboard is hidden after clearFocus has been processed.
        handlerForKeyboard.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(chatRoomEditText.getWindowToken(), 0);
            }
        }, 0);
    }

    /**
     * Init chat room widget size when screen orientation has changed.
     */
    private void initChatRoomWidthHeight() {
        logDebug("initChatRoomWidthHeight()");

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            logDebug("initChatRoomWidthHeight() is landscape mode");
            chatRoomWidth = (int) (rootLayoutWidth * LANDSCAPE_CHAT_WIDTH_RATIO);
            chatRoomHeight = (int) (rootLayoutHeight * LANDSCAPE_CHAT_HEIGHT_RATIO);
        } else {
            logDebug("initChatRoomWidthHeight() is portrait mode");
            chatRoomWidth = (int) (rootLayoutWidth * PORTRAIT_CHAT_WIDTH_RATIO);
            chatRoomHeight = (int) (rootLayoutHeight * PORTRAIT_CHAT_HEIGHT_RATIO);
        }

        logDebug("initChatRoomWidthHeight() "
                + "mRoomWidth: " + chatRoomWidth
                + ", mRoomHeight: " + chatRoomHeight);
    }

    /**
     * Init room alive coordinate xy
     */
    private void initChatRoomCoordinateXY2() {
        logDebug("initChatRoomCoordinateXY()");

        // Right side, width 1920, room 768: start 1920, end 1152. Left side: start -768, end 0.
        if (!chatOnLeft) {
            logDebug("initChatRoomCoordinateXY() chat room on right side");
            // initial absolute coordinate x is screen width
            chatRoomStartX = rootLayoutWidth;
            chatRoomEndX = chatRoomStartX - chatRoomWidth;
        } else {
            logDebug("initChatRoomCoordinateXY() chat room on left side");
            // initial absolute coordinate x is -width of chat room
            chatRoomStartX = -chatRoomWidth;
            chatRoomEndX = 0;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            logDebug("initChatRoomCoordinateXY() is landscape mode");
            chatRoomStartY = (int) (rootLayoutHeight * LANDSCAPE_CHAT_Y_RATIO);
        } else {
            logDebug("initChatRoomCoordinateXY() is portrait mode");
            chatRoomStartY = (int) (rootLayoutHeight * PORTRAIT_CHAT_Y_RATIO);
        }

        logDebug("initChatRoomCoordinateXY() "
                + "mRoomStartX: " + chatRoomStartX
                + ", mRoomEndX: " + chatRoomEndX
                + ", mRoomStartY: " + chatRoomStartY);
    }

    /**
     * Hide chat room when the close button is clicked.
     */
    private void initChatRoomCloseListener() {
        logDebug("initChatRoomCloseListener()");

        ImageView chatRoomClose = (ImageView) rootLayout.findViewById(getViewId("chat_title_close"));
        if (chatRoomClose == null) {
            logDebug("initChatRoomCloseListener() chatRoomClose is null");
            return;
        }

        chatRoomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDebug("chatRoomClose.onClick()");

                hideChatRoom();
            }
        });
    }

    /**
     * A chat room on the left is read-only: the divider, input field and send button are removed
     * from the layout.
     */
    private void disableChatTextInput() {
        logDebug("disableChatTextInput()");

        View chatEditDivider = rootLayout.findViewById(getViewId("chat_edit_divider"));
        if (chatEditDivider != null) {
            logDebug("disableChatTextInput() hide divider");
            chatEditDivider.setVisibility(View.GONE);
        }

        // Hide edit text, send button, and divider if chat room on left side
        if (chatRoomEditText != null) {
            logDebug("disableChatTextInput() hide edittext");
            chatRoomEditText.setVisibility(View.GONE);
        }

        if (chatSendMessageImage != null) {
            logDebug("disableChatTextInput() hide image of send message");
            chatSendMessageImage.setVisibility(View.GONE);
        }
    }

    /**
     * Set change listener to enable or disable send message button.
     */
    private void initChatRoomEditText() {
        logDebug("initChatRoomEditText()");

        chatRoomEditText = (CustomEditText) rootLayout.findViewById(getViewId("chat_message_edittext"));
        if (chatRoomEditText == null) {
            logDebug("initChatRoomEditText() mChatRoomEditText is null");
        }

        // EditText on change listener
        chatRoomEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (listener != null) {
                    listener.onChatEvent(MultiplayChatListener.ChatEvent.TYPING);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                logDebug("mChatRoomEditText.afterTextChanged()");

                // An empty field shows the normal send image, and any text shows the enabled
                // image. Clicks are still accepted in both states.
                if (s.length() > 0) {
                    logDebug("mChatRoomEditText.afterTextChanged() length of text > 0");
                    enableChatRoomEnterImage();
                } else {
                    logDebug("mChatRoomEditText.afterTextChanged() length of text == 0");
                    disableChatRoomEnterImage();
                }
            }
        });

        // Hide soft input when the edit text reports the soft keyboard was hidden
        chatRoomEditText.setSoftKeyboardHideListener(new SoftKeyboardHideListener() {
            @Override
            public void onSoftKeyboardHide() {
                hideSoftInput();
            }
        });
    }

    /**
     * Listen scroll event.
     */
    private void initChatRoomScrollListener() {
        logDebug("initChatRoomScrollListener()");

        // Notify the game that user is scrolling
        chatScrollView.setOnScrollChangeListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                logDebug("mChatRoomScrollView.onScrollChanged()");

                // Only an exact match with the bottom counts. Any offset marks the user as
                // scrolled up, which stops auto-scroll for new messages.
                if (chatScrollView.getChildAt(chatScrollView.getChildCount() - 1).getBottom()
                        - (chatScrollView.getHeight() + chatScrollView.getScrollY()) == 0) {
                    logDebug("mChatRoomScrollView.onScrollChanged() scroll to bottom");
                    scrollToBottom = true;
                } else {
                    logDebug("mChatRoomScrollView.onScrollChanged() user scroll up");
                    scrollToBottom = false;
                }

                if (listener != null) {
                    listener.onChatEvent(MultiplayChatListener.ChatEvent.SCROLL);
                }
            }
        });
    }

    /**
     * Scroll to bottom if user touch send message button.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void initChatRoomSendMessageListener() {
        logDebug("initChatRoomSendMessageListener()");

        chatSendMessageImage = (ImageView) rootLayout.findViewById(getViewId("chat_message_enter"));
        if (chatSendMessageImage == null) {
            logDebug("initChatSendMessageListener() mChatSendMessageImage is null");
            return;
        }

        chatSendMessageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDebug("chatSendMessage.onClick()");
                String msg;

                // Set even when nothing is sent, so the next incoming message scrolls to the
                // bottom.
                scrollToBottom = true;

                if (chatRoomEditText != null) {
                    msg = chatRoomEditText.getText().toString();
                    logDebug("chatSendMessage.onClick() "
                            + "edittext is not null, send msg: " + msg);

                    // Empty text is neither sent nor cleared.
                    if (msg.length() > 0) {
                        if (listener != null) {
                            listener.onSendMessage(msg);
                        }

                        // Clear editText
                        chatRoomEditText.setText("");

                        keepEditTextFocus();
                    }
                }
            }
        });
    }

    private void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chatRoomEditText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tell the activity its window has focus again
        informWindowFocusChanged();
    }

    private void informWindowFocusChanged() {
        logDebug("informWindowFocusChanged()");

        Activity activity = (Activity) context;
        if (activity != null) {
            try {
                // Calls the activity callback directly; it does not come from a real focus change.
                activity.onWindowFocusChanged(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initChatRoom() {
        logDebug("initChatRoom()");

        // Size is computed before coordinates, because the start and end x depend on
        // chatRoomWidth.
        initChatRoomWidthHeight();
        initChatRoomCoordinateXY2();

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(chatRoomWidth, chatRoomHeight);
        chatRoomLayout = new ConstraintLayout(context);
        chatRoomLayout.setLayoutParams(layoutParams);

        // Set absolute coordinate x y
        chatRoomLayout.setX(chatRoomStartX);
        chatRoomLayout.setY(chatRoomStartY);

        // Set invisible
        chatRoomLayout.setVisibility(View.GONE);

        // Set AnimatorListener to change visibility
        chatRoomLayout.animate().setListener(animatorListener);

        // Init child
        View inflateLayoutView = LayoutInflater.from(context).inflate(getLayoutId("chat_room"), chatRoomLayout, false);

        // Set background to re-show on chat room left or right
        if (chatOnLeft) {
            logDebug("initChatRoom() chat room is on left side");
            inflateLayoutView.setBackgroundResource(getDrawableId("chat_on_left_background"));
        }
        chatRoomLayout.addView(inflateLayoutView);

        // The child views below are looked up only after the room is attached to rootLayout,
        // because some lookups search from rootLayout.
        rootLayout.addView(chatRoomLayout);

        // These two are found in the inflated room. The close button, edit text and send image are
        // searched from rootLayout.
        chatScrollView = (CustomScrollView) inflateLayoutView.findViewById(getViewId("chat_scroll_view"));
        chatContentList = (LinearLayout) inflateLayoutView.findViewById(getViewId("chat_content_list"));

        // Init hide chat room listener
        initChatRoomCloseListener();

        // Init chat room scroll listener
        initChatRoomScrollListener();

        // Init chat room edit text
        initChatRoomEditText();

        // Init send message listener
        initChatRoomSendMessageListener();
    }

    private void disableChatRoomEnterImage() {
        logDebug("disableChatRoomEnterImage()");
        
        if (chatSendMessageImage == null) {
            logDebug("disableChatRoomEnterImage() mChatSendMessageImage is null");
            return;
        }

        chatSendMessageImage.setImageResource(getDrawableId("ic_chat_enter_normal"));
        chatSendMessageImage.setBackgroundResource(getDrawableId("chat_enter_normal"));
    }

    private void enableChatRoomEnterImage() {
        logDebug("enableChatRoomEnterImage()");

        if (chatSendMessageImage == null) {
            logDebug("enableChatRoomEnterImage() mChatSendMessageImage is null");
            return;
        }

        chatSendMessageImage.setImageResource(getDrawableId("ic_chat_enter_enable"));
        chatSendMessageImage.setBackgroundResource(getDrawableId("chat_enter_enable"));
    }

    /**
     * Returns 0 for an empty or null type or name. Resources.getIdentifier also returns 0 when the
     * name does not exist.
     */
    private int getResourceIdentifier(String type, String component) {
        if (type == null ||  type.length() == 0) {
            logDebug("getResource() type invalid");
            return 0;
        }

        if (component == null ||  component.length() == 0) {
            logDebug("getResource() component invalid");
            return 0;
        }

        logDebug("getResource() type: " + type + ", component: " + component);

        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(component, type, packageName);
    }

    /**
     * Look up a view id by name in the app package.
     *
     * @param component : Resource name.
     * @return : Resource identifier.
     */
    private int getViewId(String component) {
        logDebug("getResourceId() id: " + component);

        return getResourceIdentifier("id", component);
    }

    /**
     * Look up a drawable id by name in the app package.
     *
     * @param component : Resource name.
     * @return : Resource identifier.
     */
    private int getDrawableId(String component) {
        logDebug("getResourceDrawable() drawable: " + component);
        return getResourceIdentifier("drawable", component);
    }

    /**
     * Look up a layout id by name in the app package.
     *
     * @param component : Resource name.
     * @return : Resource identifier.
     */
    private int getLayoutId(String component) {
        logDebug("getResourceLayout() layout: " + component);
        return getResourceIdentifier("layout", component);
    }

    /**
     * Forward log information to the listener.
     *
     * @param logInfo : Custom information.
     */
    private void logDebug(String logInfo) {
        // Logging goes only to the listener, so nothing is logged while it is null.
        if (listener == null) {
            return;
        }

        listener.onLog(LOG_TAG + " " + logInfo);
    }

    @SuppressWarnings("SpellCheckingInspection")
    private String getChatMessageTimestamp() {
        logDebug("getChatMessageTimestamp()");
        // 12-hour clock with an AM/PM marker, for example "09:05 PM", in the device time zone.
        return (String) DateFormat.format(TIME_FORMAT, Calendar.getInstance().getTime());
    }
    /* ===================== Utility ===================== */
    /**
     * Show chat room.
     */
    public void maximize() {
        logDebug("maximum()");
        showChatRoom();
    }

    /**
     * Hide chat room.
     */
    public void minimize() {
        logDebug("minimum()");
        hideChatRoom();
    }

    /**
     * Starts the slide-out, then hides at once. The animation end still sets GONE once the room
     * reaches its hidden x.
     */
    public void disable() {
        logDebug("disable()");

        // The toast is disabled even if the room was never built.
        if (chatRoomLayout != null) {
            hideChatRoom();
            chatRoomLayout.setVisibility(View.INVISIBLE);
        }

        disableToast();
    }

    public void enable() {
        logDebug("enable()");

        // Visibility only. The room keeps its current translation, so a hidden room stays
        // offscreen until maximize().
        if (chatRoomLayout != null) {
            chatRoomLayout.setVisibility(View.VISIBLE);
        }

        enableToast();
    }
}
