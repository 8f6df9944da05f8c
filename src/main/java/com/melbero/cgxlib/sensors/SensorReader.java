/*
 * Reads hardware sensors and forwards their latest values to the session in batches. The
 * constructor finds the default sensor for each of eleven types, registers the ones with a
 * positive rate in config, and starts the thread. onSensorChanged() runs on the sensor callback
 * side. It stores the values and releases a semaphore at most once per fastest registered delay.
 * run() waits on that semaphore, packs every registered slot into a float buffer, and calls
 * session.UpdateSensors. The slots are shared state, guarded by this object's monitor.
 * stopSensing() interrupts and joins the thread, then unregisters everything.
 */
package com.melbero.cgxlib.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Pair;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.logs.LogsManager;

import java.util.concurrent.Semaphore;

/////////////////////////////////////////////////////////////////////////
/// class SensorReader
/////////////////////////////////////////////////////////////////////////
public final class SensorReader extends Thread implements SensorEventListener
{
  /////////////////////////////////////////////////////////////////////////
  public SensorReader(CGXSession sessionIn)
  {
    session = sessionIn;

    // Slot i holds sensorNames[i], and SensorIndexList uses the same indices.
    slots = new SensorSlot[11]; // as defined within SensorIndexList
    sensorManager = (SensorManager) session.getContext().getSystemService(Context.SENSOR_SERVICE);

    final int sensorNames[] = {Sensor.TYPE_ACCELEROMETER,
                               Sensor.TYPE_MAGNETIC_FIELD,
                               Sensor.TYPE_ORIENTATION,
                               Sensor.TYPE_LINEAR_ACCELERATION,
                               Sensor.TYPE_GRAVITY,
                               Sensor.TYPE_GYROSCOPE,
                               Sensor.TYPE_GAME_ROTATION_VECTOR,
                               Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR,
                               Sensor.TYPE_ROTATION_VECTOR,
                               Sensor.TYPE_PROXIMITY,
                               Sensor.TYPE_LIGHT};

    for (int i=0;i<slots.length;i++)
    {
      slots[i] = new SensorSlot();
      slots[i].sensor = sensorManager.getDefaultSensor(sensorNames[i]);

      if (slots[i].sensor != null)
      {
        LogsManager.LogInfo("Sensor " + i + " " + slots[i].sensor.getName());
      }
    }

    // The semaphore starts with zero permits, so run() blocks until the first throttled sensor
    // event.
    dataReady = new Semaphore(0);

    loadConfig();

    // start sensor thread
    start();
  } // class SensorReader :: constructor

  /////////////////////////////////////////////////////////////////////////
  public synchronized void unregisterAll()
  {
    // The registered flags stay set, so reregisterAll() can restore the same rates later.
    for (SensorSlot p: slots)
    {
      if (p.sensor != null)
      {
        if (p.registered)
          sensorManager.unregisterListener(this, p.sensor);
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  public synchronized void registerSlot(int index, int updateRateMilliseconds)
  {
    SensorSlot p = slots[index];

    if (p.sensor == null)
      return;

    if (p.registered)
    {
      // Re-registering the same slot replaces its earlier rate.
      sensorManager.unregisterListener(this, p.sensor);
      p.registered = false;
    }

    // The Android sensor API takes its sampling period in microseconds, hence milliseconds times
    // 1000. delay changes only when registration succeeds.
    if (sensorManager.registerListener(this, p.sensor, updateRateMilliseconds * 1000))
    {
      p.registered = true;
      p.delay = updateRateMilliseconds;
      LogsManager.LogInfo("Sensor " + index + " registered at " + updateRateMilliseconds);
    }

    // remember the slot with the shortest delay
    if (fastestSlot == null)
      fastestSlot = p;
    else if (fastestSlot.delay > updateRateMilliseconds)
      fastestSlot = p;
  }

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  public synchronized void reregisterAll()
  {
    for (SensorSlot p: slots)
    {
      if (p.sensor != null)
      {
        if (p.registered)
          sensorManager.registerListener(this, p.sensor, p.delay * 1000);
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
  public synchronized void loadConfig()
  {
    // A missing rate counts as zero, and only slots with a rate above zero are registered.
    Config config = session.config.getExtra(Config.BaseTypeExtra.Sensors);
    if (config == null)
      return;

    SensorIndexList activeSensors = new SensorIndexList();
    for (Pair<Config.SensorsTypeInt, Integer> p: activeSensors)
    {
      Integer rate = config.GetInt(p.first);

      if (rate == null)
        rate = Integer.valueOf(0);

      if (rate.intValue() > 0)
        registerSlot(p.second.intValue(), rate.intValue());
    }
  } // class SensorReader :: loadConfig

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  public synchronized void stopSensing()
  {
    // The interrupt wakes run() out of acquire() or ends its loop check, and join waits for it to
    // exit.
    interrupt(); // kill thread
    try
    {
      join();
    }
    catch (InterruptedException e)
    {
    }

    for (SensorSlot p: slots)
    {
      if (p.sensor != null)
      {
        if (p.registered)
        {
          sensorManager.unregisterListener(this, p.sensor);
          p.registered = false;
          // Resetting delay and fastestSlot lets a later loadConfig() pick the fastest slot again
          // from scratch.
          p.delay = Integer.MAX_VALUE;
        }
      }
    }

    fastestSlot = null;
  }

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void onSensorChanged(SensorEvent e)
  {
    for (SensorSlot p: slots)
    {
      if (p.sensor == e.sensor)
      {
        synchronized (this)
        {
          // The event's array is kept as is, and run() reads it under the same monitor.
          p.values = e.values;
        }

        long now = System.currentTimeMillis();
        // This throttles batches to the fastest delay. With a 20 ms delay, events 15 ms apart
        // release only one permit.
        if (now - lastEmitTime > fastestSlot.delay)
        {
          lastEmitTime = now;
          dataReady.release();
        }
      }
    }
  } // class SensorReader :: onSensorChanged

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void run() //Note that the thread is essentially started from constructor
  { // class SensorReader
    try
    {
      // Four floats per slot for eleven slots.
      float[] buffer = new float[11 * 4];

      while (!isInterrupted()) // SensorEventListener callbacks will cause acquire() to unblock as and when they receive events
      {
        dataReady.acquire();

        int fillIndex = 0;
        synchronized(this)
        {
          for (int i=0; i<slots.length; i++)
          {
            SensorSlot p = slots[i];
            if (p.registered && (p.values != null))
            {
              // each slot takes four floats: index followed by up to three values
              buffer[fillIndex] = (float) i;
              final int count = p.values.length;
              // The cases fall through on purpose, so three values fill all three places. Arrays
              // longer than three send their first three values; empty ones write only the slot index.
              switch (Math.min(count, 3))
              {
                case 3:
                  buffer[fillIndex + 3] = p.values[2];
                case 2:
                  buffer[fillIndex + 2] = p.values[1];
                case 1:
                  buffer[fillIndex + 1] = p.values[0];
                  break;
                default:
                  break;
              }
              fillIndex += 4;
            }
          } // for
        }

        // Only the first fillIndex floats are new. For example, slots 0 and 5 give fillIndex 8 and
        // the buffer [0, ax, ay, az, 5, gx, gy, gz].
        if (fillIndex > 0)
          session.UpdateSensors(buffer, fillIndex);
      } // while
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  } // class SensorReader :: run

  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  public CGXSession session = null;
  public SensorManager sensorManager = null;
  public SensorSlot[] slots = null;
  public SensorSlot fastestSlot = null;
  public Semaphore dataReady = null;
  /**
   * Wall-clock milliseconds of the last permit released.
   */
  public long lastEmitTime = 0;
} // class SensorReader
