/*
 * Interface extending Density. It declares no-argument float getters and one long getter, plus
 * setters that take a float, long, boolean, RenderEffect or Shape. The members have one- or
 * two-letter names, so each implementer must match every signature exactly.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.unit.Density;

public interface GraphicsLayerScope extends Density {
    float A0();

    float B0();

    float D();

    float G();

    float G0();

    void L(long value);

    float N();

    void P(boolean value);

    long Q();

    void S(long value);

    void T(long value);

    void b(float value);

    float b0();

    void c0(float value);

    void e(float value);

    void i(float value);

    void j(RenderEffect renderEffect);

    void m(float value);

    void n(float value);

    void o(float value);

    void p(float value);

    void r(float value);

    void t0(Shape shape);

    float v0();

    void x(float value);
}
