/*
 * Checked exception that carries only a message; @Keep stops code shrinkers from renaming or
 * removing it.
 */
package com.galsavik.ralnoro.sdk;

import androidx.annotation.Keep;

@Keep
public final class InvalidInputException extends Exception {
    public InvalidInputException(String msg) {
        super(msg);
    }
}
