/*
 * Background thread that builds the session config from the bundle, lets
 * CGXSession.createNativeConfig fill it from the URI, creates the sensor and location readers and
 * then starts the session, broadcasting an intent for each outcome.
 */
package com.melbero.cgxlib;

import android.net.Uri;
import android.os.Bundle;

import com.melbero.cgxlib.CGXSession.IntentAction;
import com.melbero.cgxlib.sensors.GpsThread;
import com.melbero.cgxlib.sensors.SensorReader;

public final class SessionThread extends Thread {
	public final CGXSession session;
	public Uri uri = null;
	public boolean fromServer = true;
	public Bundle cgxBundle = null;

	public SessionThread(final CGXSession session, final Uri uri, final boolean fromServer, final Bundle cgxBundle) {
		super();
		this.session       = session;
		this.uri           = uri;
		this.fromServer    = fromServer;
		this.cgxBundle     = cgxBundle;
	}

	@Override
	public final void run() {
		// The config is built first because the next call takes it as an argument.
		session.config = new Config(session.context, cgxBundle, session.helper);

		// Launch the session and create the config
		if (!CGXSession.createNativeConfig(session, CGXSession.getNativeHandle(session), session.config, uri.toString(), fromServer) || isInterrupted()) {
			// On failure or interruption, session.config is reset to null before
			// CONFIG_UNAVAILABLE is sent.
			session.config = null;
			session.context.sendBroadcast(session.createIntent(IntentAction.CONFIG_UNAVAILABLE));
			return;
		}

		// Add the device defaults etc
		session.config.applyDeviceOverrides(session.context);

		// Create the sensor and location callers
		session.sensorHub    = new SensorReader(session);
		session.locationSensor = new GpsThread(session);

		// Sent only after the device overrides and the readers exist.
		session.context.sendBroadcast(session.createIntent(IntentAction.CONFIG_AVAILABLE));

		// Now connect
		if ((CGXSession.startSession(CGXSession.getNativeHandle(session), session) != 0) || isInterrupted()) {
			// A nonzero startSession result or an interrupt reports CONNECTION_FAILED; success
			// sends nothing from here.
			session.context.sendBroadcast(session.createIntent(IntentAction.CONNECTION_FAILED));
		}
	}
}
