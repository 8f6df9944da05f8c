/*
 * Streams the device location to the cloud player. start() checks permission, gets the
 * LocationManager and calls updateLocation(). updateLocation() registers locationListener with a
 * chosen provider and starts a Timer that resends the latest fix every updateInterval
 * milliseconds. Fixes reach Entry.m_player.gpsInput by two paths, the listener on the main looper
 * and the timer on its own thread, and both write the same static fields. pause() drops the
 * listener and timer but keeps the LocationManager, so resume() can register again; stop() also
 * clears the manager and permission level, so resume() does nothing until start() runs.
 */
package com.melvaRel.GameCloud.input;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.util.Timer;
import java.util.TimerTask;

public class LocationInput {

    private static final String logTag = "c";

    private static final String gpsChannelCode = "0xFF37"; // code sent with GPS input
    private static final String networkProvider = LocationManager.NETWORK_PROVIDER;
    private static final String gpsProvider = LocationManager.GPS_PROVIDER;
    private static final String passiveProvider = LocationManager.PASSIVE_PROVIDER;

    /**
     * When this is non-null a session is open: start() returns early while it is set, and
     * updateLocation() refuses to run without it.
     */
    private static LocationManager locationManager;
    /**
     * Written by the listener and by updateLocation(). The timer task reads it from its own
     * thread, so it sends whichever fix was stored last, or the earlier field values when none has
     * been seen.
     */
    private static Location lastLocation;
    private static double latitude;
    private static double longitude;
    private static double altitude;
    private static float speed;
    private static float bearing;
    private static long fixTime; // Location timestamp as the UTC time of this fix, in milliseconds since January 1, 1970.
    private static long elapsedRealtimeNanos; // Location timestamp in nanosecond.

    /**
     * start() sets this before the permission check, so a start() that fails still changes the
     * interval used by a later resume().
     */
    private static long updateInterval = 1000; // update interval in milliseconds
    private static int permissionLevel; // 0: no permission, 1: coarse granted, 2: only fine granted
    private static Timer locationTimer;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // Drops fixes that arrive after stop() has reset permissionLevel to 0.
            if (permissionLevel > 0) {
                lastLocation = location;

                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                fixTime = lastLocation.getTime();
                elapsedRealtimeNanos = lastLocation.getElapsedRealtimeNanos();
                speed = lastLocation.getSpeed();
                altitude = lastLocation.getAltitude();
                bearing = lastLocation.getBearing();

                if (Entry.m_player != null) {
                    // Coordinates are narrowed to float here, which keeps about seven significant
                    // digits: a latitude of 48.8583701 goes out as roughly 48.85837.
                    Entry.m_player.gpsInput(0, gpsChannelCode,
                            fixTime, (float)(latitude), (float)(longitude), (float)(altitude), speed, bearing);
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * With true this always returns gps; with false it prefers network, falls back to gps
     * when only gps or passive is enabled, and otherwise returns network. It recurses at most one
     * level.
     */
    private static String chooseProvider(boolean isPreciseLocationPermissionGranted) {
        if (isPreciseLocationPermissionGranted) {
            return gpsProvider;
        }
        else {
            if (isProviderAvailable(networkProvider)) {
                return networkProvider;
            }
            else if (isProviderAvailable(gpsProvider) || isProviderAvailable(passiveProvider)) {
                return chooseProvider(true);
            }
        }
        return networkProvider;
    }

    private static boolean isProviderAvailable(String providerName) {
        try {
            // Any exception from the manager is treated as the provider being off, so
            // chooseProvider() falls through to its next choice.
            return locationManager.isProviderEnabled(providerName);
        } catch (Exception e) {
            return false;
        }
    }

    public static void start(long interval) {
        Context context = ActivityHolder.getApplicationContext();
        updateInterval = interval;
        if (hasLocationPermission() == false) {
            return;
        }

        // Only the first start() after stop() gets past this point. A repeat call while a session
        // exists returns here without registering again or applying the new interval to the
        // running timer.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        else {
            return;
        }

        // This always holds here, because hasLocationPermission() returned true. The log shows the
        // stored fields, which may still be zeros because updateLocation() only stores
        // lastLocation.
        if (permissionLevel > 0) {
            updateLocation();
            DebugLog.i(logTag, "Latitude = " + latitude + ", "
                    + "Longitude = " + longitude + ", "
                    + "Timestamp = " + fixTime + ", "
                    + "ElapsedTime = " + elapsedRealtimeNanos + ", "
                    + "Speed = " + speed + ", "
                    + "Altitude = " + altitude + ", "
                    + "Bearing = " + bearing);
            Entry.recordingActive = true;
        }
    }

    /**
     * Checks coarse first, so a device holding both permissions gets level 1, and only fine
     * without coarse yields 2. The check runs again on every call, so a permission revoked while
     * running drops the level to 0 and updateLocation() stops early.
     */
    private static boolean hasLocationPermission() {
        Context context = ActivityHolder.getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            permissionLevel = 1;
        }
        else {
            if (ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                permissionLevel = 2;
            }
            else {
                permissionLevel = 0;
                DebugLog.i(logTag, "Lack of permission = ACCESS_FINE_LOCATION + ACCESS_COARSE_LOCATION for getting location");
                return false;
            }
        }
        return true;
    }

    public static void stop() {
        if (locationTimer != null) {
            DebugLog.i(logTag, "mLocationInputTimer is cancelled.");
            locationTimer.cancel();
            locationTimer = null;
        }
        if (locationManager != null) {
            // Must be the same listener instance that updateLocation() registered, or the updates
            // keep arriving.
            locationManager.removeUpdates(locationListener);
        }
        // Clearing the manager makes the next start() initialise again and makes resume() a no-op
        // until then.
        locationManager = null;
        permissionLevel = 0;
    }

    /**
     * Unlike stop(), this keeps locationManager and permissionLevel, so resume() can call
     * updateLocation() directly.
     */
    public static void pause() {
        if (locationManager == null) {
            DebugLog.i(logTag, "pause() mLocationManager is null");
            return;
        }
        locationManager.removeUpdates(locationListener);

        if (locationTimer != null) {
            DebugLog.i(logTag, "mLocationInputTimer is cancelled.");
            locationTimer.cancel();
            locationTimer = null;
        }
    }

    public static void resume() {
        if (hasLocationPermission() == false) {
            return;
        }

        // If stop() cleared the manager, updateLocation() logs and returns here.
        updateLocation();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void updateLocation() {
        if (locationManager == null) {
            DebugLog.i(logTag, "updateLocation() mLocationManager is null");
            return;
        }

        if (hasLocationPermission() == false) {
            return;
        }

        // Level 2 (fine only) always asks for GPS; level 1 lets chooseProvider() prefer the
        // network provider.
        if (permissionLevel == 2) {
            // A minDistance of 0 asks for updates by time only. Callbacks run on the main looper
            // whichever thread calls this.
            locationManager.requestLocationUpdates(chooseProvider(true), updateInterval, 0, locationListener, Looper.getMainLooper());
        }
        else {
            locationManager.requestLocationUpdates(chooseProvider(false), updateInterval, 0, locationListener, Looper.getMainLooper());
        }

        // Seeds lastLocation so the first timer tick can send a cached fix. getLastKnownLocation
        // may return null, and then the timer resends the previous field values.
        lastLocation = locationManager.getLastKnownLocation(chooseProvider(permissionLevel == 2));

        // The guard means a resume() without a pause() before it does not start a second timer.
        if (locationTimer == null) {
            locationTimer = new Timer();
            DebugLog.i(logTag, "mLocationInputTimer is created.");
            // The first run has a delay of 0, then repeats with a fixed delay of updateInterval.
            // With 1000 ms the player gets a repeat of the latest fix about once a second, on top
            // of each listener callback.
            locationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (Entry.m_player != null) {
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            fixTime = lastLocation.getTime();
                            elapsedRealtimeNanos = lastLocation.getElapsedRealtimeNanos();
                            speed = lastLocation.getSpeed();
                            altitude = lastLocation.getAltitude();
                            bearing = lastLocation.getBearing();
                        }
                        Entry.m_player.gpsInput(0, gpsChannelCode,
                                fixTime, (float)(latitude), (float)(longitude), (float)(altitude), speed, bearing);
                    }
                }
            }, 0, updateInterval);
        }
    }
}
