/*
 * Keeps one grid cell's views, stored as its tag so getView finds them once and reply callbacks
 * can reach touchView.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
    final RecommendGridAdapter adapter;
    ImageView picView; /* 用户头像*/
    TextView nameView; /* 用户名称*/
    TextView birthView; /*用户年龄*/
    ImageView vipView; /*用户vip标签*/
    ImageView touchView; /*已关注的*/

    GridItemHolder(RecommendGridAdapter adapter) {
        this.adapter = adapter;
    }
}
