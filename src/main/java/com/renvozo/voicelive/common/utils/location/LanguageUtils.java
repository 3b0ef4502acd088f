package com.renvozo.voicelive.common.utils.location;

import com.renvozo.voicelive.common.utils.ScreenUtils;

/**
 * The app language that picks the city list: simplified or traditional Chinese, else English.
 */
class LanguageUtils {
    static final String LANGUAGE_CN = "zh-Hans";
    static final String LANGUAGE_TW = "zh-Hant";

    static String getLanguage() {
        return ScreenUtils.getLanguageCode();
    }
}
