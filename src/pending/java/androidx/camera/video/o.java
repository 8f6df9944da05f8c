/*
 * Static helpers that each take a VideoOutput. a returns what ConstantObservable.g gives for null,
 * b returns StreamInfo.c, and c ignores both of its arguments.
 */
package androidx.camera.video;

import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;

public final class o {
    public static Observable a(VideoOutput output) {
        return ConstantObservable.g(null);
    }

    public static Observable b(VideoOutput output) {
        return StreamInfo.c;
    }

    public static void c(VideoOutput output, VideoOutput.SourceState sourceState) {
    }
}
