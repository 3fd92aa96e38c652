/*
 * Feeds a grid of recommended users: getView binds each SpecialRecommendation to a recycled cell,
 * picks the touch icon from attenFlag and attaches a GridAttenClickListener for that position. The
 * listener and its reply callbacks read recommendations, context, imageLoader and attentionService
 * straight from this adapter, so these fields are state shared with them. updateAttention lets
 * outside code set a user's flag and redraw the grid.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.impl.UserInfoApiImpl;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.string.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Title: RecommendGridAdapter.java
 *
 * Description:推荐页面的适配器
 */
public class RecommendGridAdapter extends BaseAdapter implements BaseLoadedListener {
    /**
     * Held by reference, so the caller's list and this adapter see the same entries; a null list
     * gives a count of zero.
     */
    public List<SpecialRecommendation> recommendations = null;
    public Context context = null;

    /*默认年龄*/
    private final int defaultAge = 18;

    /**
     * Shared with GridFollowListener and GridUnfollowListener, which redraw touchView through it
     * after a reply.
     */
    ImageLoader imageLoader;

    com.renvefen.braberio.api.UserInfoApi attentionService;

    public RecommendGridAdapter(Context context, List<SpecialRecommendation> recommendations) {
        this.recommendations = recommendations;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        attentionService = new UserInfoApiImpl();
    }

    /**
     * 收藏成功修改数据
     *
     * @param userId
     * @param flag
     */
    public void updateAttention(String userId, boolean flag) {
        // Every entry whose userId equals the given one gets the flag, each match with its own
        // notifyDataSetChanged; a null list does nothing, and entries need a non-null userId since
        // equals is called on it.
        if (recommendations != null) {
            for (SpecialRecommendation recommendation : recommendations) {
                if (recommendation.userId.equals(userId)) {
                    recommendation.attenFlag = flag;
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return recommendations == null ? 0 : recommendations.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendations == null ? 0 : (Serializable) recommendations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return recommendations == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        // A new cell is inflated and its views cached in the tag only when there is nothing to
        // recycle; otherwise the reused cell's holder is taken.
        if (convertView == null) {
            holder = new GridItemHolder(this);
            convertView = View.inflate(context, R.layout.layout_recommend_gridview_item, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.gridview_user_pic);
            holder.touchView = (ImageView) convertView.findViewById(R.id.gridview_touch_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.gridview_user_name);
            holder.birthView = (TextView) convertView.findViewById(R.id.gridview_user_birth);
            holder.vipView = (ImageView) convertView.findViewById(R.id.gridview_vip_icon);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        imageLoader.displayImage(recommendations.get(position).photoUrl, holder.picView);
        holder.nameView.setText(recommendations.get(position).nickName);
        if (!StringUtils.isBlank(recommendations.get(position).age + "")) {
            holder.birthView.setText(recommendations.get(position).age + context.getString(R.string.the_age_of));
        } else {
            holder.birthView
                    .setText(defaultAge + context.getString(R.string.the_age_of));
        }
        // Only 1 and 2 set visibility; any other value leaves the badge as the recycled cell last
        // had it.
        switch (recommendations.get(position).vip) {
            case 1: // VIP用户
                holder.vipView.setVisibility(View.VISIBLE);
                break;
            case 2: // 非vip用户
                holder.vipView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The icon must match what GridFollowListener and GridUnfollowListener set, or a rebind
        // after a reply would show the other picture.
        if (recommendations.get(position).attenFlag) {
            imageLoader.displayImage("drawable://2130903198", holder.touchView);
        } else {
            imageLoader.displayImage("drawable://2130903199", holder.touchView);
        }

        // A new listener is attached on every bind, so a recycled cell always carries its current
        // position and holder.
        holder.touchView.setOnClickListener(new GridAttenClickListener(this, position, holder));
        // 按所在列设置左右内边距
        if (position % 2 == 0) {
            // setPadding replaces all four sides, so a recycled cell loses the other column's
            // inset: position 4 gets only a left inset and position 3 only a right one.
            convertView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.common_size_middle), 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.common_size_middle), 0);
        }
        return convertView;
    }

    /**
     * These adapter-level callbacks do nothing; replies to tap calls go to the per-row listeners
     * instead.
     */
    @Override
    public void onError(AsyncBean asyncBean, int errorCode, String errorMsg) {
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object results) {
    }

    @Override
    public void onException(AsyncBean asyncBean, int errorCode, String errorMsg) {
    }
}
