/*
 * Shared Guava predicate that passes a header name to NullFilteringHeadersMap.isNonNullKey.
 */
package com.google.android.exoplayer2.upstream;

import com.google.common.base.Predicate;

public final class NonNullHeaderNamePredicate implements Predicate {
    public static final NonNullHeaderNamePredicate instance = new NonNullHeaderNamePredicate();

    private NonNullHeaderNamePredicate() {}

    @Override
    public final boolean apply(Object key) {
        // A non-String key fails this cast with ClassCastException. A null casts without error and
        // reaches isNonNullKey.
        return DefaultHttpDataSource.NullFilteringHeadersMap.isNonNullKey((String) key);
    }
}
