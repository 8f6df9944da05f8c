/*
 * a ignores the given spec and returns false on every call.
 */
package androidx.compose.animation.core;

public final class g<V extends AnimationVector> {
    public static boolean a(VectorizedFiniteAnimationSpec spec) {
        return false;
    }
}
