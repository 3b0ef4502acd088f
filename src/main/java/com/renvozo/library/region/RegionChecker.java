/*
 * Decides whether the device's region is in a fixed country-code list; an optional overrideMatcher
 * replaces the built-in locale check.
 */
package com.renvozo.library.region;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegionChecker {
    private static final RegionMatcher defaultMatcher = new RegionMatcher() {
        @Override
        public boolean matches(Context ctx) {
            Locale locale;
            // On API 24 and later, the first entry of the user's locale list is used, otherwise
            // the default locale; the context is not consulted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            return RegionChecker.euCountryCodes.contains(locale.getCountry());
        }
    };
    /**
     * Declared after defaultMatcher but only read inside matches, so it is set before any call.
     * Codes are compared exactly against Locale.getCountry().
     */
    private static List<String> euCountryCodes = Arrays.asList(new String[]{"AT", "IT", "BE", "BG", "LV", "LT", "HR", "LU", "CY", "MT", "CZ", "CS", "NL", "DK", "PL", "EE", "PT", "FI", "SF", "RO", "SK", "FR", "DE", "SI", "GR", "ES", "HU", "SE", "IE", "GB", "GF"});
    private static RegionMatcher overrideMatcher;

    public interface RegionMatcher {
        boolean matches(Context context);
    }

    public static boolean isInEurope(Context context) {
        if (overrideMatcher == null) {
            return defaultMatcher.matches(context);
        }
        return overrideMatcher.matches(context);
    }
}
