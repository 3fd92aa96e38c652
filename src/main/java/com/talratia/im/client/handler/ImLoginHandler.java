/*
 * Picks CMD_LOGIN replies out of the inbound Message stream and reports them to an
 * ImLoginListener, calling onSuccess when the code equals MsgCode.CODE_SUCCESS and onError with
 * the code and text otherwise; other messages go on down the pipeline.
 */
package com.talratia.im.client.handler;

import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.MessageType;
import com.talratia.im.client.domain.MsgCode;
import com.talratia.im.client.listener.ImLoginListener;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class ImLoginHandler extends ChannelHandlerAdapter {
	
	private ImLoginListener imLoginListener;
	
	public ImLoginHandler(ImLoginListener imLoginListener){
		this.imLoginListener = imLoginListener;
	}
	
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		Message m = (Message) msg;
		if (m != null && m.getType() == MessageType.CMD_LOGIN) {
	    	int code = m.getCode();
    		String message = m.getMsg();
    		if(code == MsgCode.CODE_SUCCESS.getCode()){
    			imLoginListener.onSuccess();
    		}else {
    			imLoginListener.onError(code, message);
    		}
		}else{
            // A null message also lands here and is passed on.
            ctx.fireChannelRead(msg);
		}
	}
}
