/*
 * Runs one TLS connection to the IM server on its own thread. init builds the event loop group and
 * a bootstrap whose pipeline is TLS, trace logging, length-field framing and then the
 * ImChannelHandler. start then runs run, which connects, blocks until the channel closes, shuts
 * the group down and reports to the listener. send and close are called from other threads, so
 * connectFuture, channel and closing are the state they share with run.
 */
package com.renvozo.library.im.socket;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.protobuf.base.PacketBuffer;
import com.renvozo.library.im.util.IMLogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslHandler;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;

/**
 * 接入层交互线程
 */
public class ImSocketThread extends Thread {
    /** 已创建连接的Channel */
    private Channel channel = null;
    /** netty引用对象 */
    private Bootstrap bootstrap = null;
    /** netty的事件处理组 */
    private NioEventLoopGroup eventLoopGroup = null;
    /** 连接的Future */
    private volatile ChannelFuture connectFuture = null;
    /** set by close, so that a close before the connect has started still cancels it */
    private volatile boolean closing;
    /** im服务器连接host */
    private String host;
    /** im服务器连接端口 */
    private int port;
    /** netty消息处理 */
    private ImChannelHandler handler;

    /**
     * A port that is not a number throws NumberFormatException here.
     */
    public ImSocketThread(String host, String port) {
        setName("im.socket");
        this.host = host;
        this.port = Integer.parseInt(port);
    }

    /**
     * 配置连接参数。
     */
    public void init(ImChannelHandler handler) {
        // Must run before start, since run uses the bootstrap and the handler's listener set here.
        this.handler = handler;
        IMLogger.getLogger().debug("init by " + currentThread());
        /*
         * 配置客户端NIO线程组
         */
        eventLoopGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.channel(NioSocketChannel.class).group(eventLoopGroup).option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 30 * 1000)
                .handler(new ChannelInitializer<Channel>() {

                    @Override
                    protected void initChannel(Channel ch) throws Exception {
                        ChannelPipeline pipeline = ch.pipeline();
                        // 使用连接提供的CA证书校验服务器
                        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                        KeyStore keyStore = KeyStore.getInstance("BKS");
                        keyStore.load(null, null);
                        InputStream inputStream = IMEngine.getInstance().getConnection().openCertStream();
                        keyStore.setCertificateEntry("ca", certificateFactory.generateCertificate(inputStream));
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                            }
                        }
                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        trustManagerFactory.init(keyStore);
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                        // Passing the host and port gives the engine the peer name and port for
                        // the TLS handshake.
                        SSLEngine sslEngine = sslContext.createSSLEngine(host, port);
                        sslEngine.setUseClientMode(true);

                        pipeline.addLast(new ChannelHandler[]{
                                new SslHandler(sslEngine),
                        });

                        // Placed after SslHandler, so it sees plaintext in both directions.
                        pipeline.addLast(new ChannelHandler[]{
                                new LoggingHandler(LogLevel.TRACE)
                        });

                        // Frames are at most 409600 bytes, with a 4-byte length at offset 4 that
                        // counts the whole frame. A length of 20 gives 4+4+20-8 = 20 bytes.
                        // Nothing is stripped, so the handler gets the header too.
                        pipeline.addLast(new ChannelHandler[]{
                                new LengthFieldBasedFrameDecoder(409600, 4, 4, -8, 0)
                        });

                        // ImChannelHandler is not @Sharable, so Netty refuses to add this one
                        // instance to a second channel.
                        pipeline.addLast(new ChannelHandler[]{
                                ImSocketThread.this.handler
                        });
                    }
                });
    }

    @Override
    public void run() {
        IMLogger.getLogger().debug("socketThread.doConnect# host:" + host + " port:" + port);
        Throwable t = null;
        SocketListener listener = handler.getListener();
        try {
            // Kept before the connection is up, so that a close while connecting cancels it.
            connectFuture = bootstrap.connect(host, port);
            // If close ran before connectFuture was set, closing is already true and the pending
            // connect is cancelled here, which makes sync throw.
            if (closing) {
                connectFuture.cancel(true);
            }
            // Throws if the connect fails or is cancelled; the exception is kept as t.
            connectFuture.sync();
            if (connectFuture.isSuccess()) {
                // channel is set only when isSuccess() is true; otherwise it stays null and doSend
                // returns false.
                channel = connectFuture.channel();
            }
            if (channel != null) {
                // Blocks this thread until the channel closes, for instance through close.
                channel.closeFuture().sync();
            }
        } catch (Exception e) {
            t = e;
        } finally {
            // Runs on every exit: the loop group is shut down, and the listener gets onError with
            // a null cause after a normal close. Together with channelInactive, it can therefore
            // see more than one onError per connection.
            eventLoopGroup.shutdownGracefully();
            if (listener != null) {
                listener.onError(t);
            }
        }
    }

    public boolean send(PacketBuffer packet) {
        return doSend(packet.getBuffer());
    }

    private boolean doSend(Object msg) {
        boolean result = false;
        Throwable t = null;
        // channelActive, and the login sent from it, can come before run has stored the channel of
        // the connect that has just succeeded.
        Channel channel = this.channel == null && connectFuture != null && connectFuture.isSuccess()
                ? connectFuture.channel() : this.channel;
        // A null message or no channel returns false without reporting; only an inactive or
        // unwritable channel counts as an error.
        if (msg != null && channel != null) {
            boolean active = channel.isActive();
            // isWritable turns false when Netty's outbound buffer passes its high water mark.
            boolean writable = channel.isWritable();
            if (!active || !writable) {
                t = new RuntimeException("SendDataToChannel#channel is close! active=" + active + " writable=" + writable);
            } else {
                // The write is queued without waiting, so true means accepted, not delivered.
                channel.writeAndFlush(msg);
                result = true;
            }
        }
        if (t != null) {
            IMLogger.getLogger().debug("socketThread send failed.", t);
            SocketListener listener = handler == null ? null : handler.getListener();
            if (listener != null) {
                listener.onError(t);
            }
        }
        return result;
    }

    public void close() {
        IMLogger.getLogger().debug("socketThread.close# host:" + host + " port:" + port);
        // Set before the null check, so run, which may not have assigned connectFuture yet, still
        // cancels the connect.
        closing = true;
        if (connectFuture == null) {
            return;
        }
        Channel ch = connectFuture.channel();
        if (ch != null) {
            // Closing the channel ends the closeFuture wait in run.
            ch.close();
        }
        connectFuture.cancel(true);
        IMLogger.getLogger().debug("CoreSocket.close isClose=" + isClosed());
    }

    /**
     * 当前连接是否已关闭
     */
    public boolean isClosed() {
        // True when no connect has started, the future has no channel yet, or the channel is not
        // active.
        return connectFuture == null || connectFuture.channel() == null || (!connectFuture.channel().isActive());
    }


}
