package stubdevice;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

/**
 * Stands in for a device's SurfaceView holder, registered in robolectric.properties: the holder
 * has its Surface (and its frame), as on a device, where Robolectric's fake holder answers null
 * (the Ubitus player's surface teardown releases it). It only replaces the holder that Robolectric's
 * SurfaceView shadow hands out, so GLSurfaceView and VideoView keep their own shadows.
 */
@Implements(SurfaceView.class)
public class SurfaceViewWithSurface extends ShadowSurfaceView {
    public SurfaceViewWithSurface() {
        try {
            Field holder = ShadowSurfaceView.class.getDeclaredField("fakeSurfaceHolder");
            holder.setAccessible(true);
            holder.set(this, new FakeSurfaceHolder() {
                private final Surface surface = new Surface(new SurfaceTexture(0));

                @Override
                public Surface getSurface() {
                    return surface;
                }

                @Override
                public Rect getSurfaceFrame() {
                    return new Rect();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
