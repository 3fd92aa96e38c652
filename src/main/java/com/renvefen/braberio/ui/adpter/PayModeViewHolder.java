/*
 * Caches one pay-mode row's layout, icon, title and check box plus its PayMode, so recycled rows
 * skip repeated view lookups; it also keeps the owning PayModeAdapter.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braberio.renvefen.com.httpclient.entity.PayMode;

class PayModeViewHolder {
    final PayModeAdapter owner;
    LinearLayout layout;
    ImageView imageView;
    TextView titleView;
    CheckBox checkBox;
    PayMode payMode;

    PayModeViewHolder(PayModeAdapter payModeAdapter) {
    super();
    this.owner = payModeAdapter;
    }
}
