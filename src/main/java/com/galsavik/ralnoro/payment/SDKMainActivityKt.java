/*
 * orFalse unboxes a Boolean and returns false for null.
 */
package com.galsavik.ralnoro.payment;

public final class SDKMainActivityKt {
    public static final boolean orFalse(Boolean $this$orFalse) {
        return $this$orFalse != null ? $this$orFalse.booleanValue() : false;
    }
}
