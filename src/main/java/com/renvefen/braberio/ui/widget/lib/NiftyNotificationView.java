/*
 * On creation the banner adds itself as a full-width, top-aligned child of the activity's content
 * frame. Each show sets the text, makes the banner visible and schedules the hide runnable.
 */
package com.renvefen.braberio.ui.widget.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An in-screen banner at the top of an activity's content: shows a message for a few seconds,
 * then hides itself.
 */
public class NiftyNotificationView extends TextView {

    /**
     * Milliseconds the banner stays visible after the latest show.
     */
    private static final long SHOW_TIME = 3000;

    /**
     * Kept in a field so removeCallbacks finds the pending hide by identity.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public NiftyNotificationView(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
        setBackgroundColor(0xFF3F51B5);
        setTextColor(0xFFFFFFFF);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void show(String message) {
        setText(message);
        setVisibility(View.VISIBLE);
        // Restarts the timer: a second message shown one second after the first stays the full
        // 3000 ms rather than two.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }
}
