/*
 * Single integer resource identifier for a view id, held as a constant.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int a = 2131363959;
}
