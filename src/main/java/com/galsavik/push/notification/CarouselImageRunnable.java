/*
 * Runnable that puts a loaded bitmap into the target's image view and then hides the target's
 * progress bar, so the spinner goes away once the image is in place.
 */
package com.galsavik.push.notification;

import android.graphics.Bitmap;
import android.view.View;

public final class CarouselImageRunnable implements Runnable {
    public final CarouselFragment.ImageTarget target;
    public final Bitmap bitmap;

    public CarouselImageRunnable(CarouselFragment.ImageTarget target, Bitmap bitmap) {

        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.target.imageView.setImageBitmap(bitmap);
        this.target.progressBar.setVisibility(View.GONE);
    }
}
