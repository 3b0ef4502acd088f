/*
 * Last handler in the socket pipeline: it turns each received frame into a PackageEntity for the
 * engine's connection and reports connect, disconnect and errors to a SocketListener. Each handler
 * instance owns one PackageDecoder.
 */
package com.renvozo.library.im.socket;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.codec.Converter;
import com.renvozo.library.im.codec.PackageDecoder;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.util.IMLogger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * CoreSocket消息处理类
 */
public class ImChannelHandler extends SimpleChannelInboundHandler<Object> {
    /** Codec解码器 */
    private Converter<ByteBuf, PackageEntity> decoder = new PackageDecoder();
    /** 用于处理SocketChannel回调事件的外部监听器 */
    private SocketListener listener;

    public SocketListener getListener() {
        return listener;
    }

    public ImChannelHandler(SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        IMLogger.getLogger().debug("channelActive");
        // Unlike channelInactive and exceptionCaught, this call needs a non-null listener.
        listener.onConnected();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // SimpleChannelInboundHandler passes matching messages to channelRead0 and then releases
        // them, so nothing may keep the ByteBuf after channelRead0 returns.
        super.channelRead(ctx, msg);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Any message that is not a ByteBuf fails this cast with ClassCastException.
        ByteBuf content = (ByteBuf) msg;
        dispatchPacket(ctx, content);
    }

    protected void dispatchPacket(ChannelHandlerContext ctx, ByteBuf input) throws Exception {
        // A decode error leaves this method and reaches exceptionCaught, while a throw from
        // onReceive is only logged and dropped.
        PackageEntity entity = decoder.decode(input);
        try {
            IMEngine.getInstance().getConnection().onReceive(entity);
        } catch (Throwable e) {
            IMLogger.getLogger().debug("read0", e);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        IMLogger.getLogger().debug("channelInactive");
        if (listener != null) {
            // A null cause marks a plain disconnect with no error.
            listener.onError(null);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        IMLogger.getLogger().debug("exceptionCaught#", cause);
        if (listener != null) {
            listener.onError(cause);
        }
    }
}
