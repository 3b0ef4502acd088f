/*
 * Gson-mapped reply to the room history request. It carries a nested data block whose list holds
 * past room comments, and getCommentList reads that list without needing null checks on data
 * first.
 */
package com.renvozo.voicelive.module.live.room.comment.list.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.voicelive.data.http.model.BaseImResponse;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;

import java.util.List;

public class LiveHistoryMessageModel extends BaseImResponse {

    @SerializedName("data")
    private HistoryData data;

    public HistoryData getData() {
        return data;
    }

    /**
     * Returns null when either the data block or its list is missing.
     */
    public List<CommentMessage> getCommentList() {
        if (data == null || data.getList() == null) {
            return null;
        }
        return data.getList();
    }

    public class HistoryData {
        @SerializedName("list")
        private List<CommentMessage> list;

        public List<CommentMessage> getList() {
            return list;
        }
    }
}
