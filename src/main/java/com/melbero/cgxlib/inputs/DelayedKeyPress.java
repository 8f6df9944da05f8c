/*
 * Sleeps 300 ms, then, holding the handler's lock, sends one synthetic key event for code 111
 * through handleKey and clears pendingKeyTask; an interrupt skips both steps.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;

public final class DelayedKeyPress implements Runnable {

    public final InputHandler inputHandler;

    public DelayedKeyPress(NoKeyboardInputManager manager) {
        this.inputHandler = manager;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(300);
            this.inputHandler.lock.lock();
            this.inputHandler.handleKey(111, new KeyEvent(1, 111));
            this.inputHandler.pendingKeyTask = null;
            this.inputHandler.lock.unlock();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
