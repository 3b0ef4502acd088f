package com.renvozo.library.util.locale;

import com.renvozo.library.app.AppContextHolder;

import java.util.Locale;

/**
 * The app's locale as the number web pages get ("local").
 */
public class LocaleUtils {
    public static final int LOCALE_CHINESE_SIMPLE = 1;
    public static final int LOCALE_CHINESE_TRADITIONAL = 2;
    public static final int LOCALE_ENGLISH = 3;

    /**
     * Chinese in CN (or with no country) is simplified, any other Chinese traditional; every
     * other language counts as English.
     */
    public static int getLocale() {
        Locale locale = AppContextHolder.getContext() == null ? Locale.getDefault()
                : AppContextHolder.getContext().getResources().getConfiguration().locale;
        if (!"zh".equals(locale.getLanguage())) {
            return LOCALE_ENGLISH;
        }
        String country = locale.getCountry();
        return country.isEmpty() || "CN".equalsIgnoreCase(country) ? LOCALE_CHINESE_SIMPLE : LOCALE_CHINESE_TRADITIONAL;
    }
}
