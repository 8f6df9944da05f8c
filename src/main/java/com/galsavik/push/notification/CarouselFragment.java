/*
 * Shows one page of the notification carousel. newInstance stores a Media and its index in the
 * fragment arguments, onCreate reads them back, and onViewCreated wires the image view. Glide
 * loads the Media's image while a spinner is visible. On success the listener hands the bitmap to
 * CarouselImageRunnable on the main thread; on failure it only hides the spinner. Tapping the
 * image opens the Media's hypUrl.
 */
package com.galsavik.push.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galsavik.push.R;
import com.galsavik.push.notification.model.Media;

public class CarouselFragment extends Fragment {
    /**
     * This stays null if the fragment was created without arguments, and onViewCreated reads its
     * fields directly.
     */
    Media media;
    int index;

    private void openUrl(String additionalURL) {
        try {
            if (additionalURL != null && URLUtil.isValidUrl(additionalURL)) {
                Uri uriForUrl = Uri.parse(additionalURL);
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, uriForUrl);
                urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(urlIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * submit() loads into a background target, not into imageView, so the image reaches the view
     * only through the listener. A null url throws at trim(), and the catch then hides the
     * spinner.
     */
    private void loadImage(ImageView imageView, String url, Context context, ProgressBar progressBar) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(url.trim())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new ImageTarget(imageView, progressBar) {
                        @Override
                        public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = (Bitmap) resource;
                            // The post moves the view update onto the UI thread whichever thread
                            // Glide calls the listener on. Returning true tells Glide the result
                            // has been handled.
                            new Handler(Looper.getMainLooper()).post(new CarouselImageRunnable(this, bitmap));
                            return true;
                        }

                        @Override
                        public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // This is posted to the main looper for the same reason, since view
                            // visibility must be changed on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });

                            // Returning true marks the failure as handled, so Glide does not pass
                            // it on to the target.
                            return true;
                        }
                    })
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * The image request's listener, holding the page's image view and spinner for
     * CarouselImageRunnable.
     */
    abstract static class ImageTarget implements RequestListener {
        final ImageView imageView;
        final ProgressBar progressBar;

        ImageTarget(ImageView imageView, ProgressBar progressBar) {
            this.imageView = imageView;
            this.progressBar = progressBar;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView imageView = view.findViewById(R.id.carousel_image);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The Media is read when the tap happens, not when the listener is set.
                CarouselFragment.openHypUrl(CarouselFragment.this, media.hypUrl);
            }
        });
        loadImage(imageView, media.mediaUrl, getActivity(), progressBar);
    }

    /**
     * Static entry point used by the click listener to reach the private openUrl of the given
     * fragment.
     */
    public static void openHypUrl(CarouselFragment carouselFragment, String url) {
        carouselFragment.openUrl(url);
    }

    /**
     * The Media must be Serializable to go into the Bundle. Passing it through arguments keeps it
     * available when the system recreates the fragment with its no-argument constructor.
     */
    public static CarouselFragment newInstance(Media media, int index) {
        CarouselFragment carouselFragment = new CarouselFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", media);
        bundle.putInt("index", index);
        carouselFragment.setArguments(bundle);
        return carouselFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            media = (Media) getArguments().getSerializable("model");
            index = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_carousel, container, false);
    }

}
