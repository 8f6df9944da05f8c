package com.melvaRel.GameCloud.command;

import android.widget.FrameLayout;

/**
 * Base of the in-game menus (the floating menu and the TV menu). Entry holds the open menu under
 * this type and drives it with show, hide, maximize and minimize; commands go back through the
 * CommandListener.
 */
public abstract class GameMenuBase {

    protected final CommandListener commandListener;
    protected final FrameLayout parentLayout;

    protected GameMenuBase(CommandListener commandListener, FrameLayout parentLayout) {
        this.commandListener = commandListener;
        this.parentLayout = parentLayout;
    }

    // Shows the menu entry point in the game view.
    public abstract void show();

    // Removes the menu from the game view.
    public abstract void hide();

    // Opens the full menu.
    public abstract void maximize();

    // Closes the full menu, leaving the entry point.
    public abstract void minimize();
}
