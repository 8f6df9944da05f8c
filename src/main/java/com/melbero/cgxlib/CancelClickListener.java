package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public final StreamActionReceiver bench;

	public CancelClickListener(final StreamActionReceiver bench) { this.bench = bench; }

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// activity.retryTimer must be non-null here, or this throws before finish.
		bench.activity.retryTimer.cancel();
		bench.activity.finish();
	}
}
