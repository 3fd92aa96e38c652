/*
 * Keeps the client connection alive: on each writer-idle IdleStateEvent it writes a ping Message
 * as JSON text ending in BusiDataConstant.WORD_TOCKEN, and closes the channel once too many pings
 * go unanswered. Inbound reads must already be Message objects; a HEART_IDEL reply resets the
 * unanswered count and any other message is passed on. The count is per-instance state shared by
 * channelRead and userEventTriggered.
 */
package com.talratia.im.client.handler;

import com.alibaba.fastjson.JSON;
import com.talratia.im.client.ImOptions;
import com.talratia.im.client.common.BusiDataConstant;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.MessageType;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class HeartBeatReqHandler extends ChannelHandlerAdapter {  
  
    /**
     * Unanswered-ping limit; the constructor always replaces this default with
     * options.getPingTimes().
     */
    private int pingTimes = 3;
    
    private int unRecPingTimes = 0;
    
    public HeartBeatReqHandler(ImOptions options){
        this.pingTimes = options.getPingTimes();
    }
      
    /** 
     * 心跳消息 
     */  
    private Message getHeartMessage(String ping) {  
        Message m = new Message(MessageType.HEART_IDEL);
        m.setObject(ping);
        return m;    
    }

    @Override  
    public void channelRead(ChannelHandlerContext ctx, Object msg) {  
    	Message m = (Message) msg;  
        // 返回的是心跳应答消息  
        if (m != null && m.getType() == MessageType.HEART_IDEL) {  
            unRecPingTimes = 0;  
        } else{
            ctx.fireChannelRead(msg);
        }
    }
      
    @Override  
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {  
        cause.printStackTrace();  
        ctx.close();  
    }  
  
    /** 
     * 超时 
     */  
    @Override  
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {  
        if(IdleStateEvent.class.isAssignableFrom(evt.getClass())){
            IdleState state = ((IdleStateEvent) evt).state();  
            switch (state) {  
                case READER_IDLE:  
                    break;  
                case WRITER_IDLE:  
                    // With pingTimes 3, writer-idle events 1 to 3 each send a ping and raise the
                    // count to 3, and a fourth with no reply in between closes the channel; with
                    // pingTimes 0 the first event closes it without pinging.
                    if(unRecPingTimes>=pingTimes){
                        unRecPingTimes = 0;
                        ctx.channel().close();
                    }else{
                        unRecPingTimes++;
                        Message m = getHeartMessage("ping");  
                        ctx.channel().writeAndFlush(JSON.toJSONString(m)+BusiDataConstant.WORD_TOCKEN);  
                    }                    
                    break;  
                case ALL_IDLE:  
                    break;  
                default:  
                    break;  
            }  
        }
    }  
  
}
