/*
 * Drawing interface extending Density. Its draw methods take long values for colors, offsets and
 * sizes, together with alpha, ColorFilter and an int blend mode. Most of them also take a
 * DrawStyle. Companion caches two int codes taken from BlendMode and FilterQuality, and
 * DefaultImpls forwards a default-filling call to DrawScopeExtKt.
 */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.FilterQuality;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import drawing.DrawScopeExtKt;

public interface DrawScope extends Density {
    /**
     * The one Companion instance, exposed on the interface so implementers and callers can reach
     * its cached codes.
     */
    public static final Companion R0 = Companion.a;

    long C0();

    /**
     * Blend mode and filter quality are passed as plain ints, the same form as the codes Companion
     * caches.
     */
    void D0(ImageBitmap imageBitmap, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode, int filterQuality);

    void J(Path path, Brush brush, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void X(long color, long topLeft, long size, long cornerRadius, DrawStyle drawStyle, float alpha, ColorFilter colorFilter, int blendMode);

    long c();

    void g0(ImageBitmap imageBitmap, long topLeft, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    LayoutDirection getLayoutDirection();

    void h0(Brush brush, long topLeft, long size, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void j0(Path path, long color, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void k0(long color, long topLeft, long size, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void m0(long color, float radius, long center, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void o0(long color, float startAngle, float sweepAngle, boolean useCenter, long topLeft, long size, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void s0(Brush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    DrawContext x0();

    /**
     * This method takes a stroke width, an int cap and a PathEffect in place of a DrawStyle.
     */
    void y0(Brush brush, long start, long end, float strokeWidth, int cap, PathEffect pathEffect, float alpha, ColorFilter colorFilter, int blendMode);

    /**
     * Holder for static helpers that callers can use without an implementing instance.
     */
    public static final class DefaultImpls {
        public static void a(DrawScope scope, long color, float radius, long center, float alpha, DrawStyle drawStyle,
                ColorFilter colorFilter, int blendMode, int mask, Object marker) {
            // Passes every argument unchanged to drawWithDefaults, including mask and marker, so
            // the filling of defaults happens in that one call.
            DrawScopeExtKt.drawWithDefaults(scope, color, radius, center, alpha, drawStyle, colorFilter, blendMode, mask, marker);
        }
    }

    /**
     * Singleton with a private constructor; its only instance is a, created at class load.
     */
    public static final class Companion {
        static final Companion a = new Companion();
        /**
         * Computed once during class initialization from BlendMode.b.B(); a() returns this cached
         * int.
         */
        private static final int b = BlendMode.b.B();
        /**
         * Also cached at class load, from FilterQuality.a.a(); b() returns it.
         */
        private static final int c = FilterQuality.a.a();

        private Companion() {
        }

        public final int a() {
            return b;
        }

        public final int b() {
            return c;
        }
    }
}
