/*
 * DefaultInputManager subclass that adds only a second log line at construction; DelayedKeyPress
 * is built from an instance of it.
 */
package com.melbero.cgxlib.inputs;

import android.content.Context;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

// same as default, but as a different class
public final class NoKeyboardInputManager extends DefaultInputManager {

    public NoKeyboardInputManager(Context context, CGXSession session) {
        super(context, session);
        LogsManager.LogDebug("Using no keyboard default inputs manager");
    }
}
