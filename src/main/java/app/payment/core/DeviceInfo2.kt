/*
 * Assembles the DeviceData request body from fixed client identifiers plus values read from the
 * running device: the SDK level, the version-code name, the model and an identifier.
 */
package app.payment.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.transaction.model2.DeviceData

object DeviceInfo2 {
    /**
     * The identifier falls back in order: the given deviceId, then the ANDROID_ID setting, then
     * the literal "stb" if that lookup returns null.
     */
    fun createRequest(context: Context, deviceId: String? = null): DeviceData {
        return DeviceData(
            Build.VERSION.SDK_INT.toString(), "stb", "stb",
            deviceId ?: Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: "stb",

            getVersionName(),
            Build.VERSION.SDK_INT.toString(),
            "com.galsavik.ralnoro", "CheckoutSDK_JioGamescloud", "4.0.14",
            "3331", getDeviceModel(), "English"
        )
    }

    private fun getVersionName(): String {
        val fields = Build.VERSION_CODES::class.java.fields
        var codeName = "UNKNOWN"
        for (field in fields) {
            // Only the int constants are version codes; the JVM host adds a field of its own.
            if (field.type == Int::class.javaPrimitiveType && field.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT) {
                // There is no break, so the last matching constant in reflection order wins;
                // "UNKNOWN" stays when no constant equals the running SDK level.
                codeName = field.name
            }
        }
        return codeName
    }

    fun getDeviceModel(): String = Build.MODEL
}
