/*
 * Holds only a kept handle field, and loads the CGXLib native library on first use.
 */
package com.melbero.cgxlib;

import androidx.annotation.Keep;

public class RemoteInputsUDP {

    @Keep
    private long thisC_;


    static {
        System.loadLibrary("CGXLib");
    }
}
