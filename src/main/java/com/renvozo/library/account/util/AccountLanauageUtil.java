/*
 * Builds a language tag for the account screens, preferring a stored context language over the
 * device's default locale. Chinese is rewritten to a script tag chosen by region, and every other
 * language code is returned unchanged without its country. The enum lists the supported language
 * and country pairs; contextLanguage holds one of them when set, and getContextLocale turns it
 * into a Locale.
 */
package com.renvozo.library.account.util;

import android.text.TextUtils;

import java.util.Locale;

public class AccountLanauageUtil {

    public static String ZH_HANS = "zh-Hans";   //中文简体平台
    public static String ZH_HANT = "zh-Hant";   //中文繁体平台
    public static String ZH_HANT_HK = "zh-Hant-HK"; //中文繁体，香港平台


    private static AccountLanuage contextLanguage;


    public static String getCurrentLanguageTag() {
        String language;
        // With no context language, the default locale's language and country are used instead.
        if (contextLanguage != null) {
            AccountSdkLog.logDebug("sContextLang!=null " + contextLanguage.lanCode + contextLanguage.countryCode);
            language = toLanguageTag(contextLanguage.lanCode, contextLanguage.countryCode);
        } else {
            language = toLanguageTag(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
        }

        return language;
    }

    /**
     * Only "zh" is rewritten: with CN or CHN it gives zh-Hans, with HK it gives zh-Hant-HK, and
     * any other non-empty country such as TW gives zh-Hant. Other languages come back as given, so
     * ("en", "US") returns "en". A null or empty language returns an empty string.
     */
    public static String toLanguageTag(String language, String country) {
        if (!TextUtils.isEmpty(language)) {
            if ("zh".equals(language)) {
                // This default stands when the country is empty, so ("zh", "") yields zh-Hans.
                language = ZH_HANS;
                if (!TextUtils.isEmpty(country)) {
                    if (country.equalsIgnoreCase("CN") || country.equalsIgnoreCase("CHN")) {
                        language = ZH_HANS;
                    } else if (country.equalsIgnoreCase("HK")) {
                        language = ZH_HANT_HK;
                    } else {
                        language = ZH_HANT;
                    }
                }
            }
        } else {
            language = "";
        }

        return language;
    }


    /**
     * Returns null when no context language is set, so callers must handle null; ENG would give
     * Locale("en", "").
     */
    public static Locale getContextLocale() {
        if (contextLanguage != null) {
            return new Locale(contextLanguage.lanCode, contextLanguage.countryCode);
        }
        return null;
    }


    /**
     * Entries with an empty countryCode are not tied to a region.
     */
    public enum AccountLanuage {
        ENG("en", ""),
        ZHCN("zh", "CN"),
        ZHHK("zh", "HK"),
        ZHTW("zh", "TW"),
        JA("ja", ""),
        KO("ko", ""),
        ID("id", ""),
        TH("th", ""),
        ES("es", ""),
        PT("pt", ""),
        FR("fr", ""),
        VI("vi", ""),
        IT("it", ""),
        DE("de", "");


        public String lanCode;
        public String countryCode;

        AccountLanuage(String lanCode, String countryCode) {

            this.lanCode = lanCode;
            this.countryCode = countryCode;
        }
    }
}
