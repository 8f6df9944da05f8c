/*
 * Names the color choices, each mapped by getValue to its lowercase string. Twelve base colors are
 * followed by twelve _midnight variants in the same order, so a base constant and its variant sit
 * twelve ordinals apart, e.g. RED at 1 and RED_MIDNIGHT at 13.
 */
package com.galsavik.ds.compose.themes;

/**
 * Color config related values.
 */
public enum ColorEnum {
    CRIMSON("crimson"),
    RED("red"),
    ORANGE("orange"),
    MARIGOLD("marigold"),
    GREEN("green"),
    MINT("mint"),
    SKY("sky"),
    RELIANCE("reliance"),
    NAVI("navi"),
    PURPLE("purple"),
    VIOLET("violet"),
    PINK("pink"),
    //midnight

    CRIMSON_MIDNIGHT("crimson_midnight"),
    RED_MIDNIGHT("red_midnight"),
    ORANGE_MIDNIGHT("orange_midnight"),
    MARIGOLD_MIDNIGHT("marigold_midnight"),
    GREEN_MIDNIGHT("green_midnight"),
    MINT_MIDNIGHT("mint_midnight"),
    SKY_MIDNIGHT("sky_midnight"),
    RELIANCE_MIDNIGHT("reliance_midnight"),
    NAVI_MIDNIGHT("navi_midnight"),
    PURPLE_MIDNIGHT("purple_midnight"),
    VIOLET_MIDNIGHT("violet_midnight"),
    PINK_MIDNIGHT("pink_midnight");
    private final String value;

    ColorEnum(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
