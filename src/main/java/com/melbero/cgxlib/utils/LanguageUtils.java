package com.melbero.cgxlib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;

/**
 * The stream UI's language: the one the stream URI asks for (CGXClient.Connect) or the one saved
 * in the "settings" preferences (ServiceCGX).
 */
public final class LanguageUtils {
    // ids that Android does not know, and the resource locale each stands for
    public static final Map<String, String> languageAliases = new LocaleAliases();

    private LanguageUtils() {
    }

    private static Locale toLocale(String language, String country) {
        return (country == null || country.isEmpty()) ? new Locale(language) : new Locale(language, country);
    }

    // Makes the language the default and applies it to the context's resources.
    public static void applyLanguage(Context context, String language, String country) {
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = toLocale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // A context whose resources are in the given language; an empty language keeps the context's own.
    public static Context createLocaleContext(Context context, String language, String country) {
        if (language == null || language.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(toLocale(language, country));
        return context.createConfigurationContext(configuration);
    }
}
