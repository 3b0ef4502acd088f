/*
 * A raw-typed Consumer that appends each streamed value, cast to GiftMaterialModel, to the wrapped
 * list; a value of any other type makes the cast throw.
 */
package com.renvozo.live.gift.data.download;

import com.annimon.stream.function.Consumer;
import com.renvozo.live.gift.data.model.GiftMaterialModel;

import java.util.List;

final class ModelCollector implements Consumer {
    private final List list;

    private ModelCollector(List list) {
        this.list = list;
    }
    static Consumer of(List list){
        return new ModelCollector(list);
    }

    @Override
    public void accept(Object value) {
        list.add((GiftMaterialModel) value);
    }
}
