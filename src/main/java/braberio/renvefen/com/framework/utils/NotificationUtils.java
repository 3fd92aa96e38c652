/*
 * Posts one notification per sender. A tap on it opens NotificationOnClickParseActivity with the
 * sender's and the current user's ids, the nickname and the avatar as extras.
 */
package braberio.renvefen.com.framework.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.renvefen.braberio.R;

import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.zhiyue.ui.activity.NotificationOnClickParseActivity;

/**
 * The tree's new-message notification: one a sender, its tap handled by
 * NotificationOnClickParseActivity (which opens the chat with him).
 */
public class NotificationUtils {

    public static void showNotification(Context context, String nickName, String text, String avatarUrl, long fromId) {
        Intent intent = new Intent(context, NotificationOnClickParseActivity.class);
        intent.putExtra("notifi_type_key", true);
        intent.putExtra("notifi_to_id_key", String.valueOf(AppSession.getInstance().getUserId()));
        intent.putExtra("notifi_from_id_key", String.valueOf(fromId));
        intent.putExtra("notifi_nickname_key", nickName);
        intent.putExtra("notifi_avatar_key", avatarUrl);
        intent.putExtra("notifi_ischat_key", 2);
        // Needed because the PendingIntent starts the activity from outside any Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The sender's id, cast to int, is both the notification id and the PendingIntent request
        // code, so a sender's newer message replaces the older notification and, through
        // FLAG_UPDATE_CURRENT, its extras; ids that differ by a multiple of 2^32, such as 5 and
        // 4294967301, share one.
        int id = (int) fromId;
        PendingIntent tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(nickName)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(tap);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
