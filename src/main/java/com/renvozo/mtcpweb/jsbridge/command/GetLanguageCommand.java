/*
 * Command that replies to the page at once with the app language and the current locale, posted
 * under this request's handler code.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.library.util.locale.LocaleUtils;
import com.renvozo.mtcpweb.util.AppLanguageProvider;
import com.renvozo.webview.core.CommonWebView;

import java.util.HashMap;

/**
 * 当前设置的应用语言。
 *
 */

public class GetLanguageCommand extends JavascriptCommand {

    public GetLanguageCommand(@NonNull Activity activity,@NonNull CommonWebView webView,
                              @NonNull Uri uri) {
        super(activity,webView, uri);
    }

    @Override
    public void handleWork() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only the language gets single quotes added here. The locale is turned into text by
        // string concatenation and gets no quotes.
        paramsMap.put("language", "'" + AppLanguageProvider.getLanguage() + "'");
        paramsMap.put("local", "" + LocaleUtils.getLocale());
        load(getJsPostMessage(paramsMap)  );
    }

    @Override
    public void handleEvent(@NonNull Object event) {

    }
}
