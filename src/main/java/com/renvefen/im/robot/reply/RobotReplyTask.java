/*
 * Timer task that, while CommonFlags.enabled is true, walks the current client's chat contacts and
 * saves a due robot message into each eligible conversation. For each contact it skips user types
 * 1 and 3, and conversations whose last message is stateClosed or stateDone. It then asks
 * ReplyState for the due type and looks up the matching RobotMsg through the shared robotService.
 * Each pass ends by scheduling the next check one minute later.
 */
package com.renvefen.im.robot.reply;

import com.tool.ui.AppManager;
import com.renvefen.common.CommonFlags;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.db.RobotMsg;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.logging.config.DebugLog;

import java.util.List;
import java.util.TimerTask;

class RobotReplyTask extends TimerTask {
    final RobotMsgScheduler scheduler;
    RobotReplyTask(RobotMsgScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // Returning here skips scheduleNextCheck, so the one-minute loop stops until something
        // schedules it again.
        if (!CommonFlags.enabled)
            return;


        List<ChatPersonInfo> chatPersonInfoList = ChatPersonInfoDB.getInstance().findChatPersonInfoById(ClientManage.getInstance().getClientId());
        if (null != chatPersonInfoList) {
            for (ChatPersonInfo chatPersonInfo : chatPersonInfoList) {
                if ("3".equals(chatPersonInfo.getUserType()))
                    continue;

                if ("1".equals(chatPersonInfo.getUserType()))
                    continue;

                MsgInfo msgInfo = MsgInfoDB.getInstance().obtainMsgLastInfo(chatPersonInfo.getFriendId(), chatPersonInfo.getCurrentUserId());

                if (null != msgInfo && (ReplyState.stateClosed + "").equals(msgInfo.getMsgProperty()))
                    continue;

                if (null != msgInfo && (ReplyState.stateDone + "").equals(msgInfo.getMsgProperty()))
                    continue;

                DebugLog.log("chatPersonInfo.getFriendId()" + chatPersonInfo.getFriendId() + "chatPersonInfo.getCurrentUserId()" + chatPersonInfo.getCurrentUserId());
                // Only conversations with at least one stored message are checked.
                if (MsgInfoDB.getInstance().obtionMsgNumber(chatPersonInfo.getFriendId(), chatPersonInfo.getCurrentUserId())>0){
                    int replyState = ReplyState.computeReplyState(chatPersonInfo.getFriendId(), chatPersonInfo.getCurrentUserId());
                    // A positive state is used as the RobotMsg type to look up. The network check
                    // uses the current activity as its context. The saved message carries the
                    // friend id and the found message's type.
                    if (replyState > 0 && NetWorkUtils.isConnectNet(AppManager.getAppManager().currentActivity())) {
                        RobotMsg msg = RobotMsgScheduler.robotService.findMsgByType(replyState + "");
                        if (null != msg)
                            MsgManage.getInstance().saveMsg(msg.getContent(), chatPersonInfo.getFriendId(), "2", msg.getType() + "");
                    }
                }

            }
        }

        // Reached on every enabled pass, including when the contact list is null, which keeps the
        // loop going.
        scheduler.scheduleNextCheck();
    }
}
