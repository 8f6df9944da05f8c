/*
 * Lookup from each virtual pad type value in Config.VirtualPadTypeIntArray to its scale in
 * Config.VirtualPadTypeFloat. Its fifteen keys are exactly the values of PadNameTypeMap, so a name
 * can be turned into a type there and then into a scale here.
 */
package com.melbero.cgxlib.inputs;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

/**
 * Raw HashMap, so results need a cast; the two trigger types are not keys here, and
 * TriggerTypeScaleMap holds their scales.
 */
public final class PadTypeScaleMap extends HashMap {
    {
        put(Config.VirtualPadTypeIntArray.PadD, Config.VirtualPadTypeFloat.PadDScale);
        put(Config.VirtualPadTypeIntArray.PadL, Config.VirtualPadTypeFloat.PadLScale);
        put(Config.VirtualPadTypeIntArray.PadR, Config.VirtualPadTypeFloat.PadRScale);
        put(Config.VirtualPadTypeIntArray.BtA, Config.VirtualPadTypeFloat.BtAScale);
        put(Config.VirtualPadTypeIntArray.BtB, Config.VirtualPadTypeFloat.BtBScale);
        put(Config.VirtualPadTypeIntArray.BtX, Config.VirtualPadTypeFloat.BtXScale);
        put(Config.VirtualPadTypeIntArray.BtY, Config.VirtualPadTypeFloat.BtYScale);
        put(Config.VirtualPadTypeIntArray.BtL, Config.VirtualPadTypeFloat.BtLScale);
        put(Config.VirtualPadTypeIntArray.BtR, Config.VirtualPadTypeFloat.BtRScale);
        put(Config.VirtualPadTypeIntArray.BtSelect, Config.VirtualPadTypeFloat.BtSelectScale);
        put(Config.VirtualPadTypeIntArray.BtStart, Config.VirtualPadTypeFloat.BtStartScale);
        put(Config.VirtualPadTypeIntArray.BtEnter, Config.VirtualPadTypeFloat.BtEnterScale);
        put(Config.VirtualPadTypeIntArray.BtEsc, Config.VirtualPadTypeFloat.BtEscScale);
        put(Config.VirtualPadTypeIntArray.BtL3, Config.VirtualPadTypeFloat.BtL3Scale);
        put(Config.VirtualPadTypeIntArray.BtR3, Config.VirtualPadTypeFloat.BtR3Scale);
    }
}
