/*
 * Feeds a list of recommended users: getView binds each SpecialRecommendation to a recycled row,
 * fills text fields through setTextOrHide, picks a recommendation reason from a string array and
 * attaches a ListAttenClickListener for the row. That listener and its reply callbacks read
 * recommendations, context and attentionService straight from this adapter, so they share its
 * state. updateAttention sets a user's flag from outside and redraws.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.impl.UserInfoApiImpl;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.widget.library.loadingview.UserPageRoundView;
import com.renvefen.braberio.util.StringHelper;

import java.io.Serializable;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getView also writes back into these entries when recomRea is
     * 0.
     */
    public List<SpecialRecommendation> recommendations = null;
    private ImageLoader imageLoader;
    public Context context = null;

    /*默认年龄*/
    private final int defaultAge = 18;

    /**
     * Created per adapter; ListAttenClickListener calls it directly when a row's icon is tapped.
     */
    com.renvefen.braberio.api.UserInfoApi attentionService;

    public RecommendListAdapter(Context context,
                                List<SpecialRecommendation> recommendations) {
        this.recommendations = recommendations;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        attentionService = new UserInfoApiImpl();
    }

    /**
     * INVISIBLE, not GONE, keeps the view's space, so rows keep their layout when
     * StringHelper.isEmpty reports no value; e.g. value "170" with unit "cm" shows "170cm".
     */
    private void setTextOrHide(TextView textView, String value, String unit) {
        if (StringHelper.isEmpty(value)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value + unit);
        }
    }

    /**
     * 收藏成功修改数据
     *
     * @param userId
     * @param flag
     */
    public void updateAttention(String userId, boolean flag) {
        // Every entry whose userId equals the given one gets the flag, each match with its own
        // notifyDataSetChanged; a null list does nothing and entries need a non-null userId.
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
        return recommendations == null ? 0 : (Serializable) recommendations
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return recommendations == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its views cached as the tag only when nothing can be recycled;
        // otherwise the reused row's holder is taken.
        ListItemHolder holder = null;
        if (convertView == null) {
            holder = new ListItemHolder(this);
            convertView = View.inflate(context,
                    R.layout.layout_recommend_listview_item, null);
            holder.photoView = (UserPageRoundView) convertView
                    .findViewById(R.id.listview_user_pic);
            holder.touchView = (ImageView) convertView
                    .findViewById(R.id.listview_user_touch);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.listview_user_name);
            holder.birthView = (TextView) convertView
                    .findViewById(R.id.listview_user_birth);
            holder.heightView = (TextView) convertView
                    .findViewById(R.id.listview_user_height);
            holder.weightView = (TextView) convertView
                    .findViewById(R.id.listview_user_weight);
            holder.vipView = (ImageView) convertView
                    .findViewById(R.id.listview_vip);
            holder.markView = (TextView) convertView.findViewById(R.id.recommend_mark);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        imageLoader.displayImage(recommendations.get(position).photoUrl, holder.photoView);

        // The icon must match what ListFollowListener and ListUnfollowListener set, or a later
        // rebind would show the other picture.
        if (recommendations.get(position).attenFlag) {
            holder.touchView.setImageResource(R.mipmap.icon_touch_normal);
        } else {
            holder.touchView.setImageResource(R.mipmap.icon_touch_clicked);
        }
        setTextOrHide(holder.nameView, recommendations.get(position).nickName, "");
        if (!StringUtils.isBlank(recommendations.get(position).age + "")) {
            holder.birthView.setText(recommendations.get(position).age + context.getString(R.string.the_age_of));
        } else {
            setTextOrHide(holder.birthView, defaultAge + "", context.getString(R.string.the_age_of));
        }
        // Numbers are turned into strings before setTextOrHide, and the unit is added only when
        // the value is shown.
        setTextOrHide(holder.heightView, recommendations.get(position).height + "", "cm");
        setTextOrHide(holder.weightView, recommendations.get(position).weight + "", "kg");

        String[] reasons = context.getResources().getStringArray(R.array.recommended_reasons);
        // A reason of 0 is stored back as 1 in the model, and reasons are then read 1-based:
        // recomRea 1 reads reasons[0], recomRea 3 reads reasons[2]; a value past the array's
        // length, or negative, throws ArrayIndexOutOfBoundsException.
        if (recommendations.get(position).recomRea == 0) {
            recommendations.get(position).recomRea = 1;
        }
        setTextOrHide(holder.markView, reasons[recommendations.get(position).recomRea - 1] + "", "");
        // Only 1 and 2 set visibility; any other value leaves the badge as the recycled row last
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

        // A new listener on each bind keeps the recycled row's position and holder current.
        holder.touchView.setOnClickListener(new ListAttenClickListener(this, position, holder));
        return convertView;
    }

}
