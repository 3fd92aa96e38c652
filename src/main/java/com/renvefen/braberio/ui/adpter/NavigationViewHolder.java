/*
 * Caches the button of one navigation_item row, stored in the row's tag.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.Button;

class NavigationViewHolder {

    final NavigationAdapter adapter;

    Button button;

    NavigationViewHolder(NavigationAdapter adapter) {
        this.adapter = adapter;
    }
}
