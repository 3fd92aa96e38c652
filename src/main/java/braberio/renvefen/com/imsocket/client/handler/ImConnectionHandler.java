/*
 * Netty handler that turns channel lifecycle events into ImConnectionListener callbacks for
 * connect, disconnect and exceptions. It reads nothing itself and forwards every message unchanged
 * to the next handler.
 */
package braberio.renvefen.com.imsocket.client.handler;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

import braberio.renvefen.com.imsocket.client.listener.ImConnectionListener;

/**
 * 客户端业务逻辑类<br>
 */
public class ImConnectionHandler extends ChannelHandlerAdapter {

    private ImConnectionListener imConnectionListener = null;

    public ImConnectionHandler(ImConnectionListener imConnectionListener) {
        // The listener is called without a null check, so a null listener fails on the first
        // event.
        this.imConnectionListener = imConnectionListener;
    }

    /**
     * Fires onConnected when the handler is added to the pipeline only if the channel is already
     * active; otherwise onConnected fires from channelActive.
     */
    @Override
    public void handlerAdded(io.netty.channel.ChannelHandlerContext ctx) throws Exception {
        if (ctx.channel().isActive()) {
            this.imConnectionListener.onConnected();
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // The event is forwarded after the callback so that later handlers still see the
        // activation.
        this.imConnectionListener.onConnected();
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // The inactive event stops here, as do exceptions below: neither is passed to later
        // handlers.
        this.imConnectionListener.onDisconnected();
    }


    // 异常发生时
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        this.imConnectionListener.exceptionCaught(cause);
    }

    // 接受消息
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        ctx.fireChannelRead(msg);
    }


}
