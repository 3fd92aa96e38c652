/*
 * Handles events from the IM client: parses each message payload, a JSON string, with fastjson
 * into MessageBody objects. Live and offline messages go to dispatchReceived, which hands each
 * body to ReceiveTask on the UI thread of the current activity for saving. Delivery receipts mark
 * the stored message as sent and post refresh events; deletion and history results are checked
 * against code 200.
 */
package com.renvefen.im.connect.listener;

import com.alibaba.fastjson.JSON;
import com.tool.ui.AppManager;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.talratia.im.client.listener.ImMessageListener;
import com.renvefen.entity.eventbus.ChatRefresh;
import com.renvefen.entity.eventbus.MailBoxEntity;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.im.constants.MsgState;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 消息回调
 */
public class MessageCallback implements ImMessageListener {
    /**
     * ReceiveTask switches on the same numbers as literals, so changing a value here leaves that
     * switch unchanged.
     */
    final int typeText = 1001;//文字消息类型
    final int typeLocation = 1002;//位置消息类型
    final int typeVoice = 5001;//语音消息类型
    final int typeImage = 5002;//图片消息类型
    final int typeVideo = 5003;//视频消息类型
    final int typeFile = 5004;//文件消息类型
    final int typeCard = 6001;    //点名片消息类型

    public void onMessageDelete(Message message) {
        if (message.getCode().intValue() == 200) {
            //消息删除成功
            System.out.println("记录删除成功");
        } else {
            //消息删除失败
            System.out.println("记录删除失败 code=" + message.getCode() + "   msg=" + message.getMsg());
        }
    }

    @Override
    public void onMessageChanged(Message message, Object o) {

    }

    public void onCmdMessageReceived(Message message) {
        String jsonStr = message.getObject().toString();
        MessageBody jsonObject = JSON.parseObject(jsonStr, MessageBody.class);
        //收到cmd 命令消息.表示对应操作
        jsonObject.getCmd();
    }

    public void onMessageReceived(Message message) {
        // The payload of a live message is a single JSON object.
        String jsonStr = message.getObject().toString();
        MessageBody jsonObject = JSON.parseObject(jsonStr, MessageBody.class);

        dispatchReceived(jsonObject);

    }

    public void onMessageOffLine(Message message) {
        String jsonStr = message.getObject().toString();
        // Offline messages arrive as a JSON array and are dispatched one at a time in array order,
        // each as its own UI-thread task.
        List<MessageBody> jsonArray = JSON.parseArray(jsonStr, MessageBody.class);
        Iterator<MessageBody> it = jsonArray.iterator();
        while (it.hasNext()) {
            dispatchReceived(it.next());
        }
    }

    public void onMessageHistory(Message message) {
        if (message.getCode().intValue() == 200) {
            //记录获取成功
            String resStr = message.getObject().toString();
            List<MessageBody> jsonArray = JSON.parseArray(resStr, MessageBody.class);
            Iterator<MessageBody> it = jsonArray.iterator();
            while (it.hasNext()) {
                it.next();
            }
        } else {
            //历史记录获取失败
            System.out.println("历史记录获取失败 code=" + message.getCode() + "   msg=" + message.getMsg());
        }
    }

    public void onMessageDeliveryAckReceived(Message message) {
        //消息回执
        try {
            String resStr = message.getObject().toString();
            MessageBody msgBody = JSON.parseObject(resStr, MessageBody.class);
            // Passes SUCCESS_SEND and the receipt's msgId to MsgInfoDB; a null result skips the
            // save and both events.
            MsgInfo msgInfo1 = MsgInfoDB.getInstance().getUpMsgInfoState(MsgState.SUCCESS_SEND, msgBody.getMsgId());
            if (msgInfo1 != null) {
                MsgInfoDB.getInstance().setMsgInfo(msgInfo1);
                // The events are posted after the save, so screens that reload on them see the new
                // state.
                EventBus.getDefault().post(new ChatRefresh());
                EventBus.getDefault().post(new MailBoxEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchReceived(final MessageBody body) {
        // Needs a current activity from AppManager; the body is saved on that activity's UI
        // thread, not on the client's thread.
        AppManager.getAppManager().currentActivity().runOnUiThread(new ReceiveTask(this, body));
    }

}
