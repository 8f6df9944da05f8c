/*
 * Collects the broadcast action names shared by VideoPlayerModule and VideoActivity, which build
 * their intents and filters from them. VideoActivity also repeats some of these values as literals
 * (the PiP playback and modal status events, setVideoStatus, setAdVideoStatus), so a changed value
 * must be changed there too.
 */
package com.tellabex.video;

public class RegisteredStrings {
    public static String videoStatusAction = "setVideoStatus";
    public static String videoModalStatusAction = "setVideoModalStatus";
    public static String pipPlaybackStatusAction = "setPIPPlaybackStatus";
    public static String audioFocusStatusAction = "setAudioFocusStatus";
    public static String shareModalOpenedAction = "shareModalOpened";
    public static String shareModalClosedAction = "shareModalClosed";
    public static String enterPipModeAction = "enterPIPMode";
    public static String closeVideoModalAction = "closeVideoModal";
    
    public static String videoEndedAction = "videoEnded";
    public static String openMainActivityAction = "openMainActivity";
    public static String mainActivityStatusAction = "setMainActivityStatus";
    public static String adVideoStatusAction = "setAdVideoStatus";
}
