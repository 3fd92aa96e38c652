/*
 * Keeps one search row's views, stored as the row's tag so getView finds them once per inflated
 * row and only rebinds their contents.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.widget.library.loadingview.UserPageRoundView;

class SearchItemHolder {
    final SearchResultAdapter adapter;
    UserPageRoundView photoView;
    ImageView vipView;  //vip图标
    TextView nameView;  //用户名
    TextView birthView;
    TextView heightView;
    TextView distanceView;
    TextView placeView;
    TextView schoolView;

    SearchItemHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
