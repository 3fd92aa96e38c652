/*
 * Reacts to a tap on a list row's touch icon: a true attenFlag sends the row's userId to
 * attentionService.queryUserByName, a false one to updateUserInfo, each with a callback that keeps
 * this listener to reach the row's model and holder.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.View;

class ListAttenClickListener implements View.OnClickListener {
    final RecommendListAdapter adapter;
    final int position;
    final ListItemHolder holder;

    ListAttenClickListener(RecommendListAdapter adapter, int position, ListItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recommendations.get(position).attenFlag) {
            adapter.attentionService.queryUserByName(adapter.recommendations.get(position).userId, new ListFollowListener(this));
        } else {
            adapter.attentionService.updateUserInfo(adapter.recommendations.get(position).userId, new ListUnfollowListener(this));
        }
    }
}
