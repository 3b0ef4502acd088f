package com.renvozo.live.gift.animation.utils.xml;

import java.util.HashMap;

/**
 * A plist dict: values by key.
 */
public class Dict extends HashMap<String, Object> {

    /**
     * The string under key, or null when there is none or it is not a string.
     */
    public PListString getConfiguration(String key) {
        Object value = get(key);
        return value instanceof PListString ? (PListString) value : null;
    }
}
