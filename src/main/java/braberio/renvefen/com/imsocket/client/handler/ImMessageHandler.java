/*
 * Netty handler that dispatches decoded messages by exact type code to the matching
 * ImMessageListener callback and consumes them. Types it does not list are passed on to the next
 * handler.
 */
package braberio.renvefen.com.imsocket.client.handler;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

import braberio.renvefen.com.imsocket.client.domain.Message;
import braberio.renvefen.com.imsocket.client.domain.MessageType;
import braberio.renvefen.com.imsocket.client.listener.ImMessageListener;

/**
 * 客户端业务逻辑类<br>
 */
public class ImMessageHandler extends ChannelHandlerAdapter {

    private ImMessageListener imMessageListener;

    public ImMessageHandler(ImMessageListener imMessageListener) {
        this.imMessageListener = imMessageListener;
    }


    // 接受消息
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        Message message = (Message) msg;
        // Matches exact codes only: a 1001 text message is not 1000 (MSG), so it falls to the
        // default branch, as does a 5001 image; a null message would throw here.
        switch (message.getType()) {
            case MessageType.MSG: {
                imMessageListener.onMessageReceived(message);
                break;
            }
            case MessageType.MSG_DELETE: {
                //删除消息
                imMessageListener.onMessageDelete(message);
                break;
            }
            case MessageType.MSG_BACK:{
                //消息回执
                imMessageListener.onMessageDeliveryAckReceived(message);
                break;
            }
            case MessageType.CMD: {
                //命令消息
                imMessageListener.onCmdMessageReceived(message);
                break;
            }
            case MessageType.MSG_HISTORY: {
                //消息历史记录
                imMessageListener.onMessageHistory(message);
                break;
            }
            case MessageType.MSG_OFF_LINE:{
                imMessageListener.onMessageOffLine(message);
                break;
            }
            default: {
                // Anything unmatched continues unchanged to the next handler, so a later handler
                // can still take it.
                ctx.fireChannelRead(message);
                break;
            }
        }
    }
}
