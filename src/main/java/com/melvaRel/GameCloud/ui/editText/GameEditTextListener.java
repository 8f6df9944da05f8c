/*
 * Passes panel events to the game: submitted text goes to the current player and keyboard
 * dismissal re-signals window focus to the current activity, while arrow and backspace events are
 * only logged.
 */
package com.melvaRel.GameCloud.ui.editText;

import android.app.Activity;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

public class GameEditTextListener implements EditTextEventListener {


    private final static String TAG = "a";
    public GameEditTextListener(){

    }

    @Override
    public void onSoftKeyboardHide() {

        DebugLog.i(TAG, "onSoftKeyboardHide()");
        Activity activity = ActivityHolder.getCurrentActivity();
        if (null != activity) {
            try {
                // Tells the current activity its window has focus again; any exception is printed
                // and swallowed.
                activity.onWindowFocusChanged(true);
            }catch  (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onText(String text) {
        DebugLog.i(TAG, "onText()");
        CloudGamePlayer player = Entry.m_player;
        // Text is dropped when no player is set.
        if (null != player) {
            player.rcText(0, text, 7);
        }
    }

    @Override
    public void onRightKeyClick() {
        DebugLog.i(TAG, "onRightKeyClick()");
    }

    @Override
    public void onLeftKeyClick() {
        DebugLog.i(TAG, "onLeftKeyClick()");
    }

    @Override
    public void onBackSpaceClick() {
        DebugLog.i(TAG, "onBackSpaceClick()");

    }
}
