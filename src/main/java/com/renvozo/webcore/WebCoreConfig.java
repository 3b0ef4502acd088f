package com.renvozo.webcore;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The web core's build properties (assets/webcore.properties, e.g. core_packagename); empty when
 * the app ships none.
 */
public class WebCoreConfig {

    public static Properties getProperties(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("webcore.properties")) {
            properties.load(in);
        } catch (Exception e) {
            // no properties shipped
        }
        return properties;
    }
}
