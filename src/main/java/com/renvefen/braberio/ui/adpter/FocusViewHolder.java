/*
 * Caches the views of one focus_item row, so FocusAdapter looks them up once at inflation and
 * reuses them through the row's tag on later binds.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.widget.library.loadingview.UserPageRoundView;

public class FocusViewHolder {
    final FocusAdapter adapter;

    UserPageRoundView icon;

    ImageView vipIcon;

    TextView nickName;

    TextView age;

    TextView height;

    TextView address;

    TextView loginTime;

    TextView timeTitle;

    View timeLayout;

    public FocusViewHolder(FocusAdapter adapter) {
        this.adapter = adapter;
    }
}
