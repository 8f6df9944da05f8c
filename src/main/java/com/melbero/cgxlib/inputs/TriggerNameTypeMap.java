/*
 * Maps the two trigger names to their type values in Config.VirtualPadTypeIntArray.
 */
package com.melbero.cgxlib.inputs;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

public final class TriggerNameTypeMap extends HashMap {
    {
        put("BtLTr", Config.VirtualPadTypeIntArray.BtLTr);
        put("BtRTr", Config.VirtualPadTypeIntArray.BtRTr);
    }
}
