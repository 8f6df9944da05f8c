package com.melbero.cgxlib;

import java.util.TimerTask;

public final class ConnectionLostDismissTask extends TimerTask {
	public final StreamActionReceiver bench;

	public ConnectionLostDismissTask(final StreamActionReceiver bench) { super(); this.bench = bench; }

	@Override
	public final void run() {
		// Timer thread here, so the dialog work moves to the UI thread.
		bench.activity.runOnUiThread(new DismissRunnable(this));
	}
}
