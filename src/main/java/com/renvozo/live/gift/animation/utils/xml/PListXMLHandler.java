package com.renvozo.live.gift.animation.utils.xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds a PList from the plist elements: array and dict nest, key names the next value in a
 * dict, true/false become "true"/"false" and every other element is kept as its text.
 */
public class PListXMLHandler {
    private final PList parser = new PList();

    public PList getParser() {
        return parser;
    }

    void parse(XmlPullParser xml) throws Exception {
        Deque<Object> stack = new ArrayDeque<>();
        Deque<String> keys = new ArrayDeque<>();
        String key = null;
        for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            String name = xml.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("plist".equals(name)) {
                    continue;
                }
                if ("array".equals(name) || "dict".equals(name)) {
                    keys.push(key == null ? "" : key);
                    key = null;
                    stack.push("array".equals(name) ? new Array() : new Dict());
                } else if ("key".equals(name)) {
                    key = xml.nextText();
                } else {
                    String text = "true".equals(name) || "false".equals(name) ? name : xml.nextText();
                    key = add(stack, key, new PListString(text));
                }
            } else if (event == XmlPullParser.END_TAG && ("array".equals(name) || "dict".equals(name))) {
                Object done = stack.pop();
                key = keys.pop();
                key = add(stack, key.isEmpty() ? null : key, done);
            }
        }
    }

    /**
     * Adds value to the open array or dict, or makes it the root. Returns the key still pending.
     */
    private String add(Deque<Object> stack, String key, Object value) {
        if (stack.isEmpty()) {
            parser.setRoot(value);
        } else if (stack.peek() instanceof Array) {
            ((Array) stack.peek()).add(value);
        } else if (key != null) {
            ((Dict) stack.peek()).put(key, value);
        }
        return null;
    }
}
