/*
 * Offsets a string's hash code and multiplies the result; null text throws.
 */
package com.selbevo;

public final class HashArithmetic {
    public static int hashThenMultiply(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }
}
