/*
 * Represents a touch area in the dui layout: it downloads one image, sizes itself from the parsed
 * bounds, and places an SVGImageView for itself in a DuiLayout. load starts a background thread
 * that fills image from the touch_normal entry of the map built by LayoutParser. resize turns the
 * stored bounds into pixel positions and sizes, and attachView then uses those values and the
 * image to configure the view and record it in the DuiLayout's position and id maps. attachView
 * does not wait for the loading thread, so the view gets whatever image holds at that moment.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caverock.androidsvg.SVGImageView;

import java.util.Map;

public class TouchComponent extends UBComponent {

    private final static String TAG = "UBTouch";

    protected Drawable image;
    protected Map<String, String> imageMap;

    protected TouchComponent(
            String idIn,
            String nameIn,
            ComponentLayout boundsIn) {
        super(idIn, nameIn, boundsIn);
        init();
    }

    protected TouchComponent(
            String idIn,
            String nameIn,
            ComponentLayout boundsIn,
            String sZorder) {
        // The zorder text from the layout is passed to setZIndex before init, so touch areas
        // created by parseTouch carry their stacking order.
        super(idIn, nameIn, boundsIn);
        super.setZIndex(sZorder);
        init();
    }

    @Override
    protected void init() {
        // transitionName is applied to the view in attachView on Lollipop and later.
        transitionName = "touch";
    }

    @Override
    protected void load(Map<String, String> imgUrlMap) {
        imageMap = imgUrlMap;

        // The download runs off the calling thread; image stays null until it finishes, and
        // loadThread keeps a handle on the running thread.
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                image = (Drawable) DrawableLoader.download(imageMap.get("touch_normal"));
            }

        }, TAG + ".setImage()");

        loadThread.start();
    }

    protected void resize(final float ratio, final int gameWidth, final int gameHeight) {
        // label and tag hold the raw x and y text and are null when parseBounds could not read
        // them; such a touch area is placed at 0 and the text set to "0".
        if (layout.label == null) {
            layout.label = "0";
            layout.x = 0;
        }
        else {
            layout.x = computeX(gameWidth, ratio);
        }

        if (layout.tag == null) {
            layout.tag = "0";
            layout.y = 0;
        }
        else {
            layout.y = computeY(gameHeight, ratio);
        }

        // also handle height and width
        layout.width = (layout.id == 0) ? gameWidth : (int) (layout.id * ratio);
        layout.height = (layout.order == 0) ? gameHeight : (int) (layout.order * ratio);
    }

    protected void bindLayout(DuiLayout duiLayout) {
    }

    @SuppressWarnings("deprecation")
    protected SVGImageView attachView(DuiLayout duiLayout, SVGImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setX, setY and setLayerType need Honeycomb, so older devices get no view and nothing
            // is registered; each attached view takes the next value of the shared componentIndex
            // as its id.
            imageView.setId(DuiLayout.componentIndex++);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setTransitionName(transitionName);
            }
            else {
                LogForwarder.debugTagged("SDK",
                        "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
            }

            duiLayout.mainImageViews.put(imageView.getId(), imageView);
        }
        else {
            LogForwarder.debugTagged("SDK",
                    "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB: can't draw touch.");
            return null;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layout.width, layout.height);

        imageView.setLayoutParams(layoutParams);
        imageView.setX(layout.x);
        imageView.setY(layout.y);
        imageView.setTag(false);

        // Forces software rendering for this view.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(image);

        // Saved and current positions both start at the placed coordinates, keyed by the view id.
        duiLayout.savedXPositions.put(imageView.getId(), imageView.getX());
        duiLayout.savedYPositions.put(imageView.getId(), imageView.getY());
        duiLayout.viewXPositions.put(imageView.getId(), imageView.getX());
        duiLayout.viewYPositions.put(imageView.getId(), imageView.getY());

        // The two maps link view id and component in both directions, so either can be looked up
        // from the other.
        duiLayout.componentsById.put(imageView.getId(), this);
        duiLayout.componentIds.put(this, imageView.getId());

        return imageView;
    }

}
