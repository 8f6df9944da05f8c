/*
 * Holds one publicly writable Context reference for callers to share.
 */
package com.galsavik;

import android.content.Context;

public final class AppContextHolder {
    public Context context;
}
