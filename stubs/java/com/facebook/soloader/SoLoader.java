// Stand-in for React Native's SoLoader: no native library loads on the JVM, so init only notes the
// context and loadLibrary reports that the library is not there.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static Context context;

    public static void init(Context context, boolean nativeExopackage) {
        SoLoader.context = context;
    }

    public static boolean loadLibrary(String shortName) {
        return false;
    }
}
