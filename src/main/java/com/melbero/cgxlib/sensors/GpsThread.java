/*
 * Feeds GPS fixes from the platform location service into the session. The constructor returns
 * without registering or starting the thread if sensor config is missing, the GPS provider is
 * absent, or the configured interval is null or zero. Otherwise it sends the last known fix,
 * subscribes to updates, and starts the thread. run() acts as a watchdog: it resends the last fix
 * whenever a full interval plus one second passes with no new fix. Both paths share values,
 * lastLocation and pendingUpdate.
 */
package com.melbero.cgxlib.sensors;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.logs.LogsManager;

/////////////////////////////////////////////////////////////////////////
/// class GpsThread
/////////////////////////////////////////////////////////////////////////
public final class GpsThread extends Thread implements LocationListener
{ // class GpsThread

  /////////////////////////////////////////////////////////////////////////
  public GpsThread(CGXSession sessionIn)
  {
    session = sessionIn;
    values = new double[6];

    // read config
    Config config = session.getConfig().getExtra(Config.BaseTypeExtra.Sensors);
    if (config == null)
      return;

    // Requesting GPS updates requires location permission, and this call form needs a Looper on
    // the constructing thread.
    locationManager = (LocationManager)session.getContext().getSystemService(Context.LOCATION_SERVICE);

    if (locationManager.getProvider(LocationManager.GPS_PROVIDER) == null)
      return;

    Integer i = config.GetInt(Config.SensorsTypeInt.GPS);
    if ((i == null) || (i == 0))
      return;
    else
      updateIntervalMilliseconds = i;

    Boolean b = config.GetBool(Config.SensorsTypeBool.GPSForceFlags);
    if (b != null)
      forceFlags = b.booleanValue();

    // report the last known fix right away
    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    if (location != null)
      onLocationChanged(location);

    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, updateIntervalMilliseconds, 0.0f, this);

    start();
  } // class GpsThread :: constructor

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public synchronized void onLocationChanged(Location location)
  {
    // Kept so the watchdog thread can resend it.
    lastLocation = location;

    values[0] = location.getLatitude();
    values[1] = location.getLongitude();

    // Values are sent in a fixed order: latitude, longitude, altitude, speed, bearing, accuracy.
    short flags = 1; // the fixed field is always present

    // these values must be reset
    values[2] = 0.0;
    values[3] = 0.0;
    values[4] = 0.0;
    values[5] = 0.0;

    if (location.hasAltitude())
    {
      flags += 2;
      values[2] = location.getAltitude();
    }

    if (location.hasSpeed())
    {
      flags += 4;
      values[3] = location.getSpeed();
    }

    if (location.hasBearing())
    {
      flags += 8;
      values[4] = location.getBearing();
    }

    if (location.hasAccuracy())
    {
      flags += 10;
      values[5] = location.getAccuracy();
    }

    // forceFlags is true unless the config sets GPSForceFlags to false, so by default this fixed
    // value replaces the computed one.
    if (forceFlags)
      flags = 25;

    session.UpdateGPS(flags, values, location.getTime());
    // Marks that a real or resent fix reached the session in this window.
    pendingUpdate = false;
  }

  /////////////////////////////////////////////////////////////////////////
  @Override
  public void onProviderEnabled(String provider)
  {
    LogsManager.LogInfo("GPS onProviderEnabled " + provider);
  }

  /////////////////////////////////////////////////////////////////////////
  @Override
  public void onProviderDisabled(String provider)
  {
    LogsManager.LogInfo("GPS onProviderDisabled " + provider);
  }

  /////////////////////////////////////////////////////////////////////////
  @Override
  public void run()
  {
    LogsManager.LogInfo("GPS started");

    try
    {
      // Set before each sleep. If no fix clears it in time, the watchdog fires. With a 5000 ms
      // interval, the check runs every 6000 ms.
      pendingUpdate = true;
      // An interrupt ends the loop, either here or as an InterruptedException from sleep.
      while (!Thread.interrupted())
      {
        Thread.sleep(updateIntervalMilliseconds + 1000); // one interval plus a second of buffer
        if (pendingUpdate && (lastLocation != null))
        {
          // make sure at least one update occurs
          onLocationChanged(lastLocation);
        }
        pendingUpdate = true;
      } // while
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  /////////////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////////////////
  public CGXSession session = null;
  public LocationManager locationManager = null; // GPS only
  public int updateIntervalMilliseconds = 0;
  public double[] values = null;
  public boolean forceFlags = true;
  public boolean pendingUpdate = false;
  public Location lastLocation = null;
} // class GpsThread
