/*
 * Shared Guava predicate that tests a header name with HeaderValidator.isValid.
 */
package com.google.android.exoplayer2.upstream;

import com.google.common.base.Predicate;

public final class ValidHeaderNamePredicate implements Predicate {
    public static final ValidHeaderNamePredicate instance = new ValidHeaderNamePredicate();

    private ValidHeaderNamePredicate() {}

    @Override
    public final boolean apply(Object headerName) {
        // A non-String argument throws ClassCastException at this cast, before validation runs.
        return HeaderValidator.isValid((String) headerName);
    }
}
