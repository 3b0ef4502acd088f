package com.renvozo.library.im.dispatch2;

/**
 * 消息包分发路由
 */
public interface Router<E> {
    /**
     * 分发消息
     */
    boolean dispatch(E packet);

    /**
     * 分发批量消息
     */
    boolean dispatchBatch(E packet);
}
