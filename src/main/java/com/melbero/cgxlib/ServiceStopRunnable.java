/*
 * Runs on the worker thread started by ServiceBinder.stopSession. It calls the session's MQTTExit
 * first, then stops the service and clears the binder's service reference.
 */
package com.melbero.cgxlib;

public final class ServiceStopRunnable implements Runnable {
	public final ServiceBinder binder;
	public final CGXSession    session;

	public ServiceStopRunnable(final ServiceBinder binder, final CGXSession session) {
		this.binder  = binder;
		this.session = session;
	}

	@Override
	public final void run() {
		session.MQTTExit();
		binder.service.stopSelf();
		binder.service = null;
	}
}
