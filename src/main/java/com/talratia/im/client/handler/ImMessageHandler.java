package com.talratia.im.client.handler;

import com.talratia.im.client.domain.Message;
import com.talratia.im.client.listener.ImMessageListener;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class ImMessageHandler extends ChannelHandlerAdapter {
	
	private ImMessageListener imMessageListener;
	
	public ImMessageHandler(ImMessageListener imMessageListener){
		this.imMessageListener = imMessageListener;
	}
	
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg){
		// msg must already be a Message. The six types below are consumed by the listener, and any
		// other type is passed on unchanged.
		Message m = (Message) msg;
		switch (m.getType()) {
		case 1000:
			imMessageListener.onMessageReceived(m);
			break;
		case 4001:
			imMessageListener.onMessageHistory(m);
			break;
		case 7000:
			imMessageListener.onMessageDelete(m);
			break;	
		case 1009:
			imMessageListener.onMessageOffLine(m);
			break;
		case 6000:
			imMessageListener.onCmdMessageReceived(m);
			break;
		case 1008:
			imMessageListener.onMessageDeliveryAckReceived(m);
			break;
		default:
			ctx.fireChannelRead(msg);
			break;
		}
	}
	
}
