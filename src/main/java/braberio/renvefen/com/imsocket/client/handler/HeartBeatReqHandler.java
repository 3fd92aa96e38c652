/*
 * Netty handler that keeps the connection alive. On each writer-idle event it sends a ping and
 * counts pings that got no reply, and it closes the channel once that count reaches the limit
 * copied from ImOptions. Any incoming heartbeat message resets the count and is consumed here; all
 * other messages pass on unchanged.
 */
package braberio.renvefen.com.imsocket.client.handler;

import com.alibaba.fastjson.JSON;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import braberio.renvefen.com.imsocket.client.ImOptions;
import braberio.renvefen.com.imsocket.client.common.BusiDataConstant;
import braberio.renvefen.com.imsocket.client.domain.Message;
import braberio.renvefen.com.imsocket.client.domain.MessageType;

/**
 * 客户端业务逻辑类<br>
 */
public class HeartBeatReqHandler extends ChannelHandlerAdapter {
    private int pingTimes = 3; // ping ping 重连的次数
    /**
     * Counts pings sent since the last heartbeat was received; it belongs to this handler instance
     * and is separate from the counter in ImOptions.
     */
    private int unRecPingTimes = 0;

    public HeartBeatReqHandler(ImOptions imOptions) {
        this.pingTimes = imOptions.getPingTimes();
    }

    // 异常发生时
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();
    }

    // 接受消息
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Expects an already decoded Message, such as JsonInHandler produces; a raw string would
        // fail this cast.
        Message message = (Message) msg;
        if (message != null && message.getType() == MessageType.HEART_IDEL) {
            this.unRecPingTimes = 0;
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    /**
     * 空闲后触发的事件
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {

        // Only IdleStateEvent is handled, and of its states only WRITER_IDLE; no event is passed
        // on to later handlers.
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            IdleState state = event.state();
            switch (state) {
                case WRITER_IDLE: // 空闲的时候发送心跳包
                    // With the default limit of 3, idle events one to three send pings and raise
                    // the count to 3, and the fourth closes the channel, unless a heartbeat
                    // arrived in between and reset the count.
                    if (this.unRecPingTimes >= pingTimes) { // ping ping几次没有回应,主动重连
                        this.unRecPingTimes = 0;
                        ctx.channel().close();
                    } else {
                        this.unRecPingTimes++;
                        String mag = JSON.toJSONString(getHeartMessage("ping"));
                        ctx.channel().writeAndFlush(mag + BusiDataConstant.WORD_TOCKEN);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 心跳消息
    private Message getHeartMessage(String flag) {
        Message m = new Message(MessageType.HEART_IDEL);
        m.setObject(flag);
        return m;
    }
}
