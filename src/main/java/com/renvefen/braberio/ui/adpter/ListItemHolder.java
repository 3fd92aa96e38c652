/*
 * Keeps one list row's views, stored as the row's tag so getView finds them once per inflated row;
 * ListAttenClickListener passes it on so callbacks can change touchView.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.widget.library.loadingview.UserPageRoundView;

class ListItemHolder {
    final RecommendListAdapter adapter;
    UserPageRoundView photoView; /*用户头像*/
    TextView nameView; /* 用户名称*/
    TextView birthView; /*用户年龄*/
    TextView heightView;
    TextView weightView;
    ImageView vipView; /*用户vip标签*/
    ImageView touchView; /*已关注的*/
    TextView markView;

    ListItemHolder(RecommendListAdapter adapter) {
        this.adapter = adapter;
    }
}
