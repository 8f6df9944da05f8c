package com.melvaRel.GameCloud.vr.math;

/**
 * A rotation quaternion (x, y, z, w), w being the scalar part, as SensorInput fuses the gyroscope
 * and rotation-vector readings. Products follow the Hamilton convention: a.multiplyByQuat(b)
 * makes a the rotation b followed by a.
 */
public class Quaternion {
    private float x;
    private float y;
    private float z;
    private float w = 1.0f;

    public float getX() { return x; }
    public float getY() { return y; }
    public float getZ() { return z; }
    public float getW() { return w; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setZ(float z) { this.z = z; }
    public void setW(float w) { this.w = w; }

    public float getScalar() { return w; }
    public void setScalar(float scalar) { this.w = scalar; }

    public void setXYZW(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    // Copies all four components of the given quaternion.
    public void copyVec4(Quaternion from) {
        setXYZW(from.x, from.y, from.z, from.w);
    }

    public void copyQuat(Quaternion from) {
        copyVec4(from);
    }

    // x, y, z, w: the order SensorManager.getRotationMatrixFromVector reads.
    public float[] toArray() {
        return new float[] {x, y, z, w};
    }

    public float dotProduct(Quaternion q) {
        return x * q.x + y * q.y + z * q.z + w * q.w;
    }

    // output = this * input
    public void multiplyByQuatInto(Quaternion input, Quaternion output) {
        float nx = w * input.x + x * input.w + y * input.z - z * input.y;
        float ny = w * input.y - x * input.z + y * input.w + z * input.x;
        float nz = w * input.z + x * input.y - y * input.x + z * input.w;
        float nw = w * input.w - x * input.x - y * input.y - z * input.z;
        output.setXYZW(nx, ny, nz, nw);
    }

    // this = this * input
    public void multiplyByQuat(Quaternion input) {
        multiplyByQuatInto(input, this);
    }

    /**
     * Sets the rotation from Euler angles in degrees: azimuth about z, then pitch about x, then
     * roll about y.
     */
    public void setEulerAngle(float azimuth, float pitch, float roll) {
        double halfZ = Math.toRadians(azimuth) / 2;
        double halfX = Math.toRadians(pitch) / 2;
        double halfY = Math.toRadians(roll) / 2;
        double cz = Math.cos(halfZ), sz = Math.sin(halfZ);
        double cx = Math.cos(halfX), sx = Math.sin(halfX);
        double cy = Math.cos(halfY), sy = Math.sin(halfY);
        w = (float) (cz * cx * cy - sz * sx * sy);
        x = (float) (cz * sx * cy - sz * cx * sy);
        y = (float) (cz * cx * sy + sz * sx * cy);
        z = (float) (sz * cx * cy + cz * sx * sy);
    }

    /**
     * Spherical linear interpolation from this quaternion (t = 0) towards input (t = 1), taking
     * the shorter arc; the result goes to output.
     */
    public void slerp(Quaternion input, Quaternion output, float t) {
        float dot = dotProduct(input);
        float sign = 1.0f;
        if (dot < 0) {
            dot = -dot;
            sign = -1.0f;
        }
        float from;
        float to;
        if (dot > 0.9995f) {
            // nearly the same rotation: a linear blend is exact enough
            from = 1.0f - t;
            to = t;
        } else {
            double theta = Math.acos(dot);
            double sinTheta = Math.sin(theta);
            from = (float) (Math.sin((1.0f - t) * theta) / sinTheta);
            to = (float) (Math.sin(t * theta) / sinTheta);
        }
        to *= sign;
        output.setXYZW(from * x + to * input.x, from * y + to * input.y,
                from * z + to * input.z, from * w + to * input.w);
    }
}
