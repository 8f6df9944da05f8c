package com.melvaRel.GameCloud;

import android.util.Log;

import com.melvaRel.GameCloud.resource.Entry;

/**
 * Logging wrapper. Nothing is written unless debug logging is on and Entry.m_player is set. A
 * message goes to at most one place. If the player's client log level admits it, the message is
 * pushed there and console output is skipped. Otherwise it reaches the console only when the
 * console log level admits it.
 */
public final class DebugLog {
	
	/**
	 * Higher numbers are more verbose. A threshold of N lets through every level up to N, so a
	 * threshold of 4 (LEVEL_DEBUG) admits all levels.
	 */
	private static final int LEVEL_INFO = 1;
	private static final int LEVEL_WARN = 2;
	private static final int LEVEL_ERROR = 3;
	private static final int LEVEL_DEBUG = 4;
	private static boolean debugLogging = true;

	private DebugLog() { }

	/**
	 * Returns 0 when nothing reaches the console, including when the message went to the client
	 * log instead.
	 */
	public static int d(String tag, String msg) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		// Order matters here. The && chain stops early, so pushClientLog runs only with logging on
		// and a player present. The console level check runs only when the message was not pushed.
		if(debugLogging 
		   && m_player!= null 
	   	   && !pushClientLog(LEVEL_DEBUG, msg) 
	       && m_player.getConsoleLogLevel() >= LEVEL_DEBUG){
			iLevel = Log.d(tag, msg);
		}
		return iLevel;
	}

	public static int d(String tag, String msg, Throwable tr) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if (debugLogging
		    && m_player != null 
		    && !pushClientLog(LEVEL_DEBUG, msg) 
		    && m_player.getConsoleLogLevel() >= LEVEL_DEBUG) {
			iLevel = Log.d(tag, msg, tr);
		}
		return iLevel;
	}

	public static int e(String tag, String msg) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if(debugLogging 
		   && m_player != null 
		   && !pushClientLog(LEVEL_ERROR, msg) 
		   && m_player.getConsoleLogLevel() >= LEVEL_ERROR) {
			iLevel = Log.d(tag, msg);
		}
		return iLevel;
	}

	public static int e(String tag, String msg, Throwable tr) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if (debugLogging
		    && m_player != null 
		    && !pushClientLog(LEVEL_ERROR, msg) 
		    && m_player.getConsoleLogLevel() >= LEVEL_ERROR) {
			iLevel = Log.d(tag, msg, tr);
		}
		return iLevel;
	}

	public static boolean getDebugLoggin() {
		return debugLogging;
	}

	public static int i(String tag, String msg) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if(debugLogging 
		   && m_player != null 
		   && !pushClientLog(LEVEL_INFO, msg) 
		   && m_player.getConsoleLogLevel() >= LEVEL_INFO) {
			iLevel = Log.d(tag, msg);
		}
		return iLevel;
	}

	public static int i(String tag, String msg, Throwable tr) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if (debugLogging
		    && m_player != null 
		    && !pushClientLog(LEVEL_INFO, msg) 
		    && m_player.getConsoleLogLevel() >= LEVEL_INFO) {
			iLevel = Log.d(tag, msg, tr);
		}
		return iLevel;
	}

	/**
	 * This checks only the debug flag, not the player or any level, so traces print even when
	 * Entry.m_player is null.
	 */
	public static void printStackTrace(Throwable e) {
		if (debugLogging) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the message was handed to the player's client log. Callers then skip
	 * console output.
	 */
	private static boolean pushClientLog(int logLevel, String msg) {
		boolean pushLog = false;
		CloudGamePlayer m_player = Entry.m_player;
		if (m_player != null && m_player.getClientLogLevel() >= logLevel) {
			m_player.pushClientLog(logLevel, msg);
			pushLog = true;
		}
		return pushLog;
	}

	public static void setDebugLogging(boolean debugLogging) {
		DebugLog.debugLogging = debugLogging;
	}

	/**
	 * Verbose output uses the debug threshold (4); there is no separate verbose level.
	 */
	public static int v(String tag, String msg) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if(debugLogging
		   && m_player != null 
		   && !pushClientLog(LEVEL_DEBUG, msg) 
		   && m_player.getConsoleLogLevel() >= LEVEL_DEBUG) {
			iLevel = Log.v(tag, msg);
		}
		return iLevel;
	}

	public static int v(String tag, String msg, Throwable tr) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if (debugLogging
		    && m_player != null 
		    && !pushClientLog(LEVEL_DEBUG, msg) 
		    && m_player.getConsoleLogLevel() >= LEVEL_DEBUG) {
			iLevel = Log.v(tag, msg, tr);
		}
		return iLevel;
	}

	public static int w(String tag, String msg) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if(debugLogging 
		   && m_player != null 
		   && !pushClientLog(LEVEL_WARN, msg) 
		   && m_player.getConsoleLogLevel() >= LEVEL_WARN) {
			iLevel = Log.d(tag, msg);
		}
		return iLevel;
	}

	public static int w(String tag, String msg, Throwable tr) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if (debugLogging 
		    && m_player != null 
		    && !pushClientLog(LEVEL_WARN, msg) 
		    && m_player.getConsoleLogLevel() >= LEVEL_WARN) {
			iLevel = Log.d(tag, msg, tr);
		}
		return iLevel;
	}

	/**
	 * Unlike the other methods, this one never pushes to the client log. It writes only to the
	 * console, and only the throwable, with no message text.
	 */
	public static int w(String tag, Throwable tr) {
		int iLevel = 0;
		// Log only when logging is enabled and the console log level allows it
		CloudGamePlayer m_player = Entry.m_player;
		if (m_player != null 
		    && debugLogging 
		    && m_player.getConsoleLogLevel() >= LEVEL_WARN) {
			iLevel = Log.w(tag, tr);
		}
		return iLevel;
	}
}
