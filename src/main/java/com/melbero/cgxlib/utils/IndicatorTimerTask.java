/*
 * Timer task that hands each tick to the UI thread, because the TextView it updates must only be
 * changed there.
 */
package com.melbero.cgxlib.utils;

import java.util.TimerTask;

public final class IndicatorTimerTask extends TimerTask {
	public IndicatorTimerTask(LoadingIndicator indicator) {
		super();
		this.indicator = indicator;
	}

	@Override
	public final void run() {
		this.indicator.activity.runOnUiThread(new IndicatorTick(this));
	}

	public final LoadingIndicator	indicator;
}
