/*
 * Static helpers that forward scheduling requests to a ListeningScheduledExecutorService. Each
 * Duration-taking helper converts its durations to nanoseconds with Internal.toNanosSaturated and
 * passes TimeUnit.NANOSECONDS. The long-and-TimeUnit helpers pass their arguments through
 * unchanged. One-shot schedules go to schedule_3 for a Runnable and schedule_2 for a Callable;
 * repeating ones go to scheduleAtFixedRate_2 or scheduleWithFixedDelay_2.
 */
package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class l {
    public static ListenableScheduledFuture a(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, Duration duration) {
        // A one-second Duration becomes 1000000000 nanoseconds before the call.
        return listeningScheduledExecutorService.schedule_3(runnable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    public static ListenableScheduledFuture b(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, Duration duration) {
        return listeningScheduledExecutorService.schedule_2(callable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    public static ScheduledFuture c(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule_3(runnable, delay, timeUnit);
    }

    public static ScheduledFuture d(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule_2(callable, delay, timeUnit);
    }

    /**
     * The first Duration is the initial delay and the second the period between the start times of
     * successive runs.
     */
    public static ListenableScheduledFuture e(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, Duration duration, Duration duration2) {
        return listeningScheduledExecutorService.scheduleAtFixedRate_2(runnable, Internal.toNanosSaturated(duration), Internal.toNanosSaturated(duration2), TimeUnit.NANOSECONDS);
    }

    /**
     * Same fixed-rate forwarding as e, but with a caller-chosen unit, returning the plain
     * ScheduledFuture type.
     */
    public static ScheduledFuture f(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleAtFixedRate_2(runnable, initialDelay, period, timeUnit);
    }

    /**
     * Here the second Duration is the delay between the end of one run and the start of the next.
     */
    public static ListenableScheduledFuture g(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, Duration duration, Duration duration2) {
        return listeningScheduledExecutorService.scheduleWithFixedDelay_2(runnable, Internal.toNanosSaturated(duration), Internal.toNanosSaturated(duration2), TimeUnit.NANOSECONDS);
    }

    public static ScheduledFuture h(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleWithFixedDelay_2(runnable, initialDelay, delay, timeUnit);
    }
}
