/*
 * Netty inbound handler that turns each received text frame into a Message with fastjson and
 * passes that object on to the next handler.
 */
package braberio.renvefen.com.imsocket.client.handler;

import com.alibaba.fastjson.JSON;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

import braberio.renvefen.com.imsocket.client.domain.Message;

/*
 * 客户端转换类<br>
 */
public class JsonInHandler extends ChannelHandlerAdapter {


    // 异常发生时
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
    }

    // 接受消息
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // A null frame is dropped; a frame that is not a String would fail the cast, and invalid
        // JSON would make parseObject throw.
        if (msg != null) {
            String message = (String) msg;
            Message m = JSON.parseObject(message, Message.class);
            ctx.fireChannelRead(m);
        }

    }

}
