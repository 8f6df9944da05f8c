/*
 * Loading this class reads MonotonicFrameClock.O0. a ignores its clock argument and returns that
 * same key.
 */
package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;

public final class b {
    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.O0;
    }

    public static CoroutineContext.Key a(MonotonicFrameClock clock) {
        return MonotonicFrameClock.O0;
    }
}
