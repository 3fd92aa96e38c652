/*
 * Reacts to a tap on a grid cell's touch icon: a true attenFlag sends the row's userId to
 * attentionService.queryUserByName, a false one to updateUserInfo, each with a callback that keeps
 * this listener to reach the row's model and holder.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.View;

class GridAttenClickListener implements View.OnClickListener {
    final RecommendGridAdapter adapter;

    final int position;

    final GridItemHolder holder;

    GridAttenClickListener(RecommendGridAdapter adapter, int position, GridItemHolder holder) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recommendations.get(position).attenFlag) {
            adapter.attentionService.queryUserByName(adapter.recommendations.get(position).userId, new GridFollowListener(this));
        } else {
            adapter.attentionService.updateUserInfo(adapter.recommendations.get(position).userId, new GridUnfollowListener(this));
        }
    }
}
