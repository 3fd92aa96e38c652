/*
 * Shows chat message notifications in the status bar, one per user id, and remembers the
 * NotifyUtil behind each so it can be cleared later. getInstance must run first, since it creates
 * the shared list the other methods read. Tapping a notification opens ChatActivity with the
 * user's id and name as extras.
 */
package com.renvefen.im.chat.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.common.NotifyUtil;
import com.renvefen.im.DrawableIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知栏管理
 */
public class NotifyManager {
    /**
     * Set once from uptime at construction.
     */
    private int requestCode;
    private static List<NotifyUtil> notifications;
    private static NotifyManager instance;

    public NotifyManager() {
        requestCode = (int) SystemClock.uptimeMillis();
    }

    public static NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
            notifications = new ArrayList<>();
        }
        return instance;
    }

    /**
     * Clears only the first stored entry whose notification id equals userId; the entry stays in
     * the list.
     */
    public void clearNotification(int userId) {
        for (NotifyUtil notice : notifications) {
            if (notice.getNOTIFICATION_ID() == userId) {
                notice.clear();
                break;
            }
        }
    }

    /**
     * 显示聊天的消息通知
     */
    public void showChatNotification(Context context, int userId, List<String> msgArr, String title,
                                     String count, String photo, String content) {
        Intent resultIntent = new Intent(context, ChatActivity.class);
        Bundle resultBundle = new Bundle();
        resultBundle.putString("SEND_CHAT_ACTIVITY_USERID", userId + "");
        resultBundle.putString("SEND_CHAT_ACTIVITY_USERNAME", content);
        resultIntent.putExtras(resultBundle);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the userId, so FLAG_UPDATE_CURRENT only replaces the extras of
        // an earlier pending intent for the same user.
        PendingIntent resultPending = PendingIntent.getActivity(context, userId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        int smallIcon = DrawableIds.msg_icon;
        // The headline is count, name and first message, e.g. count "3", content "friend" and
        // first message "hi" give "[3条]friend: hi"; msgArr must hold at least one item.
        String topmsg = "[" + count + "条]" + content + ": " + msgArr.get(0);
        NotifyUtil noticeUtil = new NotifyUtil(context, userId);
        noticeUtil.notify_mailbox(resultPending, smallIcon, title, msgArr, count, photo, content, topmsg, true, true, false);
        // Adds the helper only when no stored entry has the same notification id, so repeated
        // messages from one user keep a single list entry.
        boolean doAdd = true;
        for (NotifyUtil notice : notifications) {
            doAdd = notice.getNOTIFICATION_ID() == noticeUtil.getNOTIFICATION_ID() ? false : doAdd;
        }
        if (doAdd) {
            notifications.add(noticeUtil);
        }
    }

    /**
     * Clears every shown notification but leaves the entries in the list.
     */
    public void clearAll() {
        if (notifications != null) {
            for (NotifyUtil notice : notifications) {
                notice.clear();
            }
        }
    }
}
