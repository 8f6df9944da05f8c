package com.melbero.cgxlib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melbero.logs.LogsManager;

/**
 * Binding callbacks that keep client.serviceBinder in step with the service. It is null until
 * connected and again after a disconnect.
 */
public final class CGXServiceConnection implements ServiceConnection {
	public final CGXClient client;

	public CGXServiceConnection(final CGXClient client) { this.client = client; }

	@Override
	public final void onNullBinding(final ComponentName component_name) {
		LogsManager.LogError("Service onNullBinding");
		ServiceConnection.super.onNullBinding(component_name);
	}

	@Override
	public final void onServiceConnected(final ComponentName component_name, final IBinder service_binder) {
		LogsManager.LogError("Service onServiceConnected");
		// Throws ClassCastException unless the bound service hands back a ServiceBinder.
		client.serviceBinder = (ServiceBinder)service_binder;
	}

	@Override
	public final void onServiceDisconnected(final ComponentName component_name) {
		LogsManager.LogError("Service onServiceDisconnected");
		client.serviceBinder = null;
	}
}
