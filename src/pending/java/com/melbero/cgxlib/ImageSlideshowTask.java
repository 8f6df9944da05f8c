package com.melbero.cgxlib;

import android.view.View;
import android.widget.FrameLayout;

// Shows the next image of the bench slideshow
public final class ImageSlideshowTask implements Runnable {
    public final BenchTimerTask componentLayout;

    public ImageSlideshowTask(BenchTimerTask l) {
        componentLayout = l;
    }

    @Override
    public final void run() {
        // Only stage 0 moves the logo. Each margin falls in [0, view size).
        if (componentLayout.bench.stage == 0) {
            // Display the logo at a random position on the screen
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) componentLayout.bench.logoImage.getLayoutParams();
            params.topMargin = (int) (Math.random() * componentLayout.bench.viewHeight);
            params.leftMargin = (int) (Math.random() * componentLayout.bench.viewWidth);
            componentLayout.bench.logoImage.requestLayout();
        }

        // Show the current image
        componentLayout.bench.logoImage.setVisibility(View.VISIBLE);
        // imageIds must not be empty, because the stage index is read before the wrap check.
        componentLayout.bench.logoImage.setImageResource(componentLayout.bench.imageIds[componentLayout.bench.stage]);

        // Advance to the next image, wrapping around at the end
        if (++componentLayout.bench.stage >= componentLayout.bench.imageIds.length) {
            componentLayout.bench.stage = 0;
        }
    }
}
