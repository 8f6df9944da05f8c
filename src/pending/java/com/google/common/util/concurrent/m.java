/*
 * Static helpers that wait on a Service for a Duration, converted to nanoseconds. a waits until
 * the service is running and b until it is terminated, each throwing TimeoutException if the wait
 * runs out first.
 */
package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class m {
    public static void a(Service service, Duration duration) throws TimeoutException {
        service.awaitRunning(Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    public static void b(Service service, Duration duration) throws TimeoutException {
        service.awaitTerminated(Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }
}
