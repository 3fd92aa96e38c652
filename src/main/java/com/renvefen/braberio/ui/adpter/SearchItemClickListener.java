/*
 * Opens UserPageActivity for the row at this position, passing its userId under the "userId"
 * extra; the entry is read at tap time, so it follows the list's contents then.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Intent;
import android.view.View;

import com.renvefen.braberio.ui.activity.UserPageActivity;

class SearchItemClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final int position;

    SearchItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserPageActivity.class);
        intent.putExtra("userId", adapter.recommendations.get(position).userId);
        adapter.context.startActivity(intent);
    }
}
