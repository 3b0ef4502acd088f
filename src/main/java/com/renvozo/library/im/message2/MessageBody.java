package com.renvozo.library.im.message2;

/**
 * 消息抽象基类
 */
public abstract class MessageBody {
}
