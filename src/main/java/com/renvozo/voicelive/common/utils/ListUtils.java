/*
 * Null-safe emptiness checks: a null list counts as empty, so isListNotEmpty is true only for a
 * non-null list with at least one element.
 */
package com.renvozo.voicelive.common.utils;

import java.util.List;

public class ListUtils {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }
}
