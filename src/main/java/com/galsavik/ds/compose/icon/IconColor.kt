/*
 * Maps each icon color, paired with an IconKind, to a theme color read from JdsTheme.colors.
 * backgroundColor picks the fill behind an icon and iconColor the glyph color, so a caller asks
 * both for the same pair. Under BACKGROUND the fill is light and the glyph takes the strong tone;
 * under BACKGROUND_BOLD the fill takes the strong tone and the glyph turns to an inverse color.
 * Both functions are @Composable because they read the theme, so they run only during composition.
 */
package com.galsavik.ds.compose.icon

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Keys repeat (9 for PRIMARY60 and WHITE, 10 for PRIMARY30 and GREY_60), so a key alone does not
 * single out one color.
 */
enum class IconColor(private val key: Int, private val value: String) {
    SECONDARY(1, "SECONDARY"),
    PRIMARY(2, "PRIMARY"),
    PRIMARY60(9, "PRIMARY60"),
    PRIMARY30(10, "PRIMARY30"),
    GREY_100(3, "GREY_100"),
    GREY_80(4, "GREY_80"),
    GREY_60(10, "GREY_60"),
    SPARKLE(5, "SPARKLE"),
    ERROR(6, "ERROR"),
    SUCCESS(7, "SUCCESS"),
    WARNING(8, "WARNING"),
    WHITE(9, "WHITE"),
    ;

    /**
     * Returns the fill behind the icon. DEFAULT falls to getPrimaryBackground for every color
     * except WHITE, as do ERROR, SUCCESS and WARNING with any kind; for example PRIMARY with
     * BACKGROUND_BOLD yields getPrimary50, but PRIMARY with DEFAULT yields getPrimaryBackground.
     */
    @Composable
    fun backgroundColor(kind: IconKind): JDSColor {
        // This when is an expression over the enum and names every constant, so adding a color
        // will not compile until it gets a branch here.
        return when (this) {
            SECONDARY -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.getSecondaryBackground()
                    IconKind.BACKGROUND_BOLD -> JdsTheme.colors.getSecondary50()
                    else -> JdsTheme.colors.getPrimaryBackground()
                }
            }

            // PRIMARY60 and PRIMARY30 use the plain primary background under BACKGROUND; only
            // BACKGROUND_BOLD shows their own tone.
            PRIMARY60 -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.getPrimaryBackground()
                    IconKind.BACKGROUND_BOLD -> JdsTheme.colors.getPrimary60()
                    else -> JdsTheme.colors.getPrimaryBackground()
                }
            }

            PRIMARY30 -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.getPrimaryBackground()
                    IconKind.BACKGROUND_BOLD -> JdsTheme.colors.getPrimary30()
                    else -> JdsTheme.colors.getPrimaryBackground()
                }
            }

            PRIMARY -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.getPrimaryBackground()
                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getPrimary50()
                    }
                    else -> JdsTheme.colors.getPrimaryBackground()
                }
            }

            SPARKLE -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.getSparkleBackground()
                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getSparkle50()
                    }
                    else -> JdsTheme.colors.getPrimaryBackground()
                }
            }

            // The grey shades get a light grey fill only under BACKGROUND; BACKGROUND_BOLD gives
            // the primary background, the same as DEFAULT.
            GREY_100, GREY_80, GREY_60 -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.getPrimaryGray20()
                    else -> JdsTheme.colors.getPrimaryBackground()
                }
            }

            // Status colors ignore kind and never get a tinted fill.
            ERROR, SUCCESS, WARNING -> {
                JdsTheme.colors.getPrimaryBackground()
            }

            // WHITE returns the inverse color for every kind, DEFAULT included.
            WHITE -> {
                JdsTheme.colors.getPrimaryInverse()
            }
        }
    }

    /**
     * Returns the glyph color. For SECONDARY, PRIMARY, PRIMARY60, PRIMARY30 and SPARKLE,
     * BACKGROUND and DEFAULT use the color's own tone and BACKGROUND_BOLD its inverse, set on the
     * strong fill that backgroundColor gives. For example SPARKLE with BACKGROUND_BOLD draws
     * getSparkleInverse on a getSparkle50 fill. Greys, status colors and WHITE ignore kind.
     */
    @Composable
    fun iconColor(kind: IconKind): JDSColor {
        when (this) {
            SECONDARY -> {
                // The inner whens are expressions naming all three IconKind values, so a new
                // IconKind constant will not compile until each gets a branch.
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.getSecondary50()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getSecondaryInverse()
                    }
                }
            }

            PRIMARY60 -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.getPrimary60()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getPrimaryInverse()
                    }
                }
            }

            PRIMARY30 -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.getPrimary30()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getPrimaryInverse()
                    }
                }
            }
            PRIMARY -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.getPrimary50()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getPrimaryInverse()
                    }
                }
            }

            SPARKLE -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.getSparkle50()
                    }


                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getSparkleInverse()
                    }


                }
            }

            // Each grey returns its own shade for every kind; its grey fill from backgroundColor
            // shows only under BACKGROUND.
            GREY_100 -> {
                return JdsTheme.colors.getPrimaryGray100()
            }


            GREY_80 -> {
                return JdsTheme.colors.getPrimaryGray80()
            }


            GREY_60 -> {
                return JdsTheme.colors.getPrimaryGray60()
            }


            // Status colors map to accent tones whatever the kind.
            ERROR -> {
                return JdsTheme.colors.getAccentRed()
            }


            SUCCESS -> {
                return JdsTheme.colors.getAccentGreen()
            }


            WARNING -> {
                return JdsTheme.colors.getAccentOrange()
            }


            // WHITE returns the same inverse color that backgroundColor gives it, so glyph and
            // fill match for every kind.
            WHITE -> {
                return JdsTheme.colors.getPrimaryInverse()
            }


        }
    }

    companion object
}
