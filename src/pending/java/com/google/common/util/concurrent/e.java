/*
 * A stateless singleton LongBinaryOperator that adds two longs with Java's wrapping arithmetic, so
 * Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
 */
package com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

public final class e implements LongBinaryOperator {
    public static final e a = new e();

    @Override // java.util.function.LongBinaryOperator
    public final long applyAsLong(long left, long right) {
        return left + right;
    }

    private e() {
    }
}
