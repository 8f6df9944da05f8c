/*
 * Private constructor; the static block builds one discarded instance when the class loads.
 */
package com.galsavik.ralnoro.payment;

public final class SubmitKeys {
    static {
        new SubmitKeys();
    }

    private SubmitKeys() {

    }
}
