package com.galsavik.ds.compose.icon

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Resolves theme colours by pairing a colour with an IconKind. The empty companion allows
 * extensions on IconColor.Companion.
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
     * Gives the fill behind the icon. Only BACKGROUND and BACKGROUND_BOLD get a tinted fill.
     * DEFAULT falls to the default background.
     */
    @Composable
    fun backgroundColor(kind: IconKind): JDSColor {
        return when (this) {
            SECONDARY -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.secondaryBackground()
                    IconKind.BACKGROUND_BOLD -> JdsTheme.colors.secondary()
                    else -> JdsTheme.colors.defaultBackground()
                }
            }

            PRIMARY60 -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.primaryBackground()
                    IconKind.BACKGROUND_BOLD -> JdsTheme.colors.primary60()
                    else -> JdsTheme.colors.defaultBackground()
                }
            }

            PRIMARY30 -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.primaryBackground()
                    IconKind.BACKGROUND_BOLD -> JdsTheme.colors.primary30()
                    else -> JdsTheme.colors.defaultBackground()
                }
            }

            PRIMARY -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.primaryBackground()
                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.primary()
                    }
                    else -> JdsTheme.colors.defaultBackground()
                }
            }

            SPARKLE -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.sparkleBackground()
                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.sparkle()
                    }
                    else -> JdsTheme.colors.defaultBackground()
                }
            }

            // Greys have no bold fill, so BACKGROUND_BOLD also gets the default background.
            GREY_100, GREY_80, GREY_60 -> {
                when (kind) {
                    IconKind.BACKGROUND -> JdsTheme.colors.greyBackground()
                    else -> JdsTheme.colors.defaultBackground()
                }
            }

            // Status colours ignore kind and always sit on the default background.
            ERROR, SUCCESS, WARNING -> {
                JdsTheme.colors.defaultBackground()
            }

            // White ignores kind. iconColor also returns white, so a white icon on a white fill
            // matches it.
            WHITE -> {
                JdsTheme.colors.white()
            }
        }
    }

    /**
     * Pairs with backgroundColor. On BACKGROUND_BOLD the inverse colour keeps the icon visible on
     * the bold fill.
     */
    @Composable
    fun iconColor(kind: IconKind): JDSColor {
        // This has no else branch, so a new IconColor or IconKind entry will not compile until it
        // is handled here.
        when (this) {
            SECONDARY -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.secondary()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.secondaryInverse()
                    }
                }
            }

            PRIMARY60 -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.primary60()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.primaryInverse()
                    }
                }
            }

            PRIMARY30 -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.primary30()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.primaryInverse()
                    }
                }
            }
            PRIMARY -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.primary()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.primaryInverse()
                    }
                }
            }

            SPARKLE -> {
                return when (kind) {
                    IconKind.BACKGROUND, IconKind.DEFAULT -> {
                        JdsTheme.colors.sparkle()
                    }


                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.sparkleInverse()
                    }


                }
            }

            // Greys and status colours return one colour whatever the kind.
            GREY_100 -> {
                return JdsTheme.colors.grey100()
            }


            GREY_80 -> {
                return JdsTheme.colors.grey80()
            }


            GREY_60 -> {
                return JdsTheme.colors.grey60()
            }


            ERROR -> {
                return JdsTheme.colors.error()
            }


            SUCCESS -> {
                return JdsTheme.colors.success()
            }


            WARNING -> {
                return JdsTheme.colors.warning()
            }


            WHITE -> {
                return JdsTheme.colors.white()
            }


        }
    }

    companion object
}
