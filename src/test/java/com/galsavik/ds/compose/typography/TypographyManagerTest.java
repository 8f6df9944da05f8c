package com.galsavik.ds.compose.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.ResourceFont;

import com.galsavik.ds.compose.R;
import com.galsavik.ds.compose.typography.locales.EnTypography;
import com.galsavik.ds.compose.typography.locales.HiTypography;
import com.galsavik.ds.compose.typography.locales.TaTypography;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TypographyManagerTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void eachLanguageGetsItsOwnTypography() {
        assertTypography("hi", HiTypography.class, R.font.hindi_primary);
        assertTypography("ta", TaTypography.class, R.font.tamil_font);
        assertTypography("en", EnTypography.class, R.font.en_title);
    }

    @Test
    public void anUnknownLanguageGetsEnglish() {
        assertTypography("hi", HiTypography.class, R.font.hindi_primary);
        assertTypography("xx", EnTypography.class, R.font.en_title);
    }

    private static void assertTypography(String language, Class<?> expected, int font) {
        Locale.setDefault(new Locale(language));
        JDSTypography typography = TypographyManager.INSTANCE.getTypography();
        assertTrue(language + " gave " + typography, expected.isInstance(typography));
        FontListFontFamily family = (FontListFontFamily) typography.getStyle16Line24().getTextStyle().getFontFamily();
        assertEquals(font, ((ResourceFont) family.getFonts().get(0)).getResId());
    }
}
