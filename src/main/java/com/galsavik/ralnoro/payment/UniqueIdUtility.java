/*
 * Eager singleton with no state; INSTANCE is created when the class loads.
 */
package com.galsavik.ralnoro.payment;

public final class UniqueIdUtility {
    public static final UniqueIdUtility INSTANCE = new UniqueIdUtility();

    private UniqueIdUtility() {

    }
}
