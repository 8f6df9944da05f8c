/*
 * Static helpers that forward each form of submit to the matching ListeningExecutorService method:
 * a Runnable, a Runnable with a result to return, or a Callable, each returning the resulting
 * Future.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class k {
    public static Future a(ListeningExecutorService listeningExecutorService, Runnable runnable) {
        return listeningExecutorService.submit_3(runnable);
    }

    /**
     * result is the value the Future yields once the runnable completes, and it may be null.
     */
    public static Future b(ListeningExecutorService listeningExecutorService, Runnable runnable, @ParametricNullness Object result) {
        return listeningExecutorService.submit_4(runnable, result);
    }

    public static Future c(ListeningExecutorService listeningExecutorService, Callable callable) {
        return listeningExecutorService.submit_2(callable);
    }
}
