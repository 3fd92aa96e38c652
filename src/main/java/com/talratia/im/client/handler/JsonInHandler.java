/*
 * Parses each inbound String as JSON into a Message with fastjson and passes the result on; null
 * reads are dropped.
 */
package com.talratia.im.client.handler;

import com.alibaba.fastjson.JSON;
import com.talratia.im.client.domain.Message;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class JsonInHandler extends ChannelHandlerAdapter {

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		if(msg != null){
			String json = (String) msg;
			ctx.fireChannelRead(JSON.parseObject(json, Message.class));
		}
	}

	/**
	 * Exceptions end here; this handler neither logs nor forwards them and leaves the channel
	 * open.
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
	}
	
}
