/*
 * Static helpers that pass a Duration-based timeout to each TimeLimiter method, converting it to
 * nanoseconds with Internal.toNanosSaturated. The call helpers return the callable's result and
 * the run helpers return nothing. c returns a proxy of target for interfaceType, built with that
 * timeout.
 */
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class o {
    @CanIgnoreReturnValue
    public static Object a(TimeLimiter timeLimiter, Callable callable, Duration duration) throws TimeoutException, ExecutionException {
        return timeLimiter.callUninterruptiblyWithTimeout(callable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    @CanIgnoreReturnValue
    public static Object b(TimeLimiter timeLimiter, Callable callable, Duration duration) throws TimeoutException, InterruptedException, ExecutionException {
        return timeLimiter.callWithTimeout(callable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    /**
     * Unlike the other helpers, c declares no checked exceptions.
     */
    public static Object c(TimeLimiter timeLimiter, Object target, Class interfaceType, Duration duration) {
        return timeLimiter.newProxy(target, interfaceType, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    public static void d(TimeLimiter timeLimiter, Runnable runnable, Duration duration) throws TimeoutException {
        timeLimiter.runUninterruptiblyWithTimeout(runnable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    public static void e(TimeLimiter timeLimiter, Runnable runnable, Duration duration) throws TimeoutException, InterruptedException {
        timeLimiter.runWithTimeout(runnable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }
}
