/*
 * a reports whether time has reached or passed the value that animation.d() returns.
 */
package androidx.compose.animation.core;

public final class a_2<T, V extends AnimationVector> {
    public static boolean a(Animation animation, long time) {
        return time >= animation.d();
    }
}
