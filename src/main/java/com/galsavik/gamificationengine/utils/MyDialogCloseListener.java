/*
 * Callback for a dialog closing or being cancelled, each with a message.
 */
package com.galsavik.gamificationengine.utils;

public interface MyDialogCloseListener {
    void onDialogClosed(String message);
    void onDialogCancelled(String message);
}
