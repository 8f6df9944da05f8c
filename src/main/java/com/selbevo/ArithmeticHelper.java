/*
 * Adds two ints, then multiplies the sum; for example, (2+3)*4 = 20.
 */
package com.selbevo;

public final class ArithmeticHelper {
    public static int addThenMultiply(int left, int right, int multiplier) {
        return (left + right) * multiplier;
    }
}
