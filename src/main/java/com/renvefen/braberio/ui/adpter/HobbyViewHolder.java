/*
 * Caches one grid cell's check box so the adapter can reuse the cell through its view tag.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.CheckBox;

class HobbyViewHolder {

    final HobbyAdapter adapter;

    CheckBox checkBox;

    HobbyViewHolder(HobbyAdapter adapter) {
        this.adapter = adapter;
    }
}
