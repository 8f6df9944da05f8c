/*
 * One hook with no arguments and no result, so a lambda or method reference can implement it.
 */
package com.galsavik.jioads.adinterfaces;

public interface JioAdNotifier {
    void notifyListener();
}
