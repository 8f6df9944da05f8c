/*
 * Records a crash and then passes it to the previously installed handler. It prints the
 * throwable's stack trace into text prefixed with the current time and logs the cause and
 * messages. If no session is open, it creates and saves one. The trace is then stored as a "Crash"
 * log under that session, and the session is closed directly in the database. The default handler
 * is called on both the normal and the failure path, so the app still ends as it would without
 * this class.
 */
package app.session.util;

import app.session.store.DatabaseManager;
import app.session.store.SessionRecord;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.HashMap;

/**
 *
 *         Implements {@link Thread.UncaughtExceptionHandler} to intercept
 *         crashes of the client app.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Handler every crash is forwarded to; both paths below call it, so it must be set before a
     * crash arrives.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashReporter instance = null;

    /**
     * Context used for preferences and database calls during a crash; it must be set when this
     * handler is installed.
     */
    public static Context appContext = null;

    public void uncaughtException(Thread t, Throwable e) {

        try {

            Calendar calendar = Calendar.getInstance();

            final String stringBuilder;
            StringWriter stringWriter;
            PrintWriter printWriter;

            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);

            StringWriter causeWriter = new StringWriter();
            PrintWriter causePrintWriter = new PrintWriter(causeWriter);

            e.printStackTrace(printWriter);

            Throwable cause = e.getCause();

            if (cause != null) {
                cause.printStackTrace(causePrintWriter);
                AppUtils.log("Cause only",
                        causeWriter.toString());
            }

            String localizedMessage = e.getLocalizedMessage();
            AppUtils.log("getLocalizedMessage", localizedMessage);

            String message = e.getMessage();
            AppUtils.log("getLocalizedMessage", message);

            String stackTraceMessage = e.getStackTrace().toString();
            AppUtils.log("getLocalizedMessage", stackTraceMessage);

            stringBuilder = calendar.getTime() + " Cause :: "
                    + stringWriter.toString();

            printWriter.close();

            Boolean isStartSession = AppUtils.getBoolean(appContext,
                    "is_start_session");
            // With no open session, a new one is created and saved first, so the crash log and the
            // close below have a session id to use.
            if (isStartSession) {
            } else {

                String mSessionId = SessionUtils.createSessionId(appContext);
                AppUtils.setSessionId(appContext, mSessionId);

                SessionRecord sessionRecord = new SessionRecord();
                sessionRecord.sessionId = mSessionId;
                sessionRecord.defaultInfo = SessionUtils.getDeviceInfo(
                        appContext).toString();
                sessionRecord.currentSession = true;
                long timestamp;
                synchronized (SessionUtils.class) {
                    timestamp = System.currentTimeMillis();
                }
                sessionRecord.timestamp = timestamp;
                sessionRecord.timeZone = SessionUtils.getTimezoneOffset();
                sessionRecord.endSession = false;

                DatabaseManager databaseManager = DatabaseManager
                        .getInstance(appContext);
                databaseManager.saveSession(sessionRecord);

            }

            try {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("Logs",
                        stringBuilder);

                // A failure to save the crash log is ignored, so the session close and the handoff
                // below still run.
                SessionUtils.createLogObject(appContext, "Crash", hm);
            } catch (Exception exception) {
            }

            // Passing false also writes the session length. The updates run directly rather than
            // through the service.
            SessionUtils.closeSessionInDb(appContext, false);

            defaultHandler.uncaughtException(t, e);
        } catch (Exception exception) {
            // Any failure above still hands the crash to the default handler.
            defaultHandler.uncaughtException(t, e);
        }

    }

}
