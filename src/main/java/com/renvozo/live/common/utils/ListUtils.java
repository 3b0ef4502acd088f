package com.renvozo.live.common.utils;

import java.util.List;

public class ListUtils {

    /**
     * 是否为null或size = 0
     *
     * @param list 列表
     * @return isEmpty
     */
    public static boolean isEmpty(List<?> list) {
        // The null check comes first so isEmpty() is never called on null.
        return list == null || list.isEmpty();
    }

    /**
     * 列表是否非空
     *
     * @param list 列表
     * @return isNotEmpty
     */
    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

}
