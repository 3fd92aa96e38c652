/*
 * Builds an outgoing chat record from the current client to one user, stamps it with the current
 * time, marks it as sent and read, and hands it to MsgManage for storage. Callers reach it through
 * a lazily created shared instance.
 */
package com.renvefen.im.robot.message;

import android.content.Context;

import com.renvefen.common.datetime.DateUtils;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.im.messages.MsgManage;

public class LocalMsgSaver {
    public static LocalMsgSaver instance;

    /**
     * Lazy creation with no synchronisation: the first call creates the instance and later calls
     * return that same object.
     */
    public static LocalMsgSaver getInstance() {
        if (instance == null) {
            instance = new LocalMsgSaver();
        }
        return instance;
    }

public void saveLocalMessage(String userId, String msg, Context context, String mtype) {
    MsgInfo msgInfo = new MsgInfo();
    msgInfo.setMsg(msg);
    msgInfo.setToUserId(userId);
    // Sender and current user both come from the client id, and the friend id is the recipient, so
    // the record is filed under the conversation with userId.
    msgInfo.setFromUserId(ClientManage.getInstance().getClientId());
    msgInfo.setFrendId(userId);
    msgInfo.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
    msgInfo.setCurrentUserId(ClientManage.getInstance().getClientId());
    msgInfo.setType(MsgMethod.METHOD_SEND + "");
    msgInfo.setmType(mtype);
    msgInfo.setMsgState(MsgState.READ_MSG + "");
    MsgManage.getInstance().saveMsg(msgInfo);
}
}
