/*
 * Two integer resource identifiers for dimension values, held as compile-time constants.
 */
package androidx.browser;

public final class R$dimen {
    public static final int a = 2131166096;
    public static final int b = 2131166097;
}
