/*
 * Holds a process-wide Gson instance, separate from the one in GsonHolder.
 */
package com.galsavik;

import com.google.gson.Gson;

public final class SharedGsonHolder {
    public static final Gson gson = new Gson();
}
