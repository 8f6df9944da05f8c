/*
 * Builds a text entry panel for the menu layer with a text field, a backspace button and a send
 * button, reporting to a KeyboardListener supplied by the caller. The constructor inflates the
 * layout into this view, binds the field, the send button and backspace, and then gives the field
 * focus. Sent text, and backspaces pressed on an empty field, are handed to the listener;
 * backspaces on non-empty text are applied to the field locally. Confirm keys are those accepted
 * by MenuLayer.isConfirmKey.
 */
package com.melvaRel.GameCloud.input2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvaRel.GameCloud.menuLayer.R;

/**
 * A view to simulate a virtual keyboard, useful when using a text field
 */

public class KeyboardView extends FrameLayout {

    private final KeyboardListener listener;

    // Widgets
    private final EditText inputEditText;
    private final Button sendButton;
    private final ImageView backspaceButton;

    public KeyboardView(Context context, KeyboardListener listener) {
        super(context);
        this.listener = listener;
        // The layout must be attached to this view before the lookups below can find the widgets.
        LayoutInflater.from(context).inflate(R.layout.tv_menu_keyboard, this, true);
        this.inputEditText = findViewById(R.id.input_edittext);
        this.backspaceButton = (ImageView) findViewById(R.id.backspace);
        this.sendButton = findViewById(R.id.send_button);


        bindInputListeners();
        bindSendButton();
        bindBackspace();
        // Focus starts in the field, so a confirm press there opens the soft keyboard.
        this.inputEditText.requestFocus();
    }

    //deletes the last character, or reports a backspace when the text is empty
    private void bindBackspace() {

        this.backspaceButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Dims the backspace icon when it loses focus and restores full opacity when it
                // gains focus, as its focus cue.
                backspaceButton.setAlpha(hasFocus ? 1.0f : 0.72f);
            }
        });
        this.backspaceButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP
                        && MenuLayer.isConfirmKey(keyCode)) {
                    // On an empty field the press is forwarded through onBackspace, so the game
                    // can delete its own text. Otherwise the last character is removed here: for
                    // example, "abc" has length 3, and delete(2, 3) leaves "ab".
                    int textLen = inputEditText.getText().length();
                    if (textLen == 0) {
                        listener.onBackspace();
                    } else {
                        inputEditText.getText().delete(textLen - 1, textLen);
                    }
                    // Clears any selected state left on the icon after the press.
                    backspaceButton.setSelected(false);
                }
                return false;
            }
        });
    }

    //shows and hides the soft keyboard for the input field
    @TargetApi(3)
    private void bindInputListeners() {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Shows the soft keyboard when a confirm key is released and the input method
                // service is available; returning true keeps the field from also handling that
                // release.
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode) &&
                        inputMethodManager != null) {
                    inputMethodManager.showSoftInput(view, 0);
                    return true;
                }
                return false;
            }
        });

        this.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the soft keyboard hides it and moves focus to send, ready for the next
                // confirm.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    sendButton.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    //allows to send text input on virtual keyboard
    private void bindSendButton() {
        this.sendButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && MenuLayer.isConfirmKey(keyCode)) {
                    // The text goes to sendKeyboardMessage whether empty or not, then the field is
                    // cleared and refocused. Returning false lets the button still see the event.
                    String message = inputEditText.getText().toString();
                    listener.sendKeyboardMessage(message);
                    // Clear chat
                    inputEditText.setText("");
                    inputEditText.requestFocus();
                }
                return false;
            }
        });
    }

    //commands sent by a keyboard view
    interface KeyboardListener {
        /**
         * Called only when backspace is confirmed while the field is empty.
         */
        void onBackspace();
        /**
         * Receives the field's full text when send is confirmed.
         */
        void sendKeyboardMessage(String message);
    }
}
