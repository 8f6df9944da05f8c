/*
 * Guava predicate, shared as a single instance, that accepts header map entries passing
 * NullFilteringHeadersMap.isNonNullEntry.
 */
package com.google.android.exoplayer2.upstream;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullHeaderEntryPredicate implements Predicate {
    public static final NonNullHeaderEntryPredicate instance = new NonNullHeaderEntryPredicate();

    private NonNullHeaderEntryPredicate() {}

    @Override
    public final boolean apply(Object header) {
        // The Predicate is raw, so the argument is cast here. Anything that is not a Map.Entry
        // throws ClassCastException.
        return DefaultHttpDataSource.NullFilteringHeadersMap.isNonNullEntry((Map.Entry) header);
    }
}
