/*
 * Sends a stored robot reply text to the user behind a recommendation and keeps a local copy of
 * it. The IM connector builds the text message first, the message id from its body is copied into
 * a local MsgInfo row, and that row is saved before the message is sent.
 */
package com.renvefen.braberio.tips;

import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.RobotMsg;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.connect.ImConnector;
import com.renvefen.braberio.greendao.db.ReommendInfo;

class RobotMsgSender implements Runnable {
    final TipsManager manager;
    final RobotMsg msg;
    final ReommendInfo info;

    RobotMsgSender(TipsManager tipsManager, RobotMsg robotMsg, ReommendInfo info) {
        this.manager = tipsManager;
        this.msg = robotMsg;
        this.info = info;
    }

    @Override
    public void run() {
        // 发消息
        Message message = ImConnector
                .getInstance().buildTextMessage(msg.getContent(), info.getUserId());
        // The cast gives access to getMsgId, and the same id is stored in extr2 so the local row
        // matches the outgoing message.
        MessageBody tmp2 = (MessageBody) message.getObject();
        MsgInfo info2 = new MsgInfo();
        info2.setMsg(msg.getContent());
        info2.setToUserId(info.getUserId());
        info2.setFromUserId(ClientManage.getInstance().getClientId());
        info2.setFrendId(info.getUserId());
        info2.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        info2.setCurrentUserId(ClientManage.getInstance().getClientId());
        // These fields are strings, so the constants are converted by concatenation; the row is
        // marked as sent and already read.
        info2.setType(MsgMethod.METHOD_SEND + "");
        info2.setmType("2");
        info2.setMsgState(MsgState.READ_MSG + "");
        info2.setExtr2(tmp2.getMsgId());
        // The local row is written before sendMessage2 is called, so it is kept even if the send
        // call throws.
        MsgManage.getInstance().saveMsgFree(info2);
        ImConnector.getInstance().sendMessage2(
                message);
    }
}
