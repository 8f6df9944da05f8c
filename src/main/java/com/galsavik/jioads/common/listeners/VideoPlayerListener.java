/*
 * Its first four methods share the signatures in VideoAdListener, and onMuteChanged adds mute
 * state. The two types are unrelated, so one class serving both must implement each.
 */
package com.galsavik.jioads.common.listeners;

public interface VideoPlayerListener {
        void onStart();
        void onProgress(long currentPos, long totalDuration);
        void onPlayStateChanged(boolean isPlaying);
        void onComplete();
        void onMuteChanged(boolean isMuted);
    }
