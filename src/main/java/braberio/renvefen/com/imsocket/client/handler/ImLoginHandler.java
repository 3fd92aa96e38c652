/*
 * Netty handler that picks login replies (type CMD_LOGIN) out of the decoded Message stream and
 * reports them to ImLoginListener. Those replies are consumed here, and all other messages are
 * forwarded.
 */
package braberio.renvefen.com.imsocket.client.handler;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

import braberio.renvefen.com.imsocket.client.domain.Message;
import braberio.renvefen.com.imsocket.client.domain.MessageType;
import braberio.renvefen.com.imsocket.client.domain.MsgCode;
import braberio.renvefen.com.imsocket.client.listener.ImLoginListener;

/**
 * Im Login Handler
 */
public class ImLoginHandler extends ChannelHandlerAdapter {

    private ImLoginListener imLoginListener = null;

    public ImLoginHandler(ImLoginListener imLoginListener) {
        this.imLoginListener = imLoginListener;
    }


    // 接受消息
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        Message message = (Message) msg;
        //判断是否登录返回信息
        if (message != null && message.getType() == MessageType.CMD_LOGIN) {
            int loginCode = message.getCode();
            String loginMsg = message.getMsg();
            // Login succeeds only when the reply code equals 200 from MsgCode.CODE_SUCCESS; any
            // other code, such as 1003, goes to onError together with the server's text.
            if (loginCode == MsgCode.CODE_SUCCESS.getCode()) {
                //登录成功
                imLoginListener.onSuccess();
            } else {
                //登录失败
                imLoginListener.onError(loginCode, loginMsg);
            }
        } else {
            ctx.fireChannelRead(message);
        }
    }
}
