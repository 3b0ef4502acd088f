/*
 * Reads a values-style XML resource file into a flat map keyed by type/name. parse skips to the
 * first start tag and continues only if that tag is resources. parseResources then hands each
 * start tag inside it to parseElement, which converts the element's text according to its tag
 * name. parseStringArray and parseIntArray read arrays and consume the element up to its end tag.
 * A failure inside one element is logged and that entry is skipped, while the rest of the file is
 * still read.
 */
package com.renvozo.library.resources;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

final class ResourcesParser {
    ResourcesParser() {
    }

    /**
     * Any other root tag, or a file with no tags, leaves data unchanged.
     */
    public static void parse(InputStream in, Map<String, Object> data) throws IOException, XmlPullParserException, IllegalArgumentException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "utf-8");
        int type;
        do {
            type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                break;
            }
        } while (type != XmlPullParser.END_DOCUMENT);
        if (type == XmlPullParser.START_TAG && "resources".equals(parser.getName())) {
            parseResources(parser, data);
        }
    }

    private static void parseResources(XmlPullParser parser, Map<String, Object> data) throws IOException, XmlPullParserException, IllegalArgumentException {
        int outerDepth = parser.getDepth();
        while (true) {
            int type = parser.next();
            // The loop ends at the end tag of resources itself, found by depth, or at the end of
            // the document. An element that parseElement does not consume, such as an unknown tag,
            // has its children visited here as well.
            if ((type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth) && type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    parseElement(parser, data);
                }
            } else {
                return;
            }
        }
    }

    private static void parseElement(XmlPullParser parser, Map<String, Object> data) {
        try {
            String name = parser.getName();
            String key = parser.getAttributeValue(null, "name");
            String prefixedKey = buildKey(name, key);
            // A channel_id entry of any tag type is stored trimmed under both channel and its
            // type/name key; an empty value stores nothing.
            if ("channel_id".equals(key)) {
                String value = parser.nextText();
                if (!TextUtils.isEmpty(value)) {
                    value = value.trim();
                    data.put("channel", value);
                    data.put(prefixedKey, value);
                }
                return;
            }
            String value;
            ParsedValue p;
            switch (name) {
                case "bool":
                    // Boolean.parseBoolean yields true only for the text true in any letter case;
                    // any other text stores false.
                    data.put(prefixedKey, Boolean.valueOf(Boolean.parseBoolean(parser.nextText())));
                    return;
                case "color":
                    value = parser.nextText();
                    if (value != null) {
                        // Color.parseColor throws on text it cannot read, and the catch below then
                        // skips the entry.
                        data.put(prefixedKey, Integer.valueOf(Color.parseColor(value)));
                        return;
                    }
                    return;
                case "dimen":
                case "fraction":
                    value = parser.nextText();
                    if (value != null) {
                        // The tag name is passed as the attribute. With noFractions set, a dimen
                        // without a unit throws, so it is logged and skipped. The stored value is
                        // the packed int, not a float.
                        p = DimenParser.parse(name, value, true);
                        if (p != null) {
                            data.put(prefixedKey, Integer.valueOf(p.data));
                            return;
                        }
                        return;
                    }
                    return;
                case "integer":
                    data.put(prefixedKey, Integer.valueOf(Integer.parseInt(parser.nextText())));
                    return;
                case "string":
                    data.put(prefixedKey, parser.nextText());
                    return;
                case "string-array":
                case "array":
                    // string-array and array both land under array/<name>, so a later one replaces
                    // an earlier one with the same name.
                    data.put(buildKey("array", key), parseStringArray(parser));
                    return;
                case "integer-array":
                    data.put(prefixedKey, parseIntArray(parser));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            Log.e("Eva", "ResourcesParser failed.", e);
        }
    }

    /**
     * Collects the text of each item child up to the array's own end tag. The parser is left
     * there, so parseResources continues after the array.
     */
    private static String[] parseStringArray(XmlPullParser parser) throws IOException, XmlPullParserException {
        int outerDepth = parser.getDepth();
        List<String> list = new ArrayList();
        while (true) {
            int type = parser.next();
            if ((type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) || type == XmlPullParser.END_DOCUMENT) {
                return list.toArray(new String[0]);
            } else if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                list.add(parser.nextText());
            }
        }
    }

    private static int[] parseIntArray(XmlPullParser parser) throws XmlPullParserException, IOException, NumberFormatException {
        int outerDepth = parser.getDepth();
        List<Integer> list = new ArrayList();
        while (true) {
            int type = parser.next();
            if ((type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) || type == XmlPullParser.END_DOCUMENT) {
                int[] array = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    array[i] = list.get(i).intValue();
                }
                return array;
            } else if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                // Items that are not integers are dropped, so an item x just shortens the array.
                try {
                    list.add(Integer.valueOf(parser.nextText()));
                } catch (NumberFormatException e) {
                }
            }
        }
    }

    /**
     * For example, color and accent give color/accent; a missing name attribute arrives as null
     * and gives color/null.
     */
    static String buildKey(@NonNull String type, @NonNull String name) {
        return type + "/" + name;
    }
}
