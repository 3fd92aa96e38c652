/*
 * Reports channel lifecycle to an ImConnectionListener: onConnected when added to an already
 * active channel, onDisconnected when the channel goes inactive, and exceptions through
 * exceptionCaught, while reads pass through unchanged.
 */
package com.talratia.im.client.handler;

import com.talratia.im.client.listener.ImConnectionListener;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class ImConnectionHandler extends ChannelHandlerAdapter {
	
	private ImConnectionListener imConnectionListener = null;
	
	public ImConnectionHandler(ImConnectionListener imConnectionListener){
		this.imConnectionListener = imConnectionListener;
	}
	
	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		imConnectionListener.onDisconnected();
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		ctx.fireChannelRead(msg);
	}

	/**
	 * The exception stops here: it is not passed to later handlers and the channel is left open.
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		imConnectionListener.exceptionCaught(cause);
	}

	@Override
	public void handlerAdded(ChannelHandlerContext ctx) {
		// This is reported here only if the channel is already active when the handler joins the pipeline.
		if (ctx.channel().isActive()) {
			imConnectionListener.onConnected();
		}
	}

	
}
