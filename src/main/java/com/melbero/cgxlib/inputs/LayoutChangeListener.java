/*
 * Each time the view tree finishes a global layout pass, every control in the host's controls list
 * is told to resync its position, so the virtual pad elements follow the new layout.
 */
package com.melbero.cgxlib.inputs;

import android.view.ViewTreeObserver;

import com.melbero.cgxlib.inputs.padvirtual.BasePad;

import java.util.Vector;

// Re-syncs virtual pad controls after each layout pass
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VirtualPadLayout inputHost;

    public LayoutChangeListener(VirtualPadLayout inputHost) {
        this.inputHost = inputHost;
    }

    @Override
    public void onGlobalLayout() {
        // Rejig positions
        for(BasePad o : (Vector<BasePad>) inputHost.controls) o.syncPosition();
    }
}
