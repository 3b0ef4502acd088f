/*
 * Finds and reads a gift's rule files in its resource directory. loadPreRule and loadRule each
 * check for a fixed JSON file name and pass it to readObject, which URL-decodes the file text and
 * deserializes it into a GiftRule. getImagePath then turns that rule into an image path under the
 * same directory. getConfigPath reads a plist in the gift's resource folder to find the name of a
 * configuration file. The loaders return null for a missing file or for a read or parse failure;
 * they do not throw.
 */
package com.renvozo.live.gift.animation.loader;

import com.renvozo.live.common.utils.FileUtils;
import com.renvozo.live.common.utils.GsonUtils;
import com.renvozo.live.common.utils.ListUtils;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.utils.StreamUtils;
import com.renvozo.live.gift.animation.utils.xml.Array;
import com.renvozo.live.gift.animation.utils.xml.Dict;
import com.renvozo.live.gift.animation.utils.xml.PListString;
import com.renvozo.live.gift.animation.utils.xml.PListXMLHandler;
import com.renvozo.live.gift.animation.utils.xml.XmlParser;
import com.renvozo.voicelive.common.manager.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;

public class GiftRuleLoader {


    /**
     * Returns null when giftDir has no rule_pre.json, or when the file fails to read or parse.
     */
    public static GiftRule loadPreRule(String id, String giftDir) {
        File file = new File(giftDir + "/rule_pre.json");
        if (!file.exists()) {
            return null;
        }
        return readObject(GiftRule.class, file.getAbsolutePath());
    }

    public static GiftRule loadRule(String id, String giftDir) {
        File file = new File(giftDir + "/rule.json");
        if (!file.exists()) {
            return null;
        }
        return readObject(GiftRule.class, file.getAbsolutePath());
    }


    public static String getImagePath(GiftRule rule, String giftDir) {
        if (rule == null || giftDir == null) {
            return null;
        }
        // A single image name wins. Otherwise the path is a printf-style pattern: prefix "frame_"
        // and extension ".png" give giftDir/frame_%d.png, with %d left unformatted.
        if (rule.getImage() != null) {
            return giftDir + "/" + rule.getImage();
        } else {
            return giftDir + "/" + rule.getImage_prefix() + "%d" + rule.getImage_extension();
        }
    }


    /**
     * 根据类名和json数据路径取出对象
     */
    private static <T> T readObject(Class<T> clazz, String path) {
        File file;
        FileInputStream in = null;
        try {

            file = new File(path);
            if (!file.exists()) {
                return null;
            }
            in = new FileInputStream(file);
            byte[] buffer = StreamUtils.readBytes(in);
            // The whole file is read into memory and turned into text with the platform default
            // charset. It is then URL-decoded as UTF-8, so %xx escapes are expanded and any '+'
            // becomes a space before Gson parses the JSON.
            String result = URLDecoder.decode(new String(buffer), "utf-8");

            return GsonUtils.fromJson(result, clazz);
        } catch (Exception e) {
            // Any read, decode or JSON error is printed and turned into null; the finally block
            // still closes the stream.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }

    }

    /**
     * 读取 ext_configuration.plist，获取其中配置的文件路径
     */
    public static String getConfigPath(String giftName, String giftId) {

        XmlParser domParseUtil = new XmlParser();
        PListXMLHandler xmlHandler = new PListXMLHandler();
        // The handler must be attached before parse, because the parsed tree is read back through
        // getHandler().getParser().
        domParseUtil.setHandler(xmlHandler);
        String configPath = StoragePaths.getResDir(giftName, giftId) + File.separator + "ext_configuration.plist";
        if (!FileUtils.fileExists(configPath)) {
            return null;
        }
        try {
            domParseUtil.parse(new FileInputStream(configPath));
            // The plist root must be an Array whose first item is a Dict. Any other shape throws
            // ClassCastException, which the catch turns into null.
            Array array = (Array) domParseUtil.getHandler().getParser().getRoot();
            Dict dict;
            if (ListUtils.isNotEmpty(array) && (dict = (Dict) array.get(0)) != null) {
                PListString string = dict.getConfiguration("name");
                if (string != null) {
                    // The "name" value is relative to the gift's resource directory, so
                    // "config.json" gives resDir/config.json in place of the plist path.
                    configPath = StoragePaths.getResDir(giftName, giftId) + File.separator + string.getStringValue();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        }

        return configPath;
    }

}
