package com.renvozo.mtcpweb.util;

import com.renvozo.webview.utils.WebUtils;

/**
 * The language tag pages get (the web container's).
 */
public class AppLanguageProvider {
    public static String getLanguage() {
        return WebUtils.getLanguageTag();
    }
}
