/*
 * Runs on the UI thread and rewrites the text as the base text plus dotCount dots, padded with
 * spaces to three characters.
 */
package com.melbero.cgxlib.utils;

public final class IndicatorTick implements Runnable {
	public IndicatorTick(IndicatorTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.indicator.textView.setText(this.task.indicator.baseText);
		for(int i = 0; i < 3; i++)
			this.task.indicator.textView.append((i < this.task.indicator.dotCount) ? "." : " ");

		this.task.indicator.dotCount++;

		// dotCount cycles through 0, 1, 2, 3 and back to 0.
		if(this.task.indicator.dotCount > 3)
			this.task.indicator.dotCount = 0;
	}

	public final IndicatorTimerTask	task;
}
