package com.melbero.cgxlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Keep;

import com.melbero.cgxlib.utils.IndexUtils;
import com.melbero.logs.LogsManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Provide a way to pass in an image resource and arrange it with the gamepad
 */

public class GamepadManual {

    /**
     * Stays null when the bytes cannot be decoded.
     */
    public Bitmap gamepadBitmap = null;

    public GamepadManual(byte[] imageResource)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        Bitmap baseBitmap = BitmapFactory.decodeByteArray(imageResource, 0, imageResource.length, opt);

        gamepadBitmap = processBitmap(baseBitmap);

        // Recycle only when processing returned a new bitmap; recycling the kept one would leave
        // gamepadBitmap unusable. Undecodable bytes give null from both calls, so nothing is
        // recycled.
        if (gamepadBitmap != baseBitmap)
            baseBitmap.recycle();

    }

    @Keep
    public static GamepadManual BuildGamepadManual(CGXSession session, byte[] imageResource) {

        // Order: device-specific class, then the generic custom class, then this class. A found
        // class needs a public byte[] constructor and must extend GamepadManual, or the cast
        // throws an uncaught ClassCastException.
        try {
                Class<?> gamepadManual = null;

                // Only a result of 2 selects the TV class; any other value selects the phone
                // class.
                if ( IndexUtils.decrement(session.helper.deviceType) != 2)
                {
                        gamepadManual= Class.forName("com.melbero.cgxlib.GamepadManualCustomPhone");

                LogsManager.LogDebug("Using custom phone gamepad manual object");
        } else
        {
                gamepadManual= Class.forName("com.melbero.cgxlib.GamepadManualCustomTV");
                LogsManager.LogDebug("Using custom tv gamepad manual object");
        }

        Constructor<?> gamepadManualConstructor = gamepadManual.getConstructor(byte[].class);

        // A throwing constructor arrives as InvocationTargetException, so the next option decodes
        // the same bytes again.
        return (GamepadManual) gamepadManualConstructor.newInstance(imageResource);

        } catch (ClassNotFoundException cnfe) {
            // fall back to the generic custom class
        } catch (NoSuchMethodException e) {
            // fall back to the generic custom class
        } catch (IllegalAccessException e) {
            // fall back to the generic custom class
        } catch (InstantiationException e) {
            // fall back to the generic custom class
        } catch (InvocationTargetException e) {
            // fall back to the generic custom class
        }

        try {
            Class<?> gamepadManual = Class.forName("com.melbero.cgxlib.GamepadManualCustom");

            Constructor<?> gamepadManualConstructor = gamepadManual.getConstructor(byte[].class);

            LogsManager.LogDebug("Using custom gamepad manual object");

            return (GamepadManual) gamepadManualConstructor.newInstance(imageResource);

        } catch (ClassNotFoundException cnfe) {
            // fall back to the standard implementation
        } catch (NoSuchMethodException e) {
            // fall back to the standard implementation
        } catch (IllegalAccessException e) {
            // fall back to the standard implementation
        } catch (InstantiationException e) {
            // fall back to the standard implementation
        } catch (InvocationTargetException e) {
            // fall back to the standard implementation
        }

        LogsManager.LogDebug("Using standard gamepad manual object");
        return new GamepadManual(imageResource);
    }

    // Post-processing hook for the decoded bitmap; returns it unchanged
    public static Bitmap processBitmap(Bitmap input)
    {
        return input;
    }

}
