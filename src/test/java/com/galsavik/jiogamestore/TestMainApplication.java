package com.galsavik.jiogamestore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * MainApplication as the tests run it: Robolectric takes Test + the manifest's application class
 * from the test classes. CI runs every test in one JVM, so after each test this waits until the
 * app has taken the answers to its calls (see {@link #settle()}): none lands in the next test.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        // a test's stand-in servers stop once the app has taken their answers
        stubserver.StubServer.beforeStop = TestMainApplication::settle;
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        settle();
    }

    /**
     * Runs the main looper until the app is at rest for five rounds in a row: nothing due on the
     * main looper, no HTTP call under way (a stand-in server answering, OkHttp, Volley or
     * HttpURLConnection waiting for or handing on an answer), no other thread running (30 s at most).
     */
    public static void settle() {
        long until = System.currentTimeMillis() + 30000;
        Thread busy = null;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < until; ) {
            boolean due = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy = busy();
            quiet = due || busy != null ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (busy != null) System.err.println("settle: still busy after 30 s: " + busy.getName() + " " + busy.getState() + " "
                + java.util.Arrays.toString(java.util.Arrays.copyOf(busy.getStackTrace(), Math.min(8, busy.getStackTrace().length))));
    }

    private static Thread busy() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stack = entry.getValue();
            if (thread == Thread.currentThread() || stack.length == 0) continue;
            // OkHttp names the thread of an enqueued call after its URL until the callback returned
            if (thread.getName().startsWith("OkHttp ") && thread.getName().contains("://")) return thread;
            int volley = 0;
            for (StackTraceElement frame : stack) {
                String type = frame.getClassName();
                if (type.startsWith("okhttp3.internal.connection.RealCall") || type.startsWith("sun.net.www.protocol.http.HttpURLConnection")
                        || type.startsWith("sun.net.httpserver.ServerImpl$Exchange")) {
                    return thread;
                }
                // a Volley dispatcher's processRequest() waits for a request, processRequest(request) handles one
                if (type.startsWith("com.android.volley.") && frame.getMethodName().equals("processRequest") && ++volley == 2) return thread;
            }
            // a thread that runs code (not waiting, nor in a native wait for I/O)
            if ((thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED) && !stack[0].isNativeMethod()) {
                return thread;
            }
        }
        return null;
    }
}
