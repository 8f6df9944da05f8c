package com.melbero.cgxlib;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.melbero.cgxlib.utils.DeviceInfo2;

import java.util.HashMap;
import java.util.Map;

/**
 * A session's settings: typed values keyed by the enums below, plus nested settings ("extras") per
 * area, several of them named (virtual pad layouts). SessionThread builds one from the device and
 * the launch options, the native session (CGXSession.CreateConfig) fills it from the stream
 * server, then applyDeviceOverrides puts the device's own values back on top. The Application
 * extra holds what the stream UI itself decides (statistics, virtual pad, exit).
 */
@Keep
public final class Config {

    public interface TInt {}
    public interface TBool {}
    public interface TString {}
    public interface TFloat {}
    public interface TIntArray {}

    public enum BaseTypeInt implements TInt {
        ServerCaptureRate, VideoWidth, VideoHeight, BatchSessionTimeout, BadNetworkDbgBoxDuration
    }

    public enum BaseTypeBool implements TBool {
        VirtualPadEnabled, DisplayStats, ExtendInfoInConfig, VideoUseTCP, AudioUseUDP, DisableOpenGLRender,
        DisableAdjustRefreshRateToDevice, OrientationLandscape, OrientationPortrait
    }

    public enum BaseTypeString implements TString {
        ClientType, DeviceType, ScreenOrientation, VideoDecoder, VirtualPadAssets, VirtualPadConfiguration
    }

    public enum BaseTypeFloat implements TFloat {
        DisplayRefreshRate
    }

    public enum BaseTypeExtra {
        Application, Camera, Micro, Sensors, VirtualPad
    }

    public enum ApplicationTypeBool implements TBool {
        DisplayStatistics, DisplayVirtualPad, ExitApp
    }

    public enum CameraTypeBool implements TBool {
        Running
    }

    public enum MicroTypeBool implements TBool {
        Running
    }

    public enum MicroTypeInt implements TInt {
        VolumeScale
    }

    public enum MicroTypeFloat implements TFloat {
        VolumeCurrent, VolumeMax, VolumeMin
    }

    // update rate in ms of each sensor (GPS included); 0 leaves it off
    public enum SensorsTypeInt implements TInt {
        Accelerometer, MagneticField, Orientation, LinearAcceleration, Gravity, Gyroscope, GameRotationVector,
        GeomagneticRotationVector, RotationVector, Proximity, Light, GPS
    }

    public enum SensorsTypeBool implements TBool {
        GPSForceFlags
    }

    public enum VirtualPadTypeBool implements TBool {
        Visible
    }

    // grid cells of each control: column, row, width, height
    public enum VirtualPadTypeIntArray implements TIntArray {
        VirtualGrid, PadD, PadL, PadR, BtA, BtB, BtX, BtY, BtL, BtR, BtSelect, BtStart, BtEnter, BtEsc, BtL3, BtR3,
        BtLTr, BtRTr
    }

    public enum VirtualPadTypeFloat implements TFloat {
        PadDScale, PadLScale, PadRScale, BtAScale, BtBScale, BtXScale, BtYScale, BtLScale, BtRScale, BtSelectScale,
        BtStartScale, BtEnterScale, BtEscScale, BtL3Scale, BtR3Scale, BtLTrScale, BtRTrScale
    }

    private static final String DEFAULT_EXTRA = "";

    private final Map<Object, Object> values = new HashMap<>();
    private final Map<BaseTypeExtra, Map<String, Config>> extras = new HashMap<>();
    private Bundle options = null;
    private String deviceType = null;

    public Config() {
        this(true);
    }

    private Config(boolean withApplication) {
        if (withApplication) {
            setExtra(BaseTypeExtra.Application, DEFAULT_EXTRA, new Config(false));
        }
    }

    public Config(Context context, Bundle options, DeviceInfo2 device) {
        this();
        this.options = options;
        if (device != null) {
            // DeviceInfo2 gives 3 for a television
            deviceType = device.deviceType == 3 ? "TV" : "Phone";
        }
        applyDeviceOverrides(context);
    }

    // where the library keeps its log and session statistics files
    public static String CachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String LogName() {
        return "cgxlib.log";
    }

    /**
     * Puts the device type and the launch options back over what the server sent. An option's key
     * is the setting's name, e.g. "DisplayStats".
     */
    public void applyDeviceOverrides(Context context) {
        if (deviceType != null) {
            SetString(BaseTypeString.DeviceType, deviceType);
        }
        if (options == null) {
            return;
        }
        for (Enum<?>[] keys : new Enum<?>[][] {BaseTypeInt.values(), BaseTypeBool.values(), BaseTypeString.values(),
                BaseTypeFloat.values()}) {
            for (Enum<?> key : keys) {
                Object value = options.get(key.name());
                if (value instanceof Integer && key instanceof TInt
                        || value instanceof Boolean && key instanceof TBool
                        || value instanceof String && key instanceof TString
                        || value instanceof Float && key instanceof TFloat) {
                    values.put(key, value);
                }
            }
        }
    }

    public Integer GetInt(TInt key) {
        return (Integer) values.get(key);
    }

    public Boolean GetBool(TBool key) {
        return (Boolean) values.get(key);
    }

    public String GetString(TString key) {
        return (String) values.get(key);
    }

    public Float GetFloat(TFloat key) {
        return (Float) values.get(key);
    }

    public Integer[] GetIntArray(TIntArray key) {
        return (Integer[]) values.get(key);
    }

    public void SetInt(TInt key, int value) {
        values.put(key, value);
    }

    public void SetBool(TBool key, boolean value) {
        values.put(key, value);
    }

    public void SetString(TString key, String value) {
        values.put(key, value);
    }

    public void SetFloat(TFloat key, float value) {
        values.put(key, value);
    }

    public void SetIntArray(TIntArray key, Integer[] value) {
        values.put(key, value);
    }

    // The area's settings, or null when the session has none for it.
    public Config getExtra(BaseTypeExtra type) {
        return getExtraByKey(type, DEFAULT_EXTRA);
    }

    public Config getExtraByKey(BaseTypeExtra type, String key) {
        Map<String, Config> named = extras.get(type);
        return named == null ? null : named.get(key);
    }

    public void setExtra(BaseTypeExtra type, String key, Config extra) {
        Map<String, Config> named = extras.get(type);
        if (named == null) {
            named = new HashMap<>();
            extras.put(type, named);
        }
        named.put(key, extra);
    }
}
