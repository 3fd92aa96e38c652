/*
 * Maps one received message body to a local message type and content, then saves it through
 * MsgManage as a normal chat.
 */
package com.renvefen.im.connect.listener;

import com.talratia.im.client.domain.body.MessageBody;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.common.ChatType;

class ReceiveTask implements Runnable {
    private final MessageCallback outer;
    final MessageBody body;

    ReceiveTask(MessageCallback outer, MessageBody body) {
        this.outer = outer;
        this.body = body;
    }

    @Override
    public void run() {
        String msgBody = "";
        int myType = 0;
        // Unlisted codes, such as 6001, have no local type and are not saved.
        switch (body.getType()) {

            case 1001:
                //这是一个文本消息
                msgBody = body.getText();
                // Local types: text 2, voice 3, location 5, video 6, file 7, image 9.
                myType = 2;
                break;

            case 1002:
                //这是一个位置消息
                msgBody = body.getLng() + "#&" + body.getLat() + "#&" + body.getAddr();
                myType = 5;
                break;

            case 5001:
                //这是一个语音消息
                msgBody = body.getUrl();
                myType = 3;
                break;

            case 5002:
                //这是一个图片消息
                msgBody = body.getUrl();
                myType = 9;
                break;

            case 5003:
                //这是一个视频消息
                msgBody = body.getUrl();
                myType = 6;
                break;

            case 5004:
                //这是一个文件消息类型
                msgBody = body.getUrl();
                myType = 7;
                break;

            default:
                return;
        }
        // The local type and chat type go in as decimal strings, e.g. an image saves type "9".
        MsgManage.getInstance().saveReceiveMsg(msgBody, body.getFromId(), body.getToId(), myType + "", ChatType.SAY_NORMAL + "");
    }
}
