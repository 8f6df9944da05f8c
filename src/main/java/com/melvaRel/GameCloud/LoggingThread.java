/*
 * Runs the given Runnable, if any, through Thread.run, then writes one debug log line.
 */
package com.melvaRel.GameCloud;

public class LoggingThread extends Thread {
	private static final String logTag = LoggingThread.class.getSimpleName();
	public LoggingThread() {
		super();
	}

	public LoggingThread(Runnable runnable) {
		super(runnable);
	}
	
	
	@Override
	public void run() {
		super.run();
		DebugLog.d(logTag, "UBThread run()");
	}
	

}
