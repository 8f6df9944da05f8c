/*
 * Turns a map of color-name keys to ARGB integers, plus a dark-mode flag, into a fixed set of
 * design-system colors and two Material palettes. Construction does all the work: property
 * initializers run top to bottom, resolving 42 keyed colors from the map, picking hard-coded dark
 * or light hex values for the accent colors, then building the light and dark Colors from fields
 * already resolved. Getters only read those stored results. The object is Parcelable, writing the
 * map, flag and theme string so the receiver rebuilds every color by rerunning the constructor.
 */
package com.galsavik.ds.compose.colors

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.extentions.parseColorOrDefault

/**
 * colorMap values become colors through Color(Int), which reads them as ARGB; isDark picks both
 * the hex variant in pickColor and the default palette in materialColors.
 */
class AppThemeColors(
    private val colorMap: Map<String, Int>,
    private val isDark:Boolean,
    private val theme:String
) : Parcelable {

    // An empty map yields the fallback color; otherwise a missing key throws.
    private fun resolveColor(key: String): JDSColor = if (colorMap.isEmpty()) {
        toJdsColor(
            Color.Unspecified
        )
    } else {
        // Every keyed field calls this during construction, so a non-empty map lacking any one of
        // the 42 keys fails the whole constructor; a map holding only colorPrimary50 throws first
        // on colorPrimary20.
        toJdsColor(
            Color(
                colorMap.getValue(key)
            )
        )
    }

    /**
     * Getters read the MutableState value, so a composable calling them during composition is
     * subscribed to that state.
     */
    fun getPrimary20(): JDSColor = primary20.value

    fun getPrimary30(): JDSColor = primary30.value

    fun getPrimary40(): JDSColor = primary40.value

    fun getPrimary50(): JDSColor = primary50.value

    fun getPrimary60(): JDSColor = primary60.value

    fun getPrimary70(): JDSColor = primary70.value

    fun getPrimaryInverse(): JDSColor = primaryInverse.value

    fun getPrimaryBackground(): JDSColor = primaryBackground.value


    /**
     * Chooses between two hex strings by the isDark flag, the first for dark and the second for
     * light, then parses and wraps the chosen one.
     */
    private fun pickColor(darkColorHex: String, lightColorHex: String): JDSColor {
        return if (isDark) {
            toJdsColor(parseColorOrDefault(darkColorHex))
        } else {
            toJdsColor(parseColorOrDefault(lightColorHex))
        }
    }

    fun getPrimaryGray100(): JDSColor = primaryGray100.value

    fun getPrimaryGray80(): JDSColor = primaryGray80.value

    fun getPrimaryGray60(): JDSColor = primaryGray60.value

    fun getPrimaryGray40(): JDSColor = primaryGray40.value

    fun getPrimaryGray20(): JDSColor = primaryGray20.value

    fun getSecondary20(): JDSColor = secondary20.value

    fun getSecondary50(): JDSColor = secondary50.value

    fun getSecondary60(): JDSColor = secondary60.value

    fun getSecondaryInverse(): JDSColor = secondaryInverse.value

    fun getSecondaryBackground(): JDSColor = secondaryBackground.value

    fun getSparkle20(): JDSColor = sparkle20.value

    fun getSparkle40(): JDSColor = sparkle40.value

    fun getSparkle50(): JDSColor = sparkle50.value

    fun getSparkle60(): JDSColor = sparkle60.value

    fun getSparkle80(): JDSColor = sparkle80.value

    fun getSparkleInverse(): JDSColor = sparkleInverse.value

    fun getSparkleBackground(): JDSColor = sparkleBackground.value

    fun getSparkleGray20(): JDSColor = sparkleGray20.value

    /**
     * Each surface and text pair uses the same two hex strings in swapped roles, so the surface of
     * one mode is the text of the other; accents and the shadow gray use one hex for both modes.
     */
    private val surfaceRose = pickColor("#fffee6ea","#ff660014")
    private val accentRed = pickColor("#fff50031","#fff50031")
    private val textRose = pickColor("#ff660014", "#fffee6ea")

    private val surfaceOrange = pickColor("#fffef0e7","#ff7d2f08")
    private val accentOrange = pickColor("#fff06d0f","#fff06d0f")
    private val textOrange = pickColor("#ff7d2f08","#fffef0e7")

    private val surfaceGreen = pickColor("#ffe9f7e9","#ff135610")
    private val accentGreen = pickColor("#ff25ab21","#ff25ab21")
    private val textGreen = pickColor("#ff135610","#ffe9f7e9")

    private val shadowGray = pickColor("#80757575","#80757575")


    /**
     * These are plain fields fixed at construction, unlike the keyed colors held in MutableState.
     */
    fun getSurfaceRose(): JDSColor = surfaceRose

    fun getAccentRed(): JDSColor = accentRed

    fun getTextRose(): JDSColor = textRose

    fun getSurfaceOrange(): JDSColor = surfaceOrange

    fun getAccentOrange(): JDSColor = accentOrange

    fun getTextOrange(): JDSColor = textOrange

    fun getSurfaceGreen(): JDSColor = surfaceGreen

    fun getAccentGreen(): JDSColor = accentGreen

    fun getTextGreen(): JDSColor = textGreen

    fun getLightContentColor(): JDSColor = lightContentColor

    fun getFallbackColor(): JDSColor = fallbackColor

    fun getDarkContentColor(): JDSColor = darkContentColor

    /**
     * Defaults to the constructor flag; passing the opposite value returns the other palette,
     * whose primary, secondary and background colors are the same resolved fields.
     */
    fun materialColors(isDarkTheme: Boolean = isDark): Colors {
        return if(isDarkTheme) darkMaterialColors else materialColors
    }

    fun getHighlightColor(): JDSColor = highlightColor

    fun getTokenColor(): Color = tokenColor

    /**
     * The keyed fields must stay above the palettes and highlight fields, whose initializers read
     * them; declared later, they would still be null while those initializers run.
     */
    private val primary20: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary20"))
    private val primary30: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary30"))
    private val primary40: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary40"))
    private val primary50: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary50"))
    private val primary60: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary60"))
    private val primary70: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary70"))
    private val primary80: MutableState<JDSColor> = mutableStateOf(resolveColor("colorPrimary80"))
    private val primaryInverse: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryInverse"))
    private val primaryBackground: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryBackground"))
    private val primaryGray100: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryGray100"))
    private val primaryGray80: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryGray80"))
    private val primaryGray60: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryGray60"))
    private val primaryGray40: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryGray40"))
    private val primaryGray20: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorPrimaryGray20"))
    private val secondary20: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary20"))
    private val secondary30: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary30"))
    private val secondary40: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary40"))
    private val secondary50: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary50"))
    private val secondary60: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary60"))
    private val secondary70: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary70"))
    private val secondary80: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSecondary80"))
    private val secondaryInverse: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryInverse"))
    private val secondaryBackground: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryBackground"))
    private val secondaryGray100: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryGray100"))
    private val secondaryGray80: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryGray80"))
    private val secondaryGray60: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryGray60"))
    private val secondaryGray40: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryGray40"))
    private val secondaryGray20: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSecondaryGray20"))
    private val sparkle20: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle20"))
    private val sparkle30: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle30"))
    private val sparkle40: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle40"))
    private val sparkle50: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle50"))
    private val sparkle60: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle60"))
    private val sparkle70: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle70"))
    private val sparkle80: MutableState<JDSColor> = mutableStateOf(resolveColor("colorSparkle80"))
    private val sparkleInverse: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleInverse"))
    private val sparkleBackground: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleBackground"))
    private val sparkleGray100: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleGray100"))
    private val sparkleGray80: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleGray80"))
    private val sparkleGray60: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleGray60"))
    private val sparkleGray40: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleGray40"))
    private val sparkleGray20: MutableState<JDSColor> =
        mutableStateOf(resolveColor("colorSparkleGray20"))

    /**
     * These must be declared before both palettes, whose initializers read them through the
     * getters; a later declaration would leave them null during palette construction.
     */
    private val lightContentColor: JDSColor = toJdsColor(Color.Black)
    private val darkContentColor: JDSColor = toJdsColor(Color.White)
    private val fallbackColor: JDSColor = toJdsColor(Color.Unspecified)

    /**
     * In the light palette on-background and on-surface are Black from lightContentColor, onError
     * is White, and error keeps the lightColors default.
     */
    private val materialColors = lightColors(
        primary = getPrimary50().value,
        primaryVariant = getPrimary60().value,
        secondary = getSecondary50().value,
        secondaryVariant = getSecondary60().value,
        background = getPrimaryBackground().value,
        surface = getPrimaryBackground().value,
        onPrimary = getPrimaryInverse().value,
        onSecondary = getSecondaryInverse().value,
        onBackground = getLightContentColor().value,
        onSurface = getLightContentColor().value,
        onError = getDarkContentColor().value
    )

    /**
     * Differs from the light palette in content colors, White for on-background and on-surface,
     * and in setting error explicitly.
     */
    private val darkMaterialColors = darkColors(
        primary = getPrimary50().value,
        primaryVariant = getPrimary60().value,
        secondary = getSecondary50().value,
        secondaryVariant = getSecondary60().value,
        background = getPrimaryBackground().value,
        surface = getPrimaryBackground().value,
        error = Color(0xFFB00020),
        onPrimary = getPrimaryInverse().value,
        onSecondary = getSecondaryInverse().value,
        onBackground = getDarkContentColor().value,
        onSurface = getDarkContentColor().value,
        onError = getDarkContentColor().value
    )

    /**
     * Goes through materialColors() with the default flag, so it is Black when isDark is false and
     * White when true; it must follow both palette fields.
     */
    private val highlightColor: JDSColor = toJdsColor(materialColors().onBackground)
    /**
     * onError is darkContentColor in both palettes, so this is White whichever theme is active.
     */
    private val tokenColor: Color = materialColors().onError

    /**
     * Zero declares that the written data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the size, then each key and value pair, then the flag as 1 or 0, then theme;
     * createFromParcel reads in exactly this order, so any change must be mirrored there. Only
     * inputs are written, never derived colors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(colorMap.size)
        colorMap.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeInt(value)
        }
        dest.writeInt(if (isDark) 1 else 0)
        dest.writeString(theme)
    }

    /**
     * Named CREATOR, the field name Android looks up to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<AppThemeColors> {
        override fun createFromParcel(parcel: Parcel): AppThemeColors {
            // The size decides how many pairs are read; a parcel not laid out by writeToParcel
            // would misalign every later read.
            val size = parcel.readInt()
            val map = mutableMapOf<String, Int>()
            repeat(size) {
                // The !! throws if a null string is read, which writeToParcel does not produce
                // because map keys are non-null.
                val key = parcel.readString()!!
                val value = parcel.readInt()
                map[key] = value
            }
            // Any nonzero int counts as dark, matching the 1 written for true.
            val isDark = parcel.readInt() != 0
            val theme = parcel.readString()!!
            // Rebuilding reruns the constructor, so all colors are resolved again from the map
            // rather than carried over.
            return AppThemeColors(map, isDark, theme)
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<AppThemeColors?> = arrayOfNulls(size)
    }


}
