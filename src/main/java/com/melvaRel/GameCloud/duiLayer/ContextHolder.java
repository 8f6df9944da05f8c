/*
 * Holds the layout's context only weakly, so this object does not keep it alive, and holds its
 * application context strongly, since that lives for the whole process.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.content.Context;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class ContextHolder {

    private final WeakReference<Context> contextRef;
    private final Context appContext;

    public ContextHolder(FrameLayout layout) {
        contextRef = new WeakReference<> (layout.getContext ());
        appContext = layout.getContext ().getApplicationContext ();
    }

    /**
     * May return null once the weakly held context has been collected.
     */
    public Context getContext() {
        return contextRef.get ();
    }

    public Context getAppContext() {
        return appContext;
    }
}
