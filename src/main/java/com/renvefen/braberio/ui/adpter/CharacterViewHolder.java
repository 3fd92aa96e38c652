/*
 * Caches one grid cell's check box so the adapter can reuse the cell through its view tag.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.CheckBox;

class CharacterViewHolder {

    final CharacterAdapter adapter;

    CheckBox checkBox;

    CharacterViewHolder(CharacterAdapter adapter) {
        this.adapter = adapter;
    }
}
