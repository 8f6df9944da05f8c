package com.melvaRel.GameCloud.resource;

import java.util.TimerTask;

/**
 * TimerTask that uploads the client event log file
 */
class UploadTask extends TimerTask {
	/**
	 * Each run only calls uploadClientEventLogFile, so a scheduled task does exactly what that
	 * method does.
	 */
	@Override
	public void run() {
		ClientEventLog.uploadClientEventLogFile();
	}
}
