package com.renvozo.pushkit;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Iterator;

/**
 * 记住最近收到的消息 id，重复的消息只处理一次
 */
public class MessageDeduplicator {
    private static final int MAX_IDS = 200;

    private final LinkedHashSet<String> ids = new LinkedHashSet<>();

    /**
     * True for an id not seen among the last ids, which is then remembered. An empty id can't be
     * told apart and counts as unique.
     */
    public synchronized boolean isUnique(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        if (!ids.add(id)) {
            return false;
        }
        if (ids.size() > MAX_IDS) {
            Iterator<String> oldest = ids.iterator();
            oldest.next();
            oldest.remove();
        }
        return true;
    }
}
