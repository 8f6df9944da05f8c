/*
 * Builds the chat panel shown inside the menu layer: an on/off switch row, a text field and a send
 * button, each wired to a ChatListener supplied by the caller. The constructor inflates the layout
 * into this view and looks up the widgets. It then binds the field, the switch and the send
 * button, and finally puts focus on the switch row. Confirm keys come from MenuLayer.isConfirmKey,
 * so the same keys drive every control. The switch state is kept in a static flag, so it carries
 * over to later instances of the panel.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.melvaRel.GameCloud.menuLayer.R;

/**
 * A chat view
 * Allows to send chat messages through a dedicated view with a switch to activate and deactivate the chat
 */
public class ChatView extends FrameLayout {

    /**
     * Shared by all ChatView instances. It is read when the switch is set up, so a newly opened
     * panel shows the last chosen state, and it is written after each toggle.
     */
    private static boolean multiplayChatOn = false;
    //things "global"
    private final Context context;
    private final ChatListener listener;

    // Widgets
    private final EditText inputEditText;
    private final Button sendButton;
    private final LinearLayout switchLayout;

    public ChatView(Context context, ChatListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Inflating with attachToRoot true puts the layout inside this FrameLayout; the
        // findViewById calls below only find the widgets after this step.
        LayoutInflater.from(this.context).inflate(R.layout.tv_menu_chat, this, true);
        inputEditText = findViewById(R.id.input_edittext);
        sendButton = findViewById(R.id.send_button);
        switchLayout = findViewById(R.id.chat_switch_layout);

        bindInputListeners();
        setupSwitch();
        setupSendButton();

        // Focus starts on the switch row, whose key listener toggles the switch when a confirm key
        // is released.
        switchLayout.requestFocus();
    }

    /** Shows the virtual keyboard on confirm and moves focus to the send button when done */
    @TargetApi(3)
    private void bindInputListeners() {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acts only on key release, and only when the input method service was found;
                // returning true consumes the event so the field does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && MenuLayer.isConfirmKey(keyCode)
                        && inputMethodManager != null) {
                    inputMethodManager.showSoftInput(view, 0);
                    return true;
                }
                return false;
            }
        });

        this.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Pressing done on the soft keyboard hides it and moves focus to the send button,
                // so the next confirm sends the text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    sendButton.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**On/Off to activate or deactivate chat*/
    private void setupSwitch() {
        final Switch chatSwitch = (Switch) findViewById(R.id.menu_item_switch);
        
        chatSwitch.setVisibility(View.VISIBLE);
        // The saved state is applied before the change listener is attached, so restoring it does
        // not send a chat on or off command.
        chatSwitch.setChecked(multiplayChatOn);
        chatSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    listener.onChatOn();
                } else {
                    listener.onChatOff();
                }
                multiplayChatOn = isChecked;
            }
        });

        final View view = findViewById(R.id.menu_item_title);
        ((TextView) view).setText(context.getResources().getString(R.string.tv_menu_chat_switch_title));
        view.setVisibility(View.VISIBLE);

        switchLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The confirm key's down event is consumed too, so only the release toggles the
                // switch and the row never handles the press itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP &&
                        MenuLayer.isConfirmKey(keyCode)) {
                    // toggle() flips the checked state and fires the change listener above, which
                    // sends the matching on or off command and updates the static flag.
                    chatSwitch.toggle();
                    return true;
                }
                return false;
            }
        });
        switchLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The title's selected state follows the row's focus, which marks the row as
                // focused.
                view.setSelected(hasFocus);
            }
        });
    }

    /**Use a button "send" to send chat message*/
    private void setupSendButton() {
        sendButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && MenuLayer.isConfirmKey(keyCode)) {
                    // The text is sent as is, including an empty string; the field is then cleared
                    // and refocused for the next message. The listener returns false even after
                    // sending, so the button still gets the event.
                    String message = inputEditText.getText().toString();
                    listener.sendChatMessage(message);
                    // Clear chat
                    inputEditText.setText("");
                    inputEditText.requestFocus();
                }
                return false;
            }
        });
    }

    /** Interface describing commands sent by a chat view*/
    interface ChatListener {
        /**
         * Receives the field's text when send is confirmed on the button.
         */
        void sendChatMessage(String message);
        /**
         * onChatOn and onChatOff are called when the switch is turned on or off, before the static
         * flag is updated.
         */
        void onChatOn();
        void onChatOff();
    }
}
