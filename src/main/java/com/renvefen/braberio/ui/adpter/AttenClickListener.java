/*
 * Reacts to a tap on a gallery row: a true attenFlag sends the row's userId to
 * dataSource.queryUserByName, a false one to updateUserInfo, each with a callback that keeps this
 * listener to reach the same row and holder.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.View;

class AttenClickListener implements View.OnClickListener {
    final RecommendGalleryAdapter adapter;
    final int position;
    final GridViewHolder holder;

    AttenClickListener(RecommendGalleryAdapter adapter, int position, GridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recommendations.get(position).attenFlag) {
            adapter.dataSource.queryUserByName(adapter.recommendations.get(position).userId, new AttenFollowListener(this));
        } else {
            adapter.dataSource.updateUserInfo(adapter.recommendations.get(position).userId, new AttenUnfollowListener(this));
        }
    }
}
