/*
 * Maps the two trigger type values, which are the values of TriggerNameTypeMap, to their scales in
 * Config.VirtualPadTypeFloat.
 */
package com.melbero.cgxlib.inputs;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

public final class TriggerTypeScaleMap extends HashMap {
    {
        put(Config.VirtualPadTypeIntArray.BtLTr, Config.VirtualPadTypeFloat.BtLTrScale);
        put(Config.VirtualPadTypeIntArray.BtRTr, Config.VirtualPadTypeFloat.BtRTrScale);
    }
}
