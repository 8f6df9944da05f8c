/*
 * One no-argument callback, so a lambda or method reference can implement it.
 */
package com.galsavik.jioads.common.listeners;

public interface SimpleAdListener {
    public void onEvent();
}
