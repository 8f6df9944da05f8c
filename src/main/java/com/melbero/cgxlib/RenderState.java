/*
 * Per-session holder for a long handle that is zero until set and a Surface that is null until
 * set.
 */
package com.melbero.cgxlib;

import android.view.Surface;

public final class RenderState {
	public final CGXSession session;
	public long handle = 0;
	public Surface surface = null;

	public RenderState(final CGXSession session) { this.session = session; }
}
