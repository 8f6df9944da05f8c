/*
 * Keeps static settings for a client event log: a path, an upload URL and a token, each stored by
 * its setter. The timer, write and upload entry points each only emit a debug message under tag
 * "e" and return, so calling them in any order has no other effect.
 */
package com.melvaRel.GameCloud.resource;

import com.melvaRel.GameCloud.DebugLog;

import java.util.Timer;

public class ClientEventLog {
	private static final String TAG = "e";
	private static final String LOG_FILE_NAME = "client_event_log.txt";
	
	/**
	 * Static, so one value is shared by all callers, and each setter call overwrites the last.
	 */
	private static String path;
	private static String url;
	private static String token;
	
	// Timer related
	private static final int TIMER_PERIOD_MS = 10000;
	private static Timer timer;
	private static final Object lock = new Object();

	public static void setPath(String path) {
		ClientEventLog.path = path;
	}
	public static void setUrl(String url) {
		ClientEventLog.url = url;
	}
	public static void setToken(String token) {
		ClientEventLog.token = token;
	}

	public static void startTimer() {
	    DebugLog.d(TAG, "startTimer() client event log is not enabled");
	}
	
	public static void stopTimer() {
	    DebugLog.d(TAG, "stopTimer() client event log is not enabled");
	}
	
	public static void writeClientEventLogFile(String eventTime, final String eventLog) {
	    DebugLog.d(TAG, "writeClientEventLogFile() client event log is not enabled");
	}
	
	public static void uploadClientEventLogFile() {
	    DebugLog.d(TAG, "uploadClientEventLogFile() client event log is not enabled");
	}
}
