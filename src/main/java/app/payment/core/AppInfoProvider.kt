/*
 * Looks up another installed app's icon and display label through the PackageManager. When the
 * package is not installed, the icon falls back to this app's own logo drawable and the label to
 * an empty string.
 */
package app.payment.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.galsavik.ralnoro.R

object AppInfoProvider {
    fun getAppIcon(context: Context, packageName: String): Drawable? =
        try {
            val pm: PackageManager = context.packageManager
            pm.getApplicationIcon(packageName);
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ContextCompat.getDrawable(context, R.drawable.ic_app_logo)
        }

    fun getAppLabel(context: Context, packageName: String): CharSequence {
        val pm = context.packageManager;
        try {
            // Flags 0 asks for no extra metadata; only the label is read from the result.
            val info = pm.getApplicationInfo(
                packageName, 0
            );
            return pm.getApplicationLabel(info) as String;
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "";
    }

}
