/*
 * Builds one profile card page per UserInfo for the home tab's ViewPager, owned by TabFragment1.
 * Each page is inflated fresh and filled from its list entry. It also gets two click handlers: the
 * rim button toggles the entry's isPalpebralRim flag and reports it through the fragment's
 * presenter, and the image opens the user's profile through the same presenter. The list is stored
 * as passed, so the caller's later changes to it show after notifyDataSetChanged.
 */
package com.renvefen.braberio.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.entity.ConfigItem;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.db.TableConst;
import com.renvefen.braberio.imageutils.ImageLoader;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.fragment.TabFragment1;
import com.renvefen.braberio.ui.widget.ImageViewEx;

import java.util.List;

/**
 * 首页fragment适配器
 */
public class HomeAdpter extends PagerAdapter {

    /**
     * Supplies the activity for inflation and navigation, and the presenter that receives rim and
     * profile actions.
     */
    private TabFragment1 fragment;
    private List<UserInfo> userList;

    public HomeAdpter(TabFragment1 fragment, List<UserInfo> userList) {
        this.fragment = fragment;
        this.userList = userList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return userList != null ? userList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_home_item, null);
        final LinearLayout rimLayout = (LinearLayout) itemView.findViewById(R.id.palpebral_rim_llt_btn);
        final ImageViewEx photoImage = (ImageViewEx) itemView.findViewById(R.id.c_image_vf);
        final TextView nameText = (TextView) itemView.findViewById(R.id.c_name_tv);
        final TextView heightText = (TextView) itemView.findViewById(R.id.c_age_tv);
        final TextView educationText = (TextView) itemView.findViewById(R.id.c_height_tv);
        final ImageView rimImage = (ImageView) itemView.findViewById(R.id.palpebral_rim_img);
        final ImageView emergeImage = (ImageView)itemView.findViewById(R.id.c_image_emerge_iv);
        // A null entry leaves the inflated layout's default texts and image in place.
        final UserInfo user = userList.get(position);
        if (user != null) {
            if (user.nickName != null && !TextUtils.isEmpty(user.nickName)) {
                nameText.setText(user.nickName);
            }
            VIPUtils.setVipTextView(nameText);
            // The level is looked up as text, so 3 becomes the key "3", and its display name is
            // shown only when the config table has a match.
            if (user.educationLevel != null && user.educationLevel > 0) {
                ConfigItem item = TableConst.querySingle("educationLevel", user.educationLevel + "");
                if (item != null) {
                    educationText.setText(item.enumName);
                }
            }
            if (user.height != null && user.height > 0) {
                // A height of 170 gives "170CM"; a null or non-positive height keeps the layout
                // text.
                heightText.setText(user.height + "CM");
            }
            if (!TextUtils.isEmpty(user.photoUrl)) {
                photoImage.setScaleTop(true);
                ImageLoader.getInstance().displayImage(user.photoUrl, photoImage);
            }
            rimImage.setSelected(user.isPalpebralRim);
        }
        rimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Without a login the flag is left unchanged and the login screen opens instead.
                if (!LoginUserInfo.checkLogin()) {
                    ((BaseActivity) fragment.getActivity()).openActivity(LoginActivity.class);
                } else {
                    // Flips the flag on the list entry. user was read from the same slot when the
                    // page was built, so it reflects the new value as long as that slot still
                    // holds the same object.
                    userList.get(position).isPalpebralRim = user.isPalpebralRim ? false : true;
                    if (userList.get(position).isPalpebralRim) {
                    }
                    rimImage.setSelected(user.isPalpebralRim);
                    // Existing pages are kept by getItemPosition, so this does not rebuild the
                    // visible card; the setSelected call above is what updates its icon.
                    notifyDataSetChanged();
                    fragment.presenter.sendPalpebralRim(userList.get(position));
                    // The forwarded click carries the rim button's id, which TabFragment1.onClick
                    // routes to presenter.onPalpebralRimClick.
                    fragment.onClick(v);
                    fragment.showToast(fragment.getString(R.string.palpebral_rim_suss));
                }
            }
        });
        emergeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(user.userType==2){ //主播：带上该用户的筛选条件
                    ChooseConditionEntity condition = new ChooseConditionEntity();
                    // Each field is turned into text by concatenation, so a null object field
                    // becomes "null" and wage reads like "3000-5000".
                    condition.province=user.province+"";
                    condition.city=user.city+"";
                    condition.age=user.age+"";
                    condition.wage=user.wageMin+"-"+user.wageMax;
                    condition.educationLevel=user.educationLevel+"";
                    condition.height=user.height+"";
                    condition.marriageStatus=user.marriageStatus;
                    condition.profession=user.profession;
                    condition.hasRoom=user.hasRoom;
                    condition.hasCar=user.hasCar;

                    fragment.presenter.openUserWithCondition(user.userId + "", condition, (BaseActivity) fragment.getActivity());
                }else{
                    fragment.presenter.openUser(user.userId + "", (BaseActivity) fragment.getActivity());
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps the PagerAdapter default of POSITION_UNCHANGED, so notifyDataSetChanged
        // updates the page count without rebuilding cards already shown.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated card returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
