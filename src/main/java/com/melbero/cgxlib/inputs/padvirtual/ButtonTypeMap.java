package com.melbero.cgxlib.inputs.padvirtual;

import java.util.HashMap;

/**
 * A map that attaches the type of button to each button's name.
 */
public final class ButtonTypeMap extends HashMap<String, Integer>
{
    /**
     * The constructor for the ButtonTypeMap class.
     */
    public ButtonTypeMap()
    {
        // Every name here also needs an entry in ButtonKeyCodeMap and a view with the id
        // "cgxlib_iv" plus the name, which BasePad.attach looks up.
        put("PadD", 0);
        put("PadL", 1);
        put("PadR", 1);
        put("BtA", 2);
        put("BtB", 2);
        put("BtX", 2);
        put("BtY", 2);
        put("BtL", 2);
        put("BtR", 2);
        put("BtSelect", 2);
        put("BtStart", 2);
        put("BtEnter", 2);
        put("BtEsc", 2);
        put("BtL3", 2);
        put("BtR3", 2);
        put("BtLTr", 3);
        put("BtRTr", 3);
    }
}
