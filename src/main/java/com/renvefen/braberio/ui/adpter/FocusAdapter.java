/*
 * Fills each row of a user list with avatar, name, age, height, address and an optional time line,
 * all taken from UserInfo. Rows reuse their FocusViewHolder through the view tag, and every bind
 * attaches new click listeners: the avatar opens the user page and the whole row opens a chat.
 * timeMode picks the time line: 2 shows loginTime, 3 shows createTime, and any other value hides
 * it.
 */
package com.renvefen.braberio.ui.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.activity.PersonFocusActivity;
import com.renvefen.widget.library.loadingview.UserPageRoundView;
import com.renvefen.braberio.util.StringHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FocusAdapter extends BaseAdapter{
    private List<UserInfo> users;
    PersonFocusActivity activity;
    private int timeMode;

    public FocusAdapter(PersonFocusActivity activity, List<UserInfo> objects, int timeMode){
        this.activity = activity;
        this.users = objects;
        this.timeMode = timeMode;
    }
    @Override
    public int getCount() {
        return users == null ? 0 : users.size();

    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed Integer 0 rather than null; otherwise it returns
        // the UserInfo at that position.
        return users == null ? 0 : (Serializable) users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FocusViewHolder holder = null;
        if (convertView == null) {
            holder = new FocusViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.focus_item, null);
            holder.icon = (UserPageRoundView) convertView.findViewById(R.id.person_icon);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.linkmanvip_icon);
            holder.nickName = (TextView) convertView.findViewById(R.id.textView25);
            holder.age = (TextView) convertView.findViewById(R.id.items_age);
            holder.height = (TextView) convertView.findViewById(R.id.items_height);
            holder.address = (TextView) convertView.findViewById(R.id.items_address);
            holder.loginTime = (TextView) convertView.findViewById(R.id.login_time);
            holder.timeTitle = (TextView) convertView.findViewById(R.id.login_title);
            holder.timeLayout = convertView.findViewById(R.id.login_time_lay);
            convertView.setTag(holder);
        }else{
            holder = (FocusViewHolder) convertView.getTag();

        }
        UserInfo user = users.get(position);
        // Only vip equal to 1 gets the red name and the VIP icon; 0, negative values and values
        // above 1 all get the dark name with the icon gone. Every branch sets both, so a recycled
        // row never keeps the previous row's style.
        if(user.vip > 0){
            if(user.vip == 1){
                holder.nickName.setTextColor(0xffff6666);
                holder.vipIcon.setVisibility(View.VISIBLE);
            }else{
                holder.nickName.setTextColor(0xff242424);
                holder.vipIcon.setVisibility(View.GONE);
            }
        }else{
            holder.nickName.setTextColor(0xff242424);
            holder.vipIcon.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(user.photoUrl,holder.icon);
        // A null or non-positive age shows a fixed literal in place of the number plus
        // age_company.
        if(user.age != null && user.age > 0){
            holder.age.setText(user.age + activity.getString(R.string.age_company));
        }else{
            holder.age.setText("18岁");
        }
        if(user.height != null && user.height > 0){
            holder.height.setText(user.height + activity.getString(R.string.height_company));
        }else{
            holder.height.setText(activity.getString(R.string.secret));
        }
        // The address is built only when province and city are both non-null and positive;
        // otherwise the secret string is shown.
        if(!(user.city == null || user.province == null || user.city <= 0 || user.province <= 0)) {
            String address = StringUtils.getAddress("" + user.province, "" + user.city);
            String[] addString = StringHelper.split(address, " ");
            // With two or more space-separated parts whose first two match, only the first is
            // shown, so "X X" becomes "X". If the address is blank or has fewer than two parts, no
            // text is set, and the view keeps whatever it held before.
            if (!StringUtils.isBlank(address) && !"".equals(address) && addString.length >= 2) {
                if (addString[0].equals(addString[1])) {
                    holder.address.setText(addString[0]);
                } else {
                    holder.address.setText(address);
                }
            }
        }else{
            holder.address.setText(activity.getString(R.string.secret));
        }
        if(timeMode == 2) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.timeTitle.setText(activity.getString(R.string.login_time));
            if (!TextUtils.isEmpty(user.loginTime)) {
                holder.loginTime.setText(user.loginTime);
            } else {
                // An empty time string falls back to the current device time in yyyy-MM-dd
                // HH:mm:ss, so the line is never left blank.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.loginTime.setText(format.format(new Date()));
            }
        } else if(timeMode == 3) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.timeTitle.setText(activity.getString(R.string.visitors_time));
            if (!TextUtils.isEmpty(user.createTime)) {
                holder.loginTime.setText(user.createTime);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.loginTime.setText(format.format(new Date()));
            }
        } else {
            holder.timeLayout.setVisibility(View.GONE);
        }
        holder.nickName.setText(user.nickName);
        // New listeners on each bind capture this row's UserInfo, so a recycled view acts on the
        // user it currently shows.
        holder.icon.setOnClickListener(new OpenUserPageListener(this, user));
        convertView.setOnClickListener(new ChatClickListener(this, user));
        return convertView;
    }



}
