/*
 * Static logging and setup entry points that can be called in any order, with no prior setup.
 */
package com.galsavik;

public final class NotificationUtilsKt {
    // No-op.
    public static final void logMessage(String message) {
    }

    // No-op.
    public static final void init() {
    }
}
