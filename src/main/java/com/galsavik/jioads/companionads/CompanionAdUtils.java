package com.galsavik.jioads.companionads;

/**
 * Abstract with only static members, so it is used without instances.
 */
public abstract class CompanionAdUtils {
    /* Throws a ClassCastException for any non-null argument. */
    public static void assertNull(Object objectToCheck) {
        if (objectToCheck != null) {
            throw new ClassCastException();
        }
    }
}
