/*
 * This is an abstract class rather than an interface, so a handler must subclass it and override
 * both hooks, and a lambda cannot implement it.
 */
package com.galsavik.jioads.adinterfaces;

abstract public class JioAdEventHandler {
    public abstract void onAdViewChanged(JioAdView view);

    public abstract void onAdMessage(String message);
}
