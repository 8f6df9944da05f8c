/*
 * One callback taking an untyped Object, so a receiver must cast it to whatever type its caller
 * sends.
 */
package com.galsavik.jioads.common.listeners;

public interface AdDataCallback {
    void onData(Object data);
}
