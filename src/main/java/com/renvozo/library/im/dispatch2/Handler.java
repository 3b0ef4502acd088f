package com.renvozo.library.im.dispatch2;

/**
 * 处理数据包
 */
public interface Handler<E> {
    /**
     * 分发一个数据包，返回是否消费成功
     *
     * @param packet 数据包
     * @return boolean
     */
    boolean handle(E packet);
}
