/*
 * Lookup from fifteen fixed text names to their type values in Config.VirtualPadTypeIntArray,
 * filled by the instance initializer each time a map is created.
 */
package com.melbero.cgxlib.inputs;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

/**
 * Raw HashMap, so keys and values are plain Object; callers must cast what get returns, and get
 * gives null for an unknown name.
 */
public final class PadNameTypeMap extends HashMap {
    {
        put("PadD", Config.VirtualPadTypeIntArray.PadD);
        put("PadL", Config.VirtualPadTypeIntArray.PadL);
        put("PadR", Config.VirtualPadTypeIntArray.PadR);
        put("BtA", Config.VirtualPadTypeIntArray.BtA);
        put("BtB", Config.VirtualPadTypeIntArray.BtB);
        put("BtX", Config.VirtualPadTypeIntArray.BtX);
        put("BtY", Config.VirtualPadTypeIntArray.BtY);
        put("BtL", Config.VirtualPadTypeIntArray.BtL);
        put("BtR", Config.VirtualPadTypeIntArray.BtR);
        put("BtSelect", Config.VirtualPadTypeIntArray.BtSelect);
        put("BtStart", Config.VirtualPadTypeIntArray.BtStart);
        put("BtEnter", Config.VirtualPadTypeIntArray.BtEnter);
        put("BtEsc", Config.VirtualPadTypeIntArray.BtEsc);
        put("BtL3", Config.VirtualPadTypeIntArray.BtL3);
        put("BtR3", Config.VirtualPadTypeIntArray.BtR3);
    }
}
