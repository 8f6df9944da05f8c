package com.melbero.cgxlib;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	public final StreamActionReceiver bench;

	public CancelDialogListener(final StreamActionReceiver bench) { this.bench = bench; }

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// activity.reconnectTimer must be non-null here, or this throws before finish.
		bench.activity.reconnectTimer.cancel();
		bench.activity.finish();
	}
}
