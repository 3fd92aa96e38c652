/*
 * Keeps one shared Netty TCP client per process. init(ImOptions) copies host and port from the
 * options, starts an NIO event loop group, connects with a blocking Bootstrap, and on success
 * appends JSON, writer-idle, heartbeat, connection, login and message handlers to the channel
 * pipeline. login, sendMessage and sendFile all write through the single channel field, so init
 * must succeed before they can send. Messages go out as fastjson text ending in
 * BusiDataConstant.WORD_TOCKEN. disconnect closes the channel and clears the singleton, so a later
 * getInstance and init start over.
 */
package com.talratia.im.client;

import com.alibaba.fastjson.JSON;
import com.talratia.im.client.common.BusiDataConstant;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.handler.HeartBeatReqHandler;
import com.talratia.im.client.handler.ImConnectionHandler;
import com.talratia.im.client.handler.ImLoginHandler;
import com.talratia.im.client.handler.ImMessageHandler;
import com.talratia.im.client.handler.JsonInHandler;
import com.talratia.im.client.util.MessageHelp;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.stream.ChunkedFile;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

/**
 * IM客户端SDK
 */
public class ImClient {


    /**
     * Created lazily by getInstance; disconnect sets it back to null only when a channel existed.
     */
    private static ImClient                    instance  = null;
    private Channel                            channel;
    private ImOptions                          options;
    private EventLoopGroup                     group     = null;
    /**
     * Host and port defaults are always replaced by init with the values from ImOptions before
     * connect runs.
     */
    private String                             host      = "127.0.0.1";
    private int                                port      = 9066;
    private boolean                            isInited  = false;

    /*
     * 连接远程服务器
     */
    private boolean connect() {
        // Called only from init, after the group is created; Bootstrap needs that group to run the
        // socket.
        boolean connection = false;
        try {
            Bootstrap b = new Bootstrap();
            b.group(group).channel(NioSocketChannel.class).handler(new ImClientInitializer());

            // Start the connection attempt.
            this.channel = b.connect(host, port).sync().channel();
            // sync() blocks until the connect attempt ends; a refused or failed connection throws,
            // which is caught below and turned into false.
            connection = (channel != null);
        } catch (Exception e) {
            e.printStackTrace();
            connection = false;
        }
        return connection;
    }

    public static ImClient getInstance() {
        if (instance == null) {
            instance = new ImClient();
        }
        return instance;
    }

    /**
     * Appends after the handlers that ImClientInitializer put in place; with no channel yet,
     * channel.pipeline() throws NullPointerException.
     */
    public ChannelPipeline addListener(String name, ChannelHandler handler) {
        return channel.pipeline().addLast(name, handler);
    }

    /**
     * Only a client with a channel resets the singleton, options and init flag. The event loop
     * group is shut down whenever one exists, and the result is always true.
     */
    public boolean disconnect() {

        if (this.channel != null) {
            channel.close();
            instance = null;
            options = null;
            isInited = false;
        }
        if (group != null) {
            group.shutdownGracefully();
        }
        return true;

    }

    public Channel getChannel() {
        return channel;
    }

    public String getCurrentUser() {
        // Goes through the singleton, so it reads the user id of the options given to the last
        // init.
        return getInstance().options.getUserId();
    }

    public ImOptions getOptions() {
        return options;
    }

    /**
     * Repeat calls return true without reconnecting, because isInited is set once connect()
     * succeeds; a failed connect leaves it unset so init() can be retried.
     */
    public boolean init(ImOptions options) {

        if (isInited) return true;
        this.options = options;

        this.host = options.getIm_host();
        this.port = options.getIm_port();

        // A new group is made on each attempt that gets past the isInited check; it is shut down
        // again below if connecting fails.
        this.group = new NioEventLoopGroup();

        if (this.connect()) {
            /** 标记为已初始化 */
            isInited = true;
            // Order matters: inbound events pass the handlers in the order added, so the heartbeat
            // handler sees the idle events raised by the IdleStateHandler before it. The reader
            // and all idle times are 0, which disables them. With the default of 300 seconds, an
            // event fires after five minutes with no write.
            this.addListener("JsonInHandler", new JsonInHandler());
            this.addListener("idleStateHandler", new IdleStateHandler(0L, options.getWriterIdleTimeSeconds(), 0L, TimeUnit.SECONDS));
            this.addListener("heartBeatReqHandler", new HeartBeatReqHandler(options));

            // The listeners are read from the options once, here; changing them in ImOptions later
            // does not reach these handlers.
            this.addListener("connectionHandler", new ImConnectionHandler(options.getImConnectionListener()));
            this.addListener("imLoginHandler", new ImLoginHandler(options.getImLoginListener()));
            this.addListener("messageHandler", new ImMessageHandler(options.getImMessageListener()));
            return true;
        } else {
            // Stops the event loop threads of the failed attempt.
            this.group.shutdownGracefully();
            return false;
        }

    }

    public boolean isActive() {
        // Active means connected; isOpen below can still be true for an open channel that is not
        // yet connected.
        return (channel != null && channel.isActive());
    }

    public boolean isOpen() {
        return ((channel != null) ? channel.isOpen() : false);
    }

    public boolean login(Long userId, String token) {
        // send login msg
        if (channel != null) {
            // userId must not be null, since toString() is called on it. The result only says the
            // login message was written, not that the server accepted it.
            Message loginMsg = MessageHelp.getInstance().createLoginMessage(userId.toString(), token);
            return sendMessage(loginMsg);
        } else {
            return false;
        }
    }

    /**
     * 发送文件
     */
    public void sendFile(File file) {

        try {
            // The file is opened read-only and handed to ChunkedFile, so it is written in pieces
            // rather than loaded whole.
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            ChunkedFile chunkedFile = new ChunkedFile(raf);
            channel.writeAndFlush(chunkedFile).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    // Only success is reported; a failed transfer is not logged here.
                    if (future.isSuccess()) {
                        // 文件传输成功
                        System.out.println("文件传输完成");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean sendMessage(Message message) {
        if (channel != null) {
            StringBuilder sb = new StringBuilder();
            // fastjson turns the message into JSON text, and WORD_TOCKEN is appended after it, so
            // "$_$" marks where each message ends in the stream.
            sb.append(JSON.toJSONString(message)).append(BusiDataConstant.WORD_TOCKEN);

            if (channel.isActive()) {
                // true means the write was handed to Netty, not that it was delivered.
                channel.writeAndFlush(sb.toString());
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public void setOptions(ImOptions options) {
        this.options = options;
    }

}
