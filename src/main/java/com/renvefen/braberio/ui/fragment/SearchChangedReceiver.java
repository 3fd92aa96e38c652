/*
 * Forwards each "search_changed" broadcast, intent included, to the SearchFragment presenter's
 * refrechData, so the presenter must be assigned before the first such broadcast arrives.
 */
package com.renvefen.braberio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchChangedReceiver  extends BroadcastReceiver{

    final SearchFragment fragment;

    SearchChangedReceiver(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("search_changed")){
            fragment.presenter.refrechData(intent);
        }
    }
}
