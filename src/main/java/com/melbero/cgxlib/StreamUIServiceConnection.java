/*
 * Binding callbacks that keep activity.sessionListener set to the service's ServiceBinder while
 * connected and null after a disconnect.
 */
package com.melbero.cgxlib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melbero.logs.LogsManager;

public final class StreamUIServiceConnection implements ServiceConnection {
	public final ActivityStreamUI activity;

	public StreamUIServiceConnection(final ActivityStreamUI activity) { this.activity = activity; }

	@Override
	public final void onNullBinding(final ComponentName component_name) {
		LogsManager.LogError("Service onNullBinding");
		// Logs the event, then keeps the interface's default handling.
		ServiceConnection.super.onNullBinding(component_name);
	}

	@Override
	public final void onServiceConnected(final ComponentName component_name, final IBinder service_binder) {
		LogsManager.LogError("Service onServiceConnected");
		// The cast requires the bound service to return a ServiceBinder; any other binder throws
		// ClassCastException.
		activity.sessionListener = (ServiceBinder)service_binder;
	}

	@Override
	public final void onServiceDisconnected(final ComponentName component_name) {
		LogsManager.LogError("Service onServiceDisconnected");
		// Code that uses sessionListener has to allow for null after this point.
		activity.sessionListener = null;
	}
}
