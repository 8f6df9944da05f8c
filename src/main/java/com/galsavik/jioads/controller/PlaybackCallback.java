/*
 * Two no-argument hooks, start and stop. With two abstract methods it cannot be implemented by a
 * lambda.
 */
package com.galsavik.jioads.controller;

public interface PlaybackCallback {
    void onStart();
    void onStop();
}
