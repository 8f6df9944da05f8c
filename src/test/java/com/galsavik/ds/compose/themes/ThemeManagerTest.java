package com.galsavik.ds.compose.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.colors.AppThemeColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The theme as the host's setTheme applies it: green, mint midnight and marigold palettes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void setThemeBuildsLightDarkAndBoldPalettesFromTheColourResources() {
        ThemeManager themes = ThemeManager.Companion.getInstance(app);
        themes.updateColors(app, ColorEnum.GREEN, ColorEnum.MINT_MIDNIGHT, ColorEnum.MARIGOLD, Mode.DARK);
        assertSame(themes.getDarkColors(), themes.getCurrentColors());

        Map<String, Object> light = tokens(themes.getLightColors());
        Map<String, Object> dark = tokens(themes.getDarkColors());
        Map<String, Object> bold = tokens(themes.getBoldColors());
        assertEquals(app.getColor(R.color.color_palette_green_light_50), light.get("colorPrimary50"));
        assertEquals(app.getColor(R.color.color_palette_mint_midnight_dark_grey_100), dark.get("colorSecondaryGray100"));
        assertEquals(app.getColor(R.color.color_palette_marigold_bold_background), bold.get("colorSparkleBackground"));
        assertEquals("green,mint_midnight,marigold,dark", dark.get("theme"));
        assertEquals(true, dark.get("isDark"));
        assertEquals(false, bold.get("isDark"));
        assertEquals(3 * 14 + 2, dark.size());

        themes.updateColors(app, ColorEnum.GREEN, ColorEnum.MINT_MIDNIGHT, ColorEnum.MARIGOLD, Mode.LIGHT);
        assertEquals("green,mint_midnight,marigold,light", tokens(themes.getCurrentColors()).get("theme"));
    }

    @Test
    public void aPaletteWithoutColourResourcesThrowsAndKeepsTheCurrentTheme() {
        ThemeManager themes = ThemeManager.Companion.getInstance(app);
        AppThemeColors before = themes.getCurrentColors();
        assertThrows(Resources.NotFoundException.class, () ->
                themes.updateColors(app, ColorEnum.CRIMSON, ColorEnum.MINT_MIDNIGHT, ColorEnum.MARIGOLD, Mode.DARK));
        assertSame(before, themes.getCurrentColors());
    }

    /** The colour tokens as the palette parcels them, plus its dark flag and theme name. */
    private static Map<String, Object> tokens(AppThemeColors colors) {
        Parcel parcel = Parcel.obtain();
        colors.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Map<String, Object> map = new HashMap<>();
        for (int n = parcel.readInt(); n > 0; n--) {
            map.put(parcel.readString(), parcel.readInt());
        }
        map.put("isDark", parcel.readInt() != 0);
        map.put("theme", parcel.readString());
        parcel.recycle();
        return map;
    }
}
