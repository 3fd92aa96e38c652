/*
 * Relays "touch_changed" broadcasts to RecommendFragment: the isTouch, userId and viewType extras
 * go into its static fields, and touchChanged is raised so that the fragment's onResume applies
 * them.
 */
package com.renvefen.braberio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecommendTouchReceiver  extends BroadcastReceiver{

    final RecommendFragment fragment;

    RecommendTouchReceiver(final RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("touch_changed")){
            // Missing extras fall back to false, null and 0.
            RecommendFragment.isTouch = intent.getBooleanExtra("isTouch", false);
            RecommendFragment.userId = intent.getStringExtra("userId");
            RecommendFragment.viewType = intent.getIntExtra("viewType", 0);
            fragment.touchChanged = true;
        }
    }
}
