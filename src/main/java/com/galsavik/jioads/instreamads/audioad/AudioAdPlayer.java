/*
 * Declares what an audio ad player offers: loading a media URL with ad details, starting, pausing,
 * reading the play position, and attaching a listener for ad events.
 */
package com.galsavik.jioads.instreamads.audioad;

import com.galsavik.jioads.common.listeners.VideoAdListener;

import java.util.Map;

public interface AudioAdPlayer {
    int complete();
void setJioVastViewListener(
        VideoAdListener jioVastViewListener);

    void setVideoURI(String videoURI);

    void start();

    int getCurrentPosition();

    void load(String videoURI, String adId, String adTitle, String adStreamType, Map requestProperties, boolean autoPlay);

    void pause();

    void isEnded();
}
