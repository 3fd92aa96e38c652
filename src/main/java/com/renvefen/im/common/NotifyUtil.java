package com.renvefen.im.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

/**
 * One status-bar notification, identified by its id (the chat partner's user id).
 */
public class NotifyUtil {

    private final Context context;
    /**
     * One id per partner: notifying again with the same id replaces this partner's notification
     * instead of adding another.
     */
    private final int NOTIFICATION_ID;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int id) {
        this.context = context;
        this.NOTIFICATION_ID = id;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public int getNOTIFICATION_ID() {
        return NOTIFICATION_ID;
    }

    public void clear() {
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * An inbox-style notification: title, the messages as lines, count as its number, content as
     * its text and summary, ticker for the status bar; sound, vibration and lights as asked.
     * photo is the partner's picture URL; the notification shows no fetched image.
     */
    public void notify_mailbox(PendingIntent pendingIntent, int smallIcon, String title, List<String> messages,
                               String count, String photo, String content, String ticker,
                               boolean sound, boolean vibrate, boolean lights) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification.InboxStyle style = new Notification.InboxStyle().setBigContentTitle(title).setSummaryText(content);
        for (String line : messages) {
            style.addLine(line);
        }
        // Each flag adds its default. All false gives 0, a silent notification.
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                | (lights ? Notification.DEFAULT_LIGHTS : 0);
        // Auto-cancel removes the notification when it is tapped, so clear is needed only to drop
        // it unopened.
        builder.setSmallIcon(smallIcon).setContentTitle(title).setContentText(content).setTicker(ticker)
                .setContentIntent(pendingIntent).setAutoCancel(true).setDefaults(defaults).setStyle(style);
        try {
            // A null, empty or non-integer count (e.g. "3+") leaves the number unset, and the
            // notification still posts.
            builder.setNumber(Integer.parseInt(count));
        } catch (NumberFormatException e) {
            // no count to show
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
