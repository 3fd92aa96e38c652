/*
 * Runs once for each new socket channel and adds a frame decoder, a string decoder and a string
 * encoder. Inbound bytes are split on the delimiter and then decoded from UTF-8; outbound Strings
 * are encoded to UTF-8.
 */
package com.talratia.im.client;

import com.talratia.im.client.common.BusiDataConstant;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

/**
 * The codec ahead of the handlers that ImClient.init appends: frames are UTF-8 JSON ended by
 * WORD_TOCKEN, written as Strings.
 */
public class ImClientInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Caps a frame at one megabyte; a longer run without the delimiter makes the decoder raise
     * TooLongFrameException.
     */
    private static final int MAX_FRAME_LENGTH = 1024 * 1024;

    @Override
    protected void initChannel(SocketChannel ch) {
        // By default the decoder strips the delimiter from each frame, so later handlers get only
        // the JSON text.
        ch.pipeline().addLast("frameDecoder", new DelimiterBasedFrameDecoder(MAX_FRAME_LENGTH,
                Unpooled.copiedBuffer(BusiDataConstant.WORD_TOCKEN, CharsetUtil.UTF_8)));
        ch.pipeline().addLast("stringDecoder", new StringDecoder(CharsetUtil.UTF_8));
        ch.pipeline().addLast("stringEncoder", new StringEncoder(CharsetUtil.UTF_8));
    }

}
