/*
 * Static log sink that prefixes each message with a level letter and tag and hands it to a single
 * weakly held DuiListener; for example, warn("Net", "slow") sends "w: [Net] slow". Messages are
 * dropped before setListener is called or after the listener has been collected.
 */
package com.melvaRel.GameCloud.duiLayer;

import java.lang.ref.WeakReference;

public final class LogForwarder {
    private static WeakReference<DuiListener> listener;

    /**
     * Replaces any earlier listener; passing null makes every later message drop.
     */
    public static void setListener(DuiListener l) {
        listener = null;
        listener = new WeakReference<DuiListener> (l);
    }

    private static void forward(String msg) {
        if (listener != null) {
            DuiListener l = listener.get ();
            if (l != null) {
                l.showMessage (msg);
            }
        }
    }

    public static void debug(String tag, String msg) {
        forward ("d: [" + tag + "] " + msg);
    }

    public static void error(String tag, String msg) {
        forward ("e: [" + tag + "] " + msg);
    }

    public static void debugTagged(String tag, String msg) {
        forward ("d: [" + tag + "] " + msg);
    }

    public static void verbose(String tag, String msg) {
        forward ("v: [" + tag + "] " + msg);
    }

    public static void warn(String tag, String msg) {
        forward ("w: [" + tag + "] " + msg);
    }
}
