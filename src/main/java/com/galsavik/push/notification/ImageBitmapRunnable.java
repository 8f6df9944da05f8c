/*
 * Runs on the main looper after Glide delivers an image to ImageNotificationActivity. It hides the
 * spinner, shows the bitmap and starts both timers, using the seconds the load target carried.
 */
package com.galsavik.push.notification;

import android.graphics.Bitmap;
import android.view.View;

public final class ImageBitmapRunnable implements Runnable {
    public final ImageNotificationActivity.ImageLoadTarget target;
    public final Bitmap bitmap;

    public ImageBitmapRunnable(ImageNotificationActivity.ImageLoadTarget target, Bitmap bitmap) {

        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

        target.activity.progressBar.setVisibility(View.GONE);


        // A null bitmap leaves the image view untouched, but both timers below still start.
        if (bitmap != null) {
            ImageNotificationActivity.getImageView(target.activity).setImageBitmap(bitmap);
        }

        ImageNotificationActivity.startCountdownFrom(target.activity, target.iconSeconds);
        ImageNotificationActivity.scheduleCloseFrom(target.activity, target.closeAfterSeconds);

    }
}
