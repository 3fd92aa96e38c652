/*
 * Feeds the search result list: getView binds each SpecialRecommendation to a recycled row, hides
 * age, height, place and education when they carry nothing, and shows a distance only for users in
 * the viewer's city. The viewer's city is read once from LoginUserInfo in the constructor.
 * Education is resolved to a label through the DBManage config table, and tapping the photo opens
 * that user's page through SearchItemClickListener.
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
import com.renvefen.braberio.app.entity.SpecialRecommendation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.widget.library.loadingview.UserPageRoundView;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    public List<SpecialRecommendation> recommendations = null;
    private ImageLoader imageLoader;
    public Context context = null;
    private String city;
    public SearchResultAdapter(Context context, List<SpecialRecommendation> recommendations) {
        this.recommendations = recommendations;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // Snapshot taken once; a null city makes every row show the distance_tip text.
        city = LoginUserInfo.getCity();
    }

    @Override
    public int getCount() {

        // There is no null check here, unlike the recommendation adapters, so the list passed in
        // must be non-null.
        return recommendations.size();
    }

    @Override
    public Object getItem(int position) {

        return recommendations.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemHolder holder = null;
        // A row is inflated and its views cached as the tag only when nothing can be recycled;
        // otherwise the reused row's holder is taken.
        if (convertView == null) {
            holder = new SearchItemHolder(this);
            convertView = View.inflate(context, R.layout.search_listview_item, null);
            holder.photoView = (UserPageRoundView) convertView.findViewById(R.id.search_listview_user_img);
            holder.vipView = (ImageView) convertView.findViewById(R.id.search_listview_user_vip);
            holder.nameView = (TextView) convertView.findViewById(R.id.search_listview_user_name);
            holder.birthView = (TextView) convertView.findViewById(R.id.search_listview_user_birth);
            holder.heightView = (TextView) convertView.findViewById(R.id.search_listview_user_height);
            holder.distanceView = (TextView) convertView.findViewById(R.id.search_listview_user_distance);
            holder.placeView = (TextView) convertView.findViewById(R.id.search_listview_user_place);
            holder.schoolView = (TextView) convertView.findViewById(R.id.search_listview_user_school);
            convertView.setTag(holder);
        } else {
            holder = (SearchItemHolder) convertView.getTag();
        }
        imageLoader.displayImage(recommendations.get(position).photoUrl, holder.photoView);

        holder.nameView.setText(recommendations.get(position).nickName); // 用户昵称
        // Values other than 1 and 2 leave the badge as the recycled row last had it; INVISIBLE
        // keeps its space.
        if (recommendations.get(position).vip == 1) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else if (recommendations.get(position).vip == 2) {
            holder.vipView.setVisibility(View.INVISIBLE);
        }
        // Age 0 hides the field; e.g. 25 shows 25 followed by the the_age_of string on the tag
        // background.
        if (StringUtils.isBlank(recommendations.get(position).age+"")||recommendations.get(position).age==0) {// 年龄
            holder.birthView.setVisibility(View.GONE);
        } else {
            holder.birthView.setText(recommendations.get(position).age + context.getString(R.string.the_age_of));
            holder.birthView.setBackgroundResource(R.drawable.search_listview_item_text_bg);
            holder.birthView.setVisibility(View.VISIBLE);
        }
        // Height 0 hides the field; e.g. 172 shows "172cm" on the tag background.
        if (StringUtils.isBlank(recommendations.get(position).height+"") || recommendations.get(position).height==0) {// 身高
            holder.heightView.setVisibility(View.GONE);
        } else {
            holder.heightView.setText(recommendations.get(position).height + "cm");
            holder.heightView.setBackgroundResource(R.drawable.search_listview_item_text_bg);
            holder.heightView.setVisibility(View.VISIBLE);
        }
        String province=""+recommendations.get(position).province;
        String cities="" + recommendations.get(position).city;
        // The same myCity serves both the distance check and the place label below.
        String myCity = StringUtils.getcity(province,cities);
        // distance_tip is shown when there is no distance, no resolved city or no viewer city.
        if (StringUtils.isBlank(recommendations.get(position).distance+"")||StringUtils.isBlank(myCity)||city==null) { // 距离
            holder.distanceView.setText(R.string.distance_tip);
        } else {
            // A distance is shown only when the trimmed row city equals the viewer's city; any
            // other city falls back to distance_tip.
            if (myCity.trim().equals(city)) {
                // The distance must parse as a whole number of meters, or parseInt throws
                // NumberFormatException; e.g. "2500" shows "2.5km".
                int distance=Integer.parseInt(recommendations.get(position).distance);
                // The distance in meters is converted to kilometers, keeping the fraction.
                double km = distance/1000.0;
                holder.distanceView.setText(km + "km");                       //显示距离
            } else {
                holder.distanceView.setText(R.string.distance_tip);
            }
        }
        // The check looks at the raw city field, while the label shows the resolved myCity.
        if (StringUtils.isBlank("" + recommendations.get(position).city)) {// 地点
            holder.placeView.setVisibility(View.GONE);
        } else {
            holder.placeView.setText(myCity);
            holder.placeView.setBackgroundResource(R.drawable.search_listview_item_text_bg);
            holder.placeView.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.isBlank(recommendations.get(position).educationLevel+"")){
            // The stored education value is matched in the config table under the "educationLevel"
            // key to find its label.
            ConfigItem item=DBManage.getInstance(context).getmConfigItenDB()
                    .getValueByValue("educationLevel", recommendations.get(position).educationLevel+"");
            // The label is hidden when no config item is found, when it equals the
            // there_is_no_limit text, or when it is blank after trimming.
            if (item == null || item.getEnumName().equals(context.getString(R.string.there_is_no_limit)) || item.getEnumName().trim().equals("")) {// 学校
                holder.schoolView.setVisibility(View.GONE);
            } else {
                holder.schoolView.setText(item.getEnumName());
                holder.schoolView.setBackgroundResource(R.drawable.search_listview_item_text_bg);
                holder.schoolView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.schoolView.setVisibility(View.GONE);
        }

        // Only the photo opens the user page; a new listener per bind keeps the recycled row's
        // position current.
        holder.photoView.setOnClickListener(new SearchItemClickListener(this, position));
        return convertView;
    }

}
