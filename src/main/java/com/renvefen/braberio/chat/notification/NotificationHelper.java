package com.renvefen.braberio.chat.notification;

import android.app.Activity;

import com.renvefen.braberio.ui.widget.lib.NiftyNotificationView;

/** Shows a message in the screen's banner, made on the first message and reused after. */
public class NotificationHelper {

    /**
     * Keep the returned view and pass it back next time, or a new banner is made on every call.
     */
    public static NiftyNotificationView showNotification(NiftyNotificationView view, Activity activity, String message) {
        if (view == null) {
            view = new NiftyNotificationView(activity);
        }
        view.show(message);
        return view;
    }
}
