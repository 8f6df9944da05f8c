/*
 * A frame holding an input row, an edit field between left and right arrow buttons, that turns key
 * and touch events into EditTextEventListener callbacks. showKeyboard reveals the row and requests
 * the soft keyboard; hideKeyboard hides the row, clears focus, dismisses the keyboard and notifies
 * the listener. Enter sends nonempty text, clears the field and hides; arrows move the cursor
 * while there is text and are reported as clicks otherwise; backspace is reported only when
 * pressed on an already empty field.
 */
package com.melvaRel.GameCloud.ui.editText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvaRel.GameCloud.webjs.R;

public class EditTextPanel extends FrameLayout {

    private CustomEditText editText;
    private ConstraintLayout editTextLayout;
    private ImageView leftButton;
    private ImageView rightButton;
    private EditTextEventListener listener;
    private Context context;
    private View rootView;
    /**
     * Time in milliseconds of the previous backspace key-down, used to tell a new press from
     * auto-repeat.
     */
    private long lastKeyTime = 0;
    private static final int KEY_INTERVAL_MS = 100;
    /**
     * Whether the field was empty when the current backspace burst began; read on key-up.
     */
    private boolean textWasEmpty = false;

    public EditTextPanel(Context context) {
        super(context);
        init(context);
    }

    public EditTextPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void notifyBackSpace() {
        if (listener != null) listener.onBackSpaceClick();
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added, so rootView is the layout's own root, which
        // gets the tap-to-hide listener.
        rootView = inflater.inflate(R.layout.layout_edittext, this, false);
        addView(rootView);

        editText = rootView.findViewById(R.id.editText);
        editTextLayout = rootView.findViewById(R.id.editTextLayout);
        leftButton = rootView.findViewById(R.id.leftButton);
        rightButton = rootView.findViewById(R.id.rightButton);

        // Views are looked up first because every bind step dereferences them.
        bindKeyListener();
        bindListeners();
        blockTouches();
        bindButtons();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachHapticFeedback(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // FLAG_IGNORE_GLOBAL_SETTING makes the button buzz even when haptic feedback
                    // is off in system settings; not consuming the touch lets the click listener
                    // still fire.
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                return false;
            }
        });
    }

    private void sendText(String text) {
        if (listener != null) {
            if (text.length() > 0) {
                listener.onText(text);
            }
        }
    }

    private void moveCursor(boolean left) {
        Editable text = editText.getText();
        int length = 0;
        int position;

        if (text != null) {
            length = text.length();
        }

        // Left steps from the selection start and right from its end, so a selection collapses one
        // past its edge. Positions outside 0..length are ignored: with "abc" and the cursor at 3,
        // right gives 4 and nothing moves.
        if (left) {
            position = editText.getSelectionStart() - 1;
        } else {
            position = editText.getSelectionEnd() + 1;
        }

        if (position < 0 || position > length) {
            return;
        }

        editText.setSelection(position);
    }

    private void notifyRightKeyClick() {
        if (listener != null) listener.onRightKeyClick();
    }

    private void notifyLeftKeyClick() {
        if (listener != null) listener.onLeftKeyClick();
    }

    private void notifySoftKeyboardHide() {
        if (listener != null) listener.onSoftKeyboardHide();
    }

    private void updateTextEmptyState() {
        long keyTime = System.currentTimeMillis();

        // Emptiness is sampled only when more than 100 ms have passed since the previous key-down,
        // so auto-repeat keeps the first press's state. Holding backspace on "a" with repeats
        // every 50 ms samples false at the first press and keeps it, so the release is not
        // reported.
        if (keyTime - lastKeyTime > KEY_INTERVAL_MS) {
            textWasEmpty = isTextEmpty();
        }

        lastKeyTime = keyTime;
    }

    private void bindButtons() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing to edit the arrow goes to the listener; otherwise it moves the
                // cursor.
                if (isTextEmpty()) {
                    notifyLeftKeyClick();
                } else {
                    moveCursor(true);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTextEmpty()) {
                    notifyRightKeyClick();
                } else {
                    moveCursor(false);
                }
            }
        });

        attachHapticFeedback(leftButton);
        attachHapticFeedback(rightButton);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        editText.setSoftKeyboardHideListener(new SoftKeyboardHideListener() {
            @Override
            public void onSoftKeyboardHide() {
                // Routes the field's own dismissal signals through hideKeyboard so the row is
                // hidden too.
                hideKeyboard();
            }
        });

        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A press on the panel's root while the row is showing hides it and is consumed;
                // when hidden the touch is left unconsumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && isShowing()) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void blockTouches() {
        editTextLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming every touch on the row keeps taps on it from reaching the root's hide
                // listener.
                return true;
            }
        });
    }

    private void bindKeyListener() {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keycode, KeyEvent event) {

                // Enter acts on release only; the field is cleared whether or not text was sent.
                if (keycode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (editText.getText() != null) {
                            String text = editText.getText().toString();
                            sendText(text);
                        }
                        editText.setText("");
                        hideKeyboard();
                    }
                } else if (keycode == KeyEvent.KEYCODE_DEL) {
                    // Down records whether the field was already empty and up reports backspace
                    // from that record, so deleting the last character is not itself reported.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        updateTextEmptyState();
                    } else if(event.getAction() == KeyEvent.ACTION_UP) {
                        if (textWasEmpty) {
                            notifyBackSpace();
                        }
                    }
                }

                // Never consumed, so the field still handles every key itself, including deleting
                // on backspace.
                return false;
            }
        });
    }

    private boolean isTextEmpty() {
        return (editText.getText() == null || editText.getText().length() == 0);
    }

    public void hideKeyboard() {
        // If the field had focus, clearing it fires its focus-loss hook, which calls back into
        // this method.
        editText.clearFocus();
        editTextLayout.setVisibility(View.GONE);
        try {
            ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // The listener is notified only if dismissing the keyboard did not throw.
            notifySoftKeyboardHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return (editTextLayout.getVisibility() == View.VISIBLE);
    }

    public void showKeyboard() {
        // The row is made visible before requesting focus, since a gone view cannot take focus.
        editTextLayout.setVisibility(View.VISIBLE);
        editText.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEdittextEventListener(EditTextEventListener listener) {
        // Null is allowed; every notify helper checks it.
        this.listener = listener;
    }
}
