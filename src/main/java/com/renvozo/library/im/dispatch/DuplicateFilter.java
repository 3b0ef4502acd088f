/*
 * Keeps the last 20 message ids seen for each message type and answers whether an incoming id is
 * one of them. The realtime-video wrapper uses type key 3 and the chat wrapper uses type key 2,
 * both in the same table.
 */
package com.renvozo.library.im.dispatch;

import android.util.SparseArray;

import com.renvozo.library.im.util.IMLogger;

import java.util.LinkedList;

public class DuplicateFilter extends BaseClient {
    private SparseArray<LinkedList> recentMsgIds = new SparseArray<>();

    /**
     * Records msgId as seen unless it is already present. For example, after ids 1 to 20 arrive,
     * id 21 evicts 1, so a later repeat of 1 reads as new.
     */
    public boolean isDuplicate(int msgType, long msgId) {
        LinkedList list = recentMsgIds.get(msgType);
        if (list == null) {
            list = new LinkedList();
            list.add(msgId);
            recentMsgIds.put(msgType, list);
            return false;
        } else {
            if (list.contains(msgId)) {
                return true;
            } else {
                // keep only the 20 most recent ids per type
                if (list.size() >= 20) {
                    list.removeFirst();
                }
                list.add(msgId);
                return false;
            }
        }
    }

    public boolean isDuplicateRtv(long msgId) {
        boolean duplicate = isDuplicate(3, msgId);
        if (duplicate) {
            IMLogger.getLogger().debug("rtv msg duplicate. msgId" + msgId);
        }
        return duplicate;
    }

    public boolean isDuplicateMsg(long msgId) {
        // Message ids use the window of type 2.
        boolean duplicate = isDuplicate(2, msgId);
        if (duplicate) {
            IMLogger.getLogger().debug("message msg duplicate. msgId" + msgId);
        }
        return duplicate;
    }
}
