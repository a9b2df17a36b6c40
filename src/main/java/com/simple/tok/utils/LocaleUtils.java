package com.simple.tok.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.simple.tok.base.BaseApp;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.image.AppConfig;

import java.util.Arrays;
import java.util.Locale;

/**
 * The in-app language. It is kept in LanguageStore and applied to the application's resources at
 * start-up, to a screen when the user picks another language, and to the base context of screens
 * that wrap it.
 */
public class LocaleUtils {

    private static LocaleUtils instance;
    private static BaseApp app;

    private LocaleUtils() {
    }

    public static synchronized LocaleUtils getInstance() {
        if (instance == null) {
            instance = new LocaleUtils();
        }
        return instance;
    }

    /**
     * Language code of the in-app language, for example "en".
     */
    public String getLanguage() {
        return getLocale().getLanguage();
    }

    public static void init(BaseApp baseApp) {
        app = baseApp;
        apply(baseApp.getResources(), getLocale());
    }

    /**
     * The stored language, or the default one before the user picked any.
     */
    public static Locale getLocale() {
        return app != null ? LanguageStore.getInstance(app).getLanguage() : getDefaultLocale();
    }

    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * The system language when the app offers it, English otherwise.
     */
    public static Locale getDefaultLocale() {
        Locale system = getSystemLocale();
        if (Arrays.asList(AppConfig.LanguageCodes.LANGUAGE_CODES).contains(system.getLanguage())) {
            return system;
        }
        return Locale.ENGLISH;
    }

    /**
     * Switches the given screen and the application to locale; screens created later use it.
     */
    public static void setAppLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        apply(context.getApplicationContext().getResources(), locale);
    }

    /**
     * A context whose resources use locale, for attachBaseContext.
     */
    public static Context setLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context, String language) {
        return setLocale(context, new Locale(language));
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
