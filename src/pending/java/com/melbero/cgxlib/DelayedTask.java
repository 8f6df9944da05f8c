/*
 * Timer task that finishes the given ActivityDummy when its scheduled delay fires.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class DelayedTask extends TimerTask {
	public final ActivityDummy activity;

	public DelayedTask(final ActivityDummy activity) { this.activity = activity; }

	@Override
	public final void run() {
		activity.finish();
	}
}
