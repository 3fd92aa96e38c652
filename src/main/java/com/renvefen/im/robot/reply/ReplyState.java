/*
 * Works out which robot message type is due in a conversation from the latest stored messages and
 * the msgProperty state each one carries. The state moves as a numbered string on sent and
 * received messages. computeReplyState takes the final message, applies a transition chosen by its
 * direction, and holds back until a random 1–5 minute gap since that message has passed.
 * RobotReplyTask calls it for each conversation and uses a positive result as the message type to
 * look up.
 */
package com.renvefen.im.robot.reply;

import android.text.TextUtils;

import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.text.StringUtil;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.messages.ClientManage;

import java.util.Iterator;
import java.util.List;

public class ReplyState {
    /**
     * States are compared as decimal strings against MsgInfo.getMsgProperty(), so these numbers
     * must match the values stored with messages.
     */
    public static int stateNew = 1;
    public static int stateAsked = 2;
    public static int stateReplied = 3;
    public static int stateClosed = 4;
    public static int statePending = 5;
    public static int stateExpired = 6;
    public static int stateDone = 7;

    /**
     * Returns the type of robot message that is due for this conversation, or 0 if none is.
     */
    public static int computeReplyState(String friendId, String currentId) {
        // Stays 0, meaning nothing is due, on every early return.
        int currentState = 0;

        int state = ReplyState.stateNew;

        // The loops below act on the final element of this list, so its order decides which
        // message counts.
        List<MsgInfo> msgInfos = MsgInfoDB.getInstance().obtainMsgLastInfos(friendId, currentId);

        if (null == msgInfos || msgInfos.size() == 0) {
            return currentState;
        }


        // Applies only when the photo URL is a non-null empty string. The default becomes
        // statePending if any received message has property 5, and 0 otherwise. The transitions
        // below usually replace this default.
        if (ClientManage.getInstance().getUserPhotoUrl() != null && TextUtils.isEmpty(ClientManage.getInstance().getUserPhotoUrl())) {
            MsgInfo msgInfo = null;

            if (null != msgInfos && msgInfos.size() > 0) {
                for (MsgInfo info : msgInfos) {
                    if (null != info.getType() && (info.getType()).equals(MsgMethod.METHOD_RECEIVE + "")) {
                        if ((ReplyState.statePending + "").equals(info.getMsgProperty()))
                            msgInfo = info;
                    }
                }
                if (msgInfo == null) {
                    state = 0;
                } else {
                    state = ReplyState.statePending;
                }

            } else {
                state = ReplyState.stateNew;
            }
        }

        // This loop leaves msgInfo on the final element of the list.
        if (null != msgInfos && msgInfos.size() > 0) {
            MsgInfo msgInfo = null;
            for (MsgInfo info : msgInfos) {
                msgInfo = info;
            }

            if (msgInfo == null)
                state = ReplyState.stateNew;

            // If the final message has no property, or its property is stateDone, nothing is due.
            if (null == msgInfo || null == msgInfo.getMsgProperty() || (ReplyState.stateDone + "").equals(msgInfo.getMsgProperty()))
                return currentState;
            // When the final message was sent, the code switches to the last received message in
            // the list; if there is none, msgInfo stays on the sent one.
            if (null != msgInfo && null != msgInfo.getType() && msgInfo.getType().equals(MsgMethod.METHOD_SEND + "")) {
                for (MsgInfo info : msgInfos) {
                    if (null != info && null != info.getType() && (info.getType()).equals(MsgMethod.METHOD_RECEIVE + "")) {
                        msgInfo = info;
                    }
                }

                int nextState = state;
                if (null != msgInfo && null != msgInfo.getType() && msgInfo.getType().equals(MsgMethod.METHOD_SEND + "")) {
                    nextState = ReplyState.stateNew;
                }


                // Transitions for a sent message: none or empty → 1, 1 → 2, 2 → 4, 4 → 0. Any
                // other value keeps the default from above.
                if (null != msgInfo && !StringUtil.isBlank(msgInfo.getType()) && Integer.parseInt(msgInfo.getType()) == MsgMethod.METHOD_SEND) {
                    if ("".equals(msgInfo.getMsgProperty()) || msgInfo.getMsgProperty() == null) {
                        nextState = ReplyState.stateNew;
                    } else if ((ReplyState.stateNew + "").equals(msgInfo.getMsgProperty())) {
                        nextState = ReplyState.stateAsked;
                    } else if ((ReplyState.stateAsked + "").equals(msgInfo.getMsgProperty())) {
                        nextState = ReplyState.stateClosed;
                    } else if ((ReplyState.stateClosed + "").equals(msgInfo.getMsgProperty())) {
                        nextState = 0;
                    }
                }

                // Random whole number from 1 to 5: Math.random() is in [0,1), times 5 plus 1 gives
                // [1,6), which is then truncated. For example, 0.73 gives 4.65, so 4 minutes.
                int minutes = (int) (Math.random() * 5 + 1);



                // If fewer minutes than that have passed since the chosen message was created, it
                // returns 0 so a later check can try again.
                if (DateUtils.minutesBetween(DateUtils.getCurrentDateTime(), msgInfo.getCreatTime()) < minutes)
                    return currentState;

                currentState = nextState;
                return currentState;

            } else if (null != msgInfo && !StringUtil.isBlank(msgInfo.getType()) && Integer.parseInt(msgInfo.getType()) == MsgMethod.METHOD_RECEIVE) {
                // The final message was received, so this loop lands on that same final message.
                for (MsgInfo info : msgInfos) {
                    if (info != null && null != info.getType() && (info.getType()).equals(MsgMethod.METHOD_RECEIVE + "")) {
                        msgInfo = info;
                    }
                }

                int nextState = state;
                // Transitions for a received message: none or empty → 1, 1 or 2 → 3, 3 → 4, and 4
                // → 0 through the separate check below.
                if (msgInfo != null && "".equals(msgInfo.getMsgProperty()) || msgInfo.getMsgProperty() == null) {
                    nextState = ReplyState.stateNew;
                } else if (msgInfo != null && (ReplyState.stateNew + "").equals(msgInfo.getMsgProperty()) | (ReplyState.stateAsked + "").equals(msgInfo.getMsgProperty())) {
                    nextState = ReplyState.stateReplied;
                } else if (msgInfo != null && (ReplyState.stateReplied + "").equals(msgInfo.getMsgProperty())) {
                    nextState = ReplyState.stateClosed;
                } 

                if (msgInfo != null && (ReplyState.stateClosed + "").equals(msgInfo.getMsgProperty())) {
                    nextState = 0;
                } 

                int minutes = (int) (Math.random() * 5 + 1);



                // Same random 1–5 minute hold as in the sent branch.
                if ((int) (DateUtils.minutesBetween(DateUtils.getCurrentDateTime(), msgInfo.getCreatTime())) < minutes)
                    return currentState;
                currentState = nextState;
                return currentState;

            }
        }
        // Reached only when the final message's type is blank or neither sent nor received. It
        // returns the default, which is 1, or 0 or 5 in the photo-URL case.
        currentState = state;
        return currentState;
    }
}
