package com.melvaRel.GameCloud.command;

/**
 * Which items the in-game menus offer. Entry fills one per menu opening (createMenuConfig); the
 * floating menu (menuLayer.MenuLayer) and the TV menu (input2.MenuLayer) add an item only when its
 * flag is set.
 */
public class MenuConfig {
    // session state, set by Entry
    public boolean inSession = false;
    public boolean remoteVibrationEnabled = false;

    // floating menu
    public boolean virtualControllerEnabled = true;
    public boolean touchFeedbackEnabled = true;
    public boolean virtualControllerColorEnabled = true;
    public boolean virtualControllerAlphaEnabled = true;
    public boolean virtualControllerEditEnabled = true;
    public boolean virtualControllerResetEnabled = true;
    public boolean scaleAndDragEnabled = true;
    public boolean keyboardEnabled = true;
    public boolean quitGameEnabled = true;
    public boolean multiplayEnabled = false;
    public boolean liveStreamEnabled = false;
    public boolean audioTestEnabled = false;
    public boolean clockSyncEnabled = false;
    public boolean userGuideEnabled = false;
    public boolean remoteControllerHostEnabled = false;
    public boolean remoteControllerClientEnabled = false;

    // TV menu
    public boolean chatEnabled = false;
    public boolean twitchEnabled = false;
    public boolean quitEnabled = true;
}
