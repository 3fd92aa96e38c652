/*
 * Routes inbound Message objects by type to the matching ImMessageListener callback: MSG,
 * MSG_HISTORY, MSG_DELETE, MSG_OFF_LINE, CMD and MSG_BACK are consumed here, and any other type is
 * forwarded to the next handler.
 */
package com.talratia.im.client.handler;

import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.MessageType;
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
		Message m = (Message) msg;
		// m must be non-null, since getType() is called without a check; the case labels also
		// require the MessageType values to be compile-time constants.
		switch (m.getType()) {
		case MessageType.MSG:
			imMessageListener.onMessageReceived(m);
			break;
		case MessageType.MSG_HISTORY:
			imMessageListener.onMessageHistory(m);
			break;
		case MessageType.MSG_DELETE:
			imMessageListener.onMessageDelete(m);
			break;	
		case MessageType.MSG_OFF_LINE:
			imMessageListener.onMessageOffLine(m);
			break;
		case MessageType.CMD:
			imMessageListener.onCmdMessageReceived(m);
			break;
		case MessageType.MSG_BACK:
			imMessageListener.onMessageDeliveryAckReceived(m);
			break;
		default:
			ctx.fireChannelRead(msg);
			break;
		}
	}
	
}
