package com.melvaRel.GameCloud.vr.math;

/**
 * A 4x4 matrix in row-major order, as SensorManager.getRotationMatrixFromVector fills it.
 */
public class Matrix {
    public final float[] values = new float[16];

    public Matrix() {
        values[0] = values[5] = values[10] = values[15] = 1.0f;
    }
}
