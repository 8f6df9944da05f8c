package com.melbero.cgxlib;

import android.os.Binder;
import android.util.Pair;

import com.melbero.logs.LogsManager;

/**
 * Implements the cgxlib service interface
 */
public final class ServiceBinder extends Binder {
	public ServiceCGX service = null;

	public ServiceBinder(final ServiceCGX service) { this.service = service; }

	/**
	 * Stops the session or terminates the service
	 *
	 * @param session Session to terminate or null to terminate the service
	 */
	public final void stopSession(final CGXSession session) {
		if (service == null) {
			return;
		}

		// A null session stops the service at once on the caller's thread.
		if (session == null) {
			service.stopSelf();
			service = null;
			return;
		}
		Pair<Integer, String> status = new Pair<>(-10, "Never started");
		// The placeholder is replaced at once, so getStatus must return non-null.
		status = session.getStatus();
		LogsManager.LogError("End reason: " + status.second + ": " + status.first);
		// Shutdown runs on a new thread so the caller is not held up by MQTTExit.
		service.workerThread = new Thread(new ServiceStopRunnable(this, session));
		service.workerThread.start();
	}
}
