package com.renvozo.library.im.socket;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.codec.Converter;
import com.renvozo.library.im.codec.PackageDecoder;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.util.IMLogger;

import io.netty.b.h;
import io.netty.channel.ar;
import io.netty.channel.k;

/**
 * CoreSocket消息处理类
 */
public class ImChannelHandler extends ar {
    /** Codec解码器 */
    private Converter<h, PackageEntity> decoder = new PackageDecoder();
    /** 用于处理SocketChannel回调事件的外部监听器 */
    private SocketListener listener;

    public SocketListener getListener() {
        return listener;
    }

    public ImChannelHandler(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * Calls listener without a null check, unlike the error paths, so it must be non-null by the
     * time this runs.
     */
    @Override
    public void a(k ctx) throws Exception {
        super.a(ctx);
        IMLogger.getLogger().log("channelActive");
        listener.onConnected();
    }

    @Override
    public void a(k ctx, Object msg) throws Exception {
        super.a(ctx, msg);
    }

    @Override
    protected void b(k ctx, Object msg) throws Exception {
        // Any message that is not an h fails this cast with ClassCastException.
        h content = (h) msg;
        dispatchPacket(ctx, content);
    }

    protected void dispatchPacket(k ctx, h input) throws Exception {
        // Decoding runs outside the try, so decode failures propagate to the caller, while errors
        // from onReceive are only logged.
        PackageEntity entity = decoder.decode(input);
        try {
            IMEngine.getInstance().getConnection().onReceive(entity);
        } catch (Throwable e) {
            IMLogger.getLogger().log("read0", e);
        }
    }

    /**
     * Reports onError(null): a null error marks a disconnect that carried no exception.
     */
    @Override
    public void b(k ctx) throws Exception {
        super.b(ctx);
        IMLogger.getLogger().log("channelInactive");
        if (listener != null) {
            listener.onError(null);
        }
    }

    /**
     * Passes the cause on, so listeners can tell this path from a plain disconnect.
     */
    @Override
    public void a(k ctx, Throwable cause) throws Exception {
        super.a(ctx, cause);
        IMLogger.getLogger().log("exceptionCaught#", cause);
        if (listener != null) {
            listener.onError(cause);
        }
    }
}
