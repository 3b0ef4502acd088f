/*
 * Builds javascript: URL strings that call into the page's MPJs object. They carry an _init_ or
 * _update_ event with the stored access token, app language and locale, a postMessage naming a
 * handler, or a request for the page's share info. Token, language and locale are read from
 * AccessTokenStore, AppLanguageProvider and LocaleUtils on each call, so every script reflects the
 * current settings. Map keys, unquoted values and pageData are concatenated as they are, so
 * callers must pass text that is already valid JavaScript in those positions.
 */
package com.renvozo.mtcpweb.jsbridge.generator;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.library.util.locale.LocaleUtils;
import com.renvozo.mtcpweb.manager.AccessTokenStore;
import com.renvozo.mtcpweb.util.AppLanguageProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于 Java 生成给 JS 执行的脚本指令
 * <p/>
 * 定义了 SDK 内自己生成的 js 脚本指令。
 */
public class JsScriptBuilder {

    /**
     * 生成初始化的脚本
     *
     * @param pageData 向h5传递页面数据，"" 或数据转成String
     */
    public static String buildInitScript(String pageData) {

        // Width in density-independent pixels, truncated by the cast: a 1080 px screen at density
        // 3.0 gives 360.
        int designWidth = (int) (DisplayUtils.getScreenWidth() / DisplayUtils.getDensity());
        String accessToken = AccessTokenStore.loadAccessToken();

        String language = AppLanguageProvider.getLanguage();
        int locale = LocaleUtils.getLocale();

        // Null or empty pageData drops the data key; otherwise it is spliced in unquoted, so
        // pageData {"id":1} yields data: {"id":1}. The token and language sit inside single
        // quotes, while the locale is a bare number.
        return TextUtils.isEmpty(pageData) ? "javascript:MPJs.dispatchEvent('_init_', {width:" + designWidth + ", access_token: '" + accessToken + "', language: '" + language + "', local:" + locale + "});" : "javascript:MPJs" +
                ".dispatchEvent('_init_', {width:" + designWidth + ", access_token: '" + accessToken + "', language: '" + language + "', local:"
                + locale + ", data: " + pageData + "});";
    }

    /**
     * js:MPJs.postMessage(msg)
     *
     * @param handler 方法名
     * @param msg     值
     */
    public static String buildPostMessage(String handler, @Nullable HashMap<String, String> msg) {

        StringBuilder jsScript = new StringBuilder();
        jsScript.append("javascript:MPJs.postMessage({");
        if (msg != null) {
            // Each entry is written as key:value with no quoting and is followed by a comma, so
            // handler can always come last: {a=1} with handler h gives
            // MPJs.postMessage({a:1,handler:'h'});. Entry order follows HashMap iteration.
            for (Map.Entry<String, String> entry : msg.entrySet()) {
                jsScript.append(entry.getKey());
                jsScript.append(":");
                jsScript.append(entry.getValue());
                jsScript.append(",");
            }
        }
        jsScript.append("handler:'");
        jsScript.append(handler);
        jsScript.append("'");
        jsScript.append("});");
        return jsScript.toString();
    }

    /**
     * js:MPJs.postMessage(msg)
     *
     * @param handler 方法名
     * @param msg     数据，以 JSON 对象传递
     * @return java.lang.String
     */
    public static String buildPostMessageWithData(String handler, @Nullable HashMap<String, String> msg) {

        StringBuilder jsScript = new StringBuilder();
        jsScript.append("javascript:MPJs.postMessage({");
        if (msg != null) {
            // Here Gson quotes every value as a JSON string under a data key: {k=v} gives
            // data:{"k":"v"},handler:'h'. A null map omits data, and an empty map gives data:{}.
            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, String> entry : msg.entrySet()) {
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            }
            jsScript.append("data:");
            jsScript.append(jsonObject.toString());
            jsScript.append(",");
        }
        jsScript.append("handler:'");
        jsScript.append(handler);
        jsScript.append("'");
        jsScript.append("});");
        return jsScript.toString();
    }


    public static String buildUpdateScript() {
        String accessToken = AccessTokenStore.loadAccessToken();
        return "javascript:MPJs.dispatchEvent('_update_',{access_token:'" + accessToken + "', local:" + LocaleUtils.getLocale() + ", language: '" + AppLanguageProvider.getLanguage() + "'});";
    }

    /**
     * 获取h5页面的share配置信息
     */
    public static String buildSharePageInfoScript() {
        return "javascript:MPJs.callSharePageInfo();";
    }
}
