package com.renvozo.library.im.dispatch2;

/**
 * 数据分发器接口
 */
public interface Dispatcher<E> {
    /**
     * 分发一个消息包
     *
     * @param packet 数据包
     * @return boolean
     */
    boolean dispatch(E packet);
}
