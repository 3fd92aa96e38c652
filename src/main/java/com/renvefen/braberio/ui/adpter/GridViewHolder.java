/*
 * Keeps one gallery row's views; AttenClickListener hands it on so its reply callbacks can change
 * the bottomView icon.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.ImageView;

import com.renvefen.braberio.ui.widget.RecommendButtomView;

public class GridViewHolder {
    final RecommendGalleryAdapter adapter;
    ImageView picView; /* 用户头像*/
    ImageView touchView; /* 已关注的*/
    RecommendButtomView bottomView;

    public GridViewHolder(RecommendGalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
