/*
 * Builds color schemes from Android color resources whose names combine three palette names, a
 * mode and a fixed set of suffixes, and keeps light, dark and bold schemes plus the one in use.
 * The init block loads the default palettes for all three modes; updateColors reloads them for
 * chosen palettes and passes them to setColors, which picks the current scheme from the mode.
 * Instances come through the companion, which hands the private constructor to SingletonHolder.
 */
package com.galsavik.ds.compose.themes

import android.content.Context
import androidx.core.content.ContextCompat
import com.galsavik.ds.compose.colors.AppThemeColors
import com.galsavik.ds.compose.common.SingletonHolder

class ThemeManager private constructor(context: Context) {

    // Must be initialized before the init block, which reads it
    private val resourceSuffixes = hashMapOf<String, String>(
        "20" to "20",
        "30" to "30",
        "40" to "40",
        "50" to "50",
        "60" to "60",
        "70" to "70",
        "80" to "80",
        "Inverse" to "inverse",
        "Background" to "background",
        "Gray100" to "grey_100",
        "Gray80" to "grey_80",
        "Gray60" to "grey_60",
        "Gray40" to "grey_40",
        "Gray20" to "grey_20"
    )

    var lightColors : AppThemeColors
        private set
    var darkColors : AppThemeColors
        private set
    var boldColors : AppThemeColors
        private set
    var currentColors : AppThemeColors
        private set

    init {
        lightColors = loadColors(context,
            "navi",
            "marigold",
            "mint",
            "light")
        darkColors = loadColors(context,
            "navi",
            "marigold",
            "mint",
            "dark")
        boldColors = loadColors(context,
            "navi",
            "marigold",
            "mint",
            "bold")
        // The current scheme starts as light until setColors or updateColors changes it.
        currentColors = lightColors
    }

    /**
     * Each suffix entry yields three lookups, so 14 entries give 42 colors per call; for example
     * primary "navi", mode "light" and entry "Gray20" to "grey_20" resolves
     * color_palette_navi_light_grey_20 and stores it as colorPrimaryGray20. A name with no
     * matching resource gives id 0, for which ContextCompat.getColor throws
     * Resources.NotFoundException.
     */
    fun loadColors(context: Context, primaryColorName : String, secondaryColorName : String, sparkleColorName : String, mode : String) : AppThemeColors {

        val primaryPrefix    = "color_palette_${primaryColorName}_${mode}_"
        val secondaryPrefix  = "color_palette_${secondaryColorName}_${mode}_"
        val sparklePrefix    = "color_palette_${sparkleColorName}_${mode}_"
        val colors           = mutableMapOf<String,Int>()


        // Writes into the captured colors map, not into its receiver.
        fun Map<String,Int>.addColor(name : String , primaryId : Int, secondaryId : Int, sparkleId : Int ){

            colors["colorPrimary"+name] = ContextCompat.getColor(context,primaryId)
            colors["colorSecondary"+name] = ContextCompat.getColor(context,secondaryId)
            colors["colorSparkle"+name] = ContextCompat.getColor(context,sparkleId)
        }

        val resources     = context.resources
        val packageName   = context.packageName

        resourceSuffixes.onEach {
            val color1 = resources.getIdentifier("${primaryPrefix}${it.value}","color",packageName)
            val color2 = resources.getIdentifier("${secondaryPrefix}${it.value}","color",packageName)
            val color3 = resources.getIdentifier("${sparklePrefix}${it.value}","color",packageName)

            colors.addColor(it.key,color1 , color2, color3)
        }

        // The dark flag is true only for modes starting with "dark", ignoring case; the last
        // argument joins the names, e.g. "navi,marigold,mint,light".
        return AppThemeColors(colors, mode.startsWith("dark",ignoreCase = true),
            "$primaryColorName,$secondaryColorName,$sparkleColorName,${mode}")
    }

    fun setColors(light: AppThemeColors,
                  dark: AppThemeColors,
                  bold: AppThemeColors,
                  mode: Mode) {
        lightColors = light
        darkColors = dark
        boldColors = bold
        // Any mode other than LIGHT or DARK selects the bold scheme.
        currentColors = when(mode){
            Mode.LIGHT -> light
            Mode.DARK -> dark
            else -> bold
        }
    }

    fun updateColors(context: Context, primaryColor : ColorEnum, secondaryColor: ColorEnum, sparkleColor : ColorEnum, mode : Mode) {
        val primary = primaryColor.value
        val secondary = secondaryColor.value
        val spark = sparkleColor.value
        // All three modes are reloaded, so a switch of mode alone needs only setColors.
        val light = loadColors(context,primary,secondary,spark,Mode.LIGHT.value)
        val dark = loadColors(context,primary, secondary,spark,Mode.DARK.value)
        val bold = loadColors(context,primary,secondary,spark,Mode.BOLD.value)
        setColors(light,dark,bold, mode)
    }

    companion object : SingletonHolder<ThemeManager,Context>(::ThemeManager)
}
