/*
 * State for one sensor type: the sensor, its sampling delay, whether it is registered, and its
 * latest reading.
 */
package com.melbero.cgxlib.sensors;

import android.hardware.Sensor;

/////////////////////////////////////////////////////////////////////////
/// struct SensorSlot
/////////////////////////////////////////////////////////////////////////
public final class SensorSlot
{
  public Sensor sensor = null;
  public int delay = Integer.MAX_VALUE; // milliseconds
  public boolean registered = false;
  public float[] values = null;
}
