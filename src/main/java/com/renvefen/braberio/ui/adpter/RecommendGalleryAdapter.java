/*
 * Binds recommended users into a Gallery; each cell shows the photo, nickname, age, VIP mark and a
 * follow icon whose taps go to AttenClickListener. The cell at selectedPosition is drawn large and
 * restyled, and all others are drawn small. updateAttentionFlag lets callers change one user's
 * follow state and redraw the gallery.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.UserInfoApi;
import com.renvefen.braberio.api.impl.UserInfoApiImpl;
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.widget.RecommendButtomView;

import java.io.Serializable;
import java.util.List;

public class RecommendGalleryAdapter extends BaseAdapter {
    public List<SpecialRecommendation> recommendations = null;
    public Context context = null;
    /**
     * Index of the cell drawn at the large size. setSelectedPosition only stores it, so cell sizes
     * change on the next getView, for example after notifyDataSetChanged.
     */
    public int selectedPosition = 0;
    private ImageLoader imageLoader;
    /**
     * Age shown when the item's age text is blank.
     */
    private final int defaultAge = 18;
    UserInfoApi dataSource;


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public RecommendGalleryAdapter(Context context, List<SpecialRecommendation> list) {
        super();
        recommendations = list;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        dataSource = new UserInfoApiImpl();
    }

    /**
     * Scans every item and sets attenFlag on each one whose userId matches, calling
     * notifyDataSetChanged once per match; a null list does nothing.
     */
    public void updateAttentionFlag(String userId, boolean attenFlag) {
        if (recommendations != null) {
            for (SpecialRecommendation recommendation : recommendations) {
                if (recommendation.userId.equals(userId)) {
                    recommendation.attenFlag = attenFlag;
                    notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public int getCount() {
        return null == recommendations ? 0 : recommendations.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the Integer 0 rather than null.
        return null == recommendations ? 0 : (Serializable) recommendations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == recommendations ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (null == convertView) {
            holder = new GridViewHolder(this);
            convertView = View.inflate(context, R.layout.layout_recommend_gallery_item, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.gallery_user_pic);
            holder.touchView = (ImageView) convertView.findViewById(R.id.gallery_vip_icon);
            holder.bottomView = (RecommendButtomView) convertView.findViewById(R.id.buttom_view);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        //加载图片
        imageLoader.displayImage(recommendations.get(position % recommendations.size()).photoUrl, holder.picView);
        //设置用户名
        holder.bottomView.setUserName(recommendations.get(position).nickName);

        // A followed user (attenFlag true) shows icon_touch_off, and an unfollowed one shows
        // icon_touch_on.
        if (recommendations.get(position).attenFlag) {
            holder.bottomView.getTouchImage().setImageResource(R.mipmap.icon_touch_off);
        } else {
            holder.bottomView.getTouchImage().setImageResource(R.mipmap.icon_touch_on);
        }

        //设置年龄
        if (!StringUtils.isBlank(recommendations.get(position).age + "")) {
            holder.bottomView.getBirthText().setText(recommendations.get(position).age + context.getString(R.string.the_age_of));

        } else {//系统默认为18岁
            holder.bottomView.getBirthText().setText(defaultAge + context.getString(R.string.the_age_of));

        }

        // 加载VIP标示
        if (recommendations.get(position).vip == 1) {
            holder.touchView.setVisibility(View.VISIBLE);
        } else if (recommendations.get(position).vip == 2) {
            holder.touchView.setVisibility(View.GONE);
        }
        //设置关注点击事件
        holder.bottomView.getTouchImage().setOnClickListener(new AttenClickListener(this, position, holder));
        //根据滚动到的position设置图片的大小
        if (selectedPosition == position) {
            // Width and height use the same dimen, so cells are square:
            // recommend_gallery_height_big for the selected position and
            // recommend_gallery_height_small otherwise.
            convertView.setLayoutParams(new Gallery.LayoutParams((int) context.getResources().getDimension(
                    R.dimen.recommend_gallery_height_big), (int) context
                    .getResources().getDimension(
                            R.dimen.recommend_gallery_height_big)));
            holder.bottomView.setViewStyle();
        } else {
            convertView.setLayoutParams(new Gallery.LayoutParams((int) context.getResources().getDimension(
                    R.dimen.recommend_gallery_height_small), (int) context
                    .getResources().getDimension(
                            R.dimen.recommend_gallery_height_small)));
        }

        return convertView;
    }
}
