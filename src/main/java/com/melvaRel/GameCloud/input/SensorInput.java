/*
 * Registers Android sensor listeners and forwards their readings to Entry.m_player while
 * Entry.gameStarted is set. init() must run first, because the start methods use sensorManager
 * without a null check. Each start method looks up a default sensor and registers a static
 * listener with a period of 1000000/frequency microseconds. The accelerometer, gyroscope and
 * magnetometer listeners remap x and y by the current display rotation and send each sample with a
 * per-sensor code. A separate quaternion path, processGyroscope with updateFromRotationVector,
 * turns gyroscope rates into rotation steps, pulls them toward the rotation-vector orientation,
 * publishes the result under lock in rotationQuat and rotationMatrix, and sends it as a packed
 * byte message through rcText_vr.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;
import com.melvaRel.GameCloud.vr.math.Matrix;
import com.melvaRel.GameCloud.vr.math.Quaternion;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SensorInput {
    private static final String logTag = "e";

    private static SensorManager sensorManager = null;
    private static Sensor accelerometerSensor;
    private static Sensor gyroscopeSensor;
    private static Sensor magnetometerSensor;
    private static Sensor rotationVectorSensor;

    /**
     * The accelerometer, gyroscope and magnetometer listeners pass their code as the channel
     * string of sensorInput.
     */
    private static final String accelerometerCode = "0xFF31";
    private static final String sensorCodeFF32 = "0xFF32";
    private static final String magnetometerCode = "0xFF33";
    private static final String sensorCodeFF34 = "0xFF34";
    private static final String sensorCodeFF35 = "0xFF35";
    private static final String gyroscopeCode = "0xFF36";

    private static void swapAxes(Quaternion quat) {
        // rotate the x/y axes by 90 degrees
        float oldY = -quat.getY();
        // For (x, y) = (0.2, 0.5) the result is x = -0.5, y = 0.2; z and w are untouched.
        quat.setY(quat.getX()); // new y = x
        quat.setX(oldY); // new x = -y
    }
    /**
     * Zero means no gyroscope event has been processed yet. processGyroscope then skips the step
     * and only stores the timestamp.
     */
    private static long lastTimestamp = 0;


    private static final float NS_TO_S = 1.0f / 1000000000.0f; // from ns-based timestamp to seconds

// Panic reset parameters
    private static int panicCounter = 0;
    private static final int PANIC_LIMIT = 60; // How often a non reliable quaternion is accepted before a reset is performed
    private static final float highThreshold = 0.85f; // The high and low threshold for spherical linear interpolation, compared with the dot product of two quaternions
    private static final float lowThreshold = 0.65f;

// Angular Speed Detection Using Hysteresis Parameters
    private static final double ANGULAR_EPSILON = 0.1f; // Angular Speeds below this threshold are treated as 0 Speed
    /**
     * 0, 1 or 2 for the axis last seen as largest. A change of axis restarts axisHoldCount.
     */
    private static int axisState = 0;
    /**
     * Magnitude of the latest gyroscope vector in rad/s. It decides whether a panic reset may run.
     */
    private static double angularSpeed = 0;
    private static long axisHoldCount = 0;
    private static long axisHoldLimit = 100; // the hysteresis threshold

    /**
     * Timestamps are in sensor nanoseconds, so 13 ms is 13,000,000. A quaternion message goes out
     * at most once per interval.
     */
    private static long sendIntervalNs = (long)(13000000); // 13 ms expressed in Ns
    /**
     * Starting at 0 means the first processed event with a timestamp of at least 13 ms sends.
     */
    private static long lastSendTime = 0;


    /**
     * Receives getQuaternionFromVector output in (w, x, y, z) order.
     */
    private static final float[] quaternionBuffer = new float[4];
    private static final Quaternion gyroQuat = new Quaternion();
    /**
     * Holds the gyroscope step combined with orientationQuat, then, after a reliable step, the
     * slerped result. updateRotationMatrix publishes it.
     */
    private static Quaternion filterQuat = new Quaternion();
    /**
     * The latest rotation-vector orientation after the one-time correction. processGyroscope
     * compares against it and resets to it on a panic.
     */
    private static Quaternion orientationQuat = new Quaternion();
    private static float slerpFactor = 0.005f;
    private static final Quaternion sendQuat = new Quaternion();

    private final float[] scratchQuat = new float[4];
    /**
     * Scratch copy with a negated scalar, made by updateRotationMatrix; processGyroscope swaps its
     * axes and packs it for sending.
     */
    private static final Quaternion tempQuat = new Quaternion();
    /**
     * Guards rotationQuat and rotationMatrix together, so a reader holding it sees a matching
     * pair.
     */
    protected static final Object lock = new Object();
    protected static final Quaternion rotationQuat = new Quaternion();
    protected static final Matrix rotationMatrix = new Matrix();
    private float scratchValue;
    /**
     * False until computeCorrection records the first rotation-vector sample.
     */
    private static boolean offsetApplied = false;
    private static float[] correctionAngles = new float[] {0,0,0}; // correction angles, set once by computeCorrection
    /**
     * Starts true, so updateFromRotationVector seeds filterQuat only after something sets this to
     * false.
     */
    private static boolean initialized = true;



    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void init(){
        sensorManager = (SensorManager)ActivityHolder.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void startAccelerometer(int frequency){
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The third argument is the sampling period in microseconds: a frequency of 50 gives 20000
        // µs, and a frequency of 0 throws ArithmeticException. The same holds for every start
        // method.
        sensorManager.registerListener(accelerometerListener, accelerometerSensor, 1000000/frequency);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void startGyroscope(int frequency){
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(gyroscopeListener, gyroscopeSensor, 1000000/frequency);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void startMagnetometer(int frequency){
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(magnetometerListener, magnetometerSensor, 1000000/frequency);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void startRotationVector(int frequency){
    rotationVectorSensor= sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
    sensorManager.registerListener(rotationVectorListener,rotationVectorSensor, 1000000/frequency);
}
    /**
     * Unregisters what the start methods registered; the player starts the sensors again for the
     * next game. Does nothing before init().
     */
    public static void stop(){
        if (sensorManager != null) {
            sensorManager.unregisterListener(accelerometerListener);
            sensorManager.unregisterListener(gyroscopeListener);
            sensorManager.unregisterListener(magnetometerListener);
            sensorManager.unregisterListener(rotationVectorListener);
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static final SensorEventListener accelerometerListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Samples that arrive before Entry.gameStarted is set, or while there is no player,
            // are dropped, not queued.
            if(Entry.gameStarted){

                if(Entry.m_player!=null){

                    // Rotation 1 sends (-y, x, z), 2 sends (-x, -y, z) and 3 sends (y, -x, z); (1,
                    // 2, 3) at rotation 1 goes out as (-2, 1, 3). Any other value sends nothing.
                    if(SensorInput.getDisplayRotation() == 0)
                        Entry.m_player.sensorInput(0, accelerometerCode, event.timestamp, event.values[0], event.values[1], event.values[2]);
                    else if(1 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, accelerometerCode, event.timestamp, -event.values[1], event.values[0], event.values[2]);
                    else if(2 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, accelerometerCode, event.timestamp, -event.values[0], -event.values[1], event.values[2]);
                    else if(3 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, accelerometerCode, event.timestamp, event.values[1], -event.values[0], event.values[2]);

                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static final SensorEventListener rotationVectorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(Entry.gameStarted){
                CloudGamePlayer player = Entry.m_player;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static final SensorEventListener gyroscopeListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(Entry.gameStarted){

                if(Entry.m_player!=null){
                    // Same rotation remapping as the accelerometer listener, with the gyroscope
                    // code.
                    if(SensorInput.getDisplayRotation() == 0)
                        Entry.m_player.sensorInput(0, gyroscopeCode, event.timestamp, event.values[0], event.values[1], event.values[2]);
                    else if(1 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, gyroscopeCode, event.timestamp, -event.values[1], event.values[0], event.values[2]);
                    else if(2 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, gyroscopeCode, event.timestamp, -event.values[0], -event.values[1], event.values[2]);
                    else if(3 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, gyroscopeCode, event.timestamp, event.values[1], -event.values[0], event.values[2]);
                }
            }
        }

    };

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static final SensorEventListener magnetometerListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(Entry.gameStarted){

                if(Entry.m_player!=null){
                    // Remapped exactly like the accelerometer and gyroscope samples.
                    if(SensorInput.getDisplayRotation() == 0)
                        Entry.m_player.sensorInput(0, magnetometerCode, event.timestamp, event.values[0], event.values[1], event.values[2]);
                    else if(1 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, magnetometerCode, event.timestamp, -event.values[1], event.values[0], event.values[2]);
                    else if(2 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, magnetometerCode, event.timestamp, -event.values[0], -event.values[1], event.values[2]);
                    else if(3 == SensorInput.getDisplayRotation())
                        Entry.m_player.sensorInput(0, magnetometerCode, event.timestamp, event.values[1], -event.values[0], event.values[2]);
                }
            }
        }

    };


    /**
     * Turns one gyroscope sample into a rotation step and checks it against the rotation-vector
     * orientation. It then publishes the filtered or reset orientation, and at most once per
     * sendIntervalNs packs tempQuat into a message for Entry.m_player.rcText_vr.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static void processGyroscope(SensorEvent event) {
        // compute the rotation quaternion from the angular speed once a previous timestamp exists
        if (lastTimestamp != 0) {
            // Two events 5,000,000 ns apart give dT = 0.005 s.
            final float dT = (event.timestamp - lastTimestamp) * NS_TO_S;
            final double omegaMagnitude;

            // the angular speeds per axis
            float omegaX = event.values[0];
            float omegaY = event.values[1];
            float omegaZ = event.values[2];

            // determine a rotation axis - only if the rotation is larger than hysteresis value
            omegaMagnitude = Math.sqrt(omegaX * omegaX + omegaY * omegaY + omegaZ * omegaZ);
            angularSpeed = omegaMagnitude;

            // Below 0.1 rad/s the axis is left unnormalized and the hold count is cleared.
            if (omegaMagnitude > ANGULAR_EPSILON) {

                // track the axis of the largest component; the hold count restarts when it changes
                if(omegaX > omegaY) {
                    if(axisState != 0) {
                        axisState = 0; // axis X
                        axisHoldCount = 0;
                    }
                } else if(omegaY > omegaZ) {
                    if(axisState != 1) {
                        axisState = 1; // axis Y
                        axisHoldCount = 0;
                    }
                } else {
                    if(axisState != 2) {
                        axisState = 2; // axis Z
                        axisHoldCount = 0;
                    }
                }

                // build up the hold count while the rotation continues
                if(axisHoldCount < axisHoldLimit) {
                    axisHoldCount += 0.2;
                }

                // normalize rotation axis
                omegaX /= omegaMagnitude;
                omegaY /= omegaMagnitude;
                omegaZ /= omegaMagnitude;
            } else {
                axisHoldCount = 0;
            }

            // create a quaternion from a rotation defined by the angular speeds along the axis
            final double thetaOverTwo = omegaMagnitude * (dT + axisHoldCount) / 2.0f;
            final double sinThetaOverTwo = Math.sin(thetaOverTwo);
            final double cosThetaOverTwo = Math.cos(thetaOverTwo);

            gyroQuat.setX((float) (sinThetaOverTwo * omegaX));
            gyroQuat.setY((float) (sinThetaOverTwo * omegaY));
            gyroQuat.setZ((float) (sinThetaOverTwo * omegaZ));
            // W is stored negated, the same sign convention updateFromRotationVector uses for
            // orientationQuat.
            gyroQuat.setW(-(float) cosThetaOverTwo);

            // combine with the current orientation and compare with it
            gyroQuat.multiplyByQuatInto(orientationQuat, filterQuat);
            // The dot product measures how closely the stepped orientation agrees with the
            // rotation-vector orientation; values near ±1 mean they nearly match.
            float theta = filterQuat.dotProduct(orientationQuat);

            // |theta| falls in one of three bands. At 0.85 or more the step is blended and the
            // counter cleared; from 0.65 to 0.85 the unblended result is published without
            // counting; below 0.65 it is published and counted. For example, 0.7 neither counts
            // nor clears.
            if(Math.abs(theta) < highThreshold) {
                // not reliable - count towards a reset
                if(Math.abs(theta) < lowThreshold) {

                    panicCounter++;
               }
                updateRotationMatrix(filterQuat);

            } else  {
                // spherical linear interpolation between the filtered and the orientation quaternion
                filterQuat.slerp(orientationQuat, sendQuat, slerpFactor);
                updateRotationMatrix(sendQuat);
                // Keeps filterQuat equal to what was just published.
                filterQuat.copyVec4(sendQuat);
                panicCounter = 0;
           }

            // if we accumulated too many unreliable quaternions in a row, just do perform a reset
            if(panicCounter > PANIC_LIMIT) {
                DebugLog.d(logTag, "Panic counter is bigger than threshold; this indicates a Gyroscope failure. "
                        + "Panic reset is imminent.");

                if(angularSpeed < 3.0f) { // the reset is deferred while the angular speed is 3 rad/s or more
                    DebugLog.d(logTag, "Performing Panic-reset. Resetting orientation to rotation-vector value.");
                    updateRotationMatrix(orientationQuat);
                    filterQuat.copyVec4(orientationQuat);
                    panicCounter = 0;
                } else {
                	DebugLog.d(logTag, String.format("Panic reset delayed due to ongoing motion (user is still shaking the device). Gyroscope Velocity: %.2f > 3", angularSpeed));
                }
           }
        }
        // Stored even when the step was skipped, so the next event has a dT.
        lastTimestamp = event.timestamp;

        if(event.timestamp >= lastSendTime + sendIntervalNs) {
            lastSendTime = event.timestamp;

            // Sends tempQuat, the last value updateRotationMatrix prepared with its scalar
            // negated, not filterQuat itself.
            Quaternion q = tempQuat;

            // signed short range is -32768 to 32767, assume a shift of 14 bits
            float multiplier = 16384.0f;

            // swapAxes changes tempQuat in place, so the swapped axes stay in it until
            // updateRotationMatrix overwrites it.
            swapAxes(q);

            // 38 bytes are allocated but only seven shorts (14 bytes) are written. The rest stays
            // zero, and data.length still reports 38.
            ByteBuffer dataMessage = ByteBuffer.allocate(19 * 2).order(ByteOrder.LITTLE_ENDIAN);

            // scale down, message in shorts
            short x = (short)(q.getX() * multiplier);
            // Each component is scaled by 16384: 0.5 becomes 8192 and -1.0 becomes -16384, and the
            // cast drops the fraction.
            short y = (short)(q.getY() * multiplier);
            short z = (short)(q.getZ() * multiplier);
            short w = (short)(q.getW() * multiplier);

            // quaternion x, y, z, w values
            dataMessage.putShort(x);
            dataMessage.putShort(y);
            dataMessage.putShort(z);
            dataMessage.putShort(w);
            // three zero values
            dataMessage.putShort((short)(0));
            dataMessage.putShort((short)(0));
            dataMessage.putShort((short)(0));

            //send data
            byte[] data = dataMessage.array();

            Entry.m_player.rcText_vr(0, data, data.length );
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static void updateRotationMatrix(Quaternion quaternion) {
        tempQuat.copyQuat(quaternion);
        tempQuat.setScalar(-tempQuat.getScalar());
        synchronized (lock) {
            rotationQuat.copyVec4(quaternion);
            SensorManager.getRotationMatrixFromVector(rotationMatrix.values, tempQuat.toArray());
        }
    }


    /**
     * Returns the Display rotation constant, 0 to 3, of the current activity. It returns 0 when
     * there is no activity, which makes the listeners send unrotated axes.
     */
    private static int getDisplayRotation() {
        int rotation = 0;
        if (Build.VERSION.SDK_INT >= 8) {
            Activity activity = ActivityHolder.getCurrentActivity();
            if (activity != null) {
                rotation = activity.getWindowManager()
                        .getDefaultDisplay().getRotation();
            }
        }
        return rotation;
    }
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static void updateFromRotationVector(SensorEvent event) {
        // now take only the quaternion part
        SensorManager.getQuaternionFromVector(quaternionBuffer, event.values);

        // Only the first call changes correctionAngles; later calls return at once.
        computeCorrection(event.values); // this initializes

        // assemble the orientation quaternion from the rotation vector quaternion
         orientationQuat.setXYZW(quaternionBuffer[1], quaternionBuffer[2], quaternionBuffer[3], -quaternionBuffer[0]);

        applyCorrection(orientationQuat);

        // initialize the filtered result with the first orientation
        if(!initialized) {
            initialized = true;
            filterQuat.copyQuat(orientationQuat);
        }
    }

    /**
     * Passes the negated angles to setEulerAngle in the order [2], [1], [0], multiplies the result
     * onto the given quaternion, and allocates a new Quaternion on each call.
     */
    private static void applyCorrection(Quaternion orientationQuat) {
        Quaternion tmp = new Quaternion();
        tmp.setEulerAngle(-correctionAngles[2], -correctionAngles[1], -correctionAngles[0]);
        orientationQuat.multiplyByQuat(tmp);
    }

    /**
     * A first sample of (0.1, 0.2, 0.3) gives angles of (90.1, 0.2, -89.7). Because the array
     * starts at zero, += on the first call simply sets them.
     */
    private static void computeCorrection(float[] values) {
        if(!offsetApplied) {
            correctionAngles[0] += 90 + values[0];
            correctionAngles[1] += values[1];
            correctionAngles[2] += values[2] - 90;
            offsetApplied = true;//Bias correction is applied once
        }
    }
}
