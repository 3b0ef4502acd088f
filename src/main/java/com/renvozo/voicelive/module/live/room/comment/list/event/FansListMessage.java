/*
 * Wraps a fan list and is built only through from, which converts each Fans protobuf entry in
 * order with FansMessage.from into a new list.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import videolive.proto.FansList;

public class FansListMessage {
    private List<FansMessage> fansList;

    private FansListMessage(List<FansMessage> fansList) {
        this.fansList = fansList;
    }

    public static FansListMessage from(FansList list) {
        List<FansMessage> messages = new ArrayList<>();
        Stream.of(list.getFansList()).forEach(fans -> {
            messages.add(FansMessage.from(fans));
        });
        return new FansListMessage(messages);
    }
}
