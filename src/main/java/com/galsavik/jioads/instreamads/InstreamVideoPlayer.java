package com.galsavik.jioads.instreamads;

import android.view.ViewParent;

import com.galsavik.jioads.cdnlogging.CdnLogFlags;
import com.galsavik.jioads.common.listeners.VideoAdListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Contract for in-stream video ad playback. playVideos and setVideoURIs take a list, while load
 * takes one URI together with its ad identity and CDN logging details.
 */
public interface InstreamVideoPlayer {

    /**
     * Play from the start
     */
    void playVideos(ArrayList videoInfoList, boolean startFirst);


    void setFullScreen(boolean isFullScreen);

    /**
     * Play from the currently paused position
     */
    void start();

    /**
     * Pause the video
     */
    void pause();

    /**
     * Return the current duration of the video
     */
    int getDuration();

    /**
     * Return the current position of the video
     */
    int getCurrentPosition();

    /**
     * Set video URI
     */
    void setVideoURI(String videoURI);

    void setVideoURIs(ArrayList videoURI);

    /**
     * Check whether the video is playing or not.
     */
    boolean isPlaying();

    /**
     * Seek to the given position
     */
    void seekTo(long position);

    public void setJioVastViewListener(
            VideoAdListener jioVastViewListener);

    /**
     * Reads the volume as a boxed Integer, while setVolume takes a float, so reads and writes use
     * different types.
     */
    Integer getVolume();

    void setVolume(float vol);

    void setObjectNo(int objectNo);

    /**
     * autoPlay is a boxed Boolean here, so the type allows null.
     */
    void load(String videoURI, String adId, String adTitle, String adStreamType, Map requestProperties, Boolean autoPlay, String skipOff, CdnLogFlags cdnLogFlags, String uuid, String cdnLogIdentifier);

    void release();

    void destroy();

    void setVisibility(int visibility);

    boolean isShown();

    ViewParent getParent();

    void prepare();

    void stop();

    void reset();

    int getPlayerState();
}
