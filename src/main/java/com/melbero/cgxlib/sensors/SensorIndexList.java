/*
 * Links each sensor config key to its slot index in SensorReader. SensorReader.loadConfig() walks
 * these pairs, reads the configured rate for each key, and registers the slot given by the index.
 * The indices must match the order of sensorNames in SensorReader and stay below its slot count.
 * For example, Gyroscope maps to slot 5, which holds Sensor.TYPE_GYROSCOPE.
 */
package com.melbero.cgxlib.sensors;

import android.util.Pair;

import com.melbero.cgxlib.Config;

import java.util.ArrayList;

/////////////////////////////////////////////////////////////////////////
/// Maps each configurable sensor type to its slot index.
/// Eleven sensors are accounted for.
/////////////////////////////////////////////////////////////////////////
@SuppressWarnings("serial")
public final class SensorIndexList extends ArrayList<Pair<Config.SensorsTypeInt, Integer>>
{
  public SensorIndexList()
  {
    super();

    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.Accelerometer, 0));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.MagneticField, 1));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.Orientation, 2));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.LinearAcceleration, 3));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.Gravity, 4));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.Gyroscope, 5));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.GameRotationVector, 6));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.GeomagneticRotationVector, 7));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.RotationVector, 8));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.Proximity, 9));
    add(new Pair<Config.SensorsTypeInt, Integer>(Config.SensorsTypeInt.Light, 10));
  }
}
