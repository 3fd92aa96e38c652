/*
 * Fills the personal-center fragment's views from the logged-in user's details, works out how
 * complete the profile is, and turns clicks on the fragment's views into navigation to other
 * screens. initViewDate drives the setup: initDate shows the VIP state, name, account and
 * completion percentage from cached login data, getUserIcon starts an async request, and
 * initListen wires the views. Results of async calls come back through onSuccess, which is keyed
 * by event tag and refreshes the shared userDetails cache that getUserDetails and getCount also
 * read.
 */
package com.renvefen.braberio.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.PersonPresenter;
import com.renvefen.braberio.ui.activity.AccountActivity;
import com.renvefen.braberio.ui.activity.OpenVipActivity;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.activity.PersonConditionActivity;
import com.renvefen.braberio.ui.activity.PersonDateActivity;
import com.renvefen.braberio.ui.activity.PersonFocusActivity;
import com.renvefen.braberio.ui.activity.PersonMyselfActivity;
import com.renvefen.braberio.ui.activity.SettingActivity;
import com.renvefen.braberio.ui.activity.SuggestActivity;
import com.renvefen.braberio.ui.activity.UserPageActivity;
import com.renvefen.braberio.ui.activity.VisitorDefulteActivity;
import com.renvefen.braberio.ui.fragment.PersonalCenterFragment;
import com.renvefen.braberio.vip.VipManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The presenter is the click listener for every wired fragment view and also the callback passed
 * to the API objects, so network results and clicks both land on this instance.
 */
public class PersonPresenterImpl extends PersonPresenter implements View.OnClickListener {
    private PersonalCenterFragment mFragment;
    private RemoteRequestApi personIteractor;
    private LoginApi loginIteractor;
    /**
     * These counters are static, so they are shared by all instances and hold the last getCount
     * result. mCount1 can reach 14 (basic fields), mCount2 can reach 11 (relationship fields) and
     * mCount3 can reach 2 (interests). Together that is 27, the divisor used for the percentage.
     */
    public static int mCount1 = 0;
    public static int mCount2 = 0;
    public static int mCount3 = 0;
    private UserInfo userInfo;
    /**
     * The cached profile is set by getUserDetails and by the personalDetails branch of onSuccess.
     * Callers test the return of getUserDetails and then read this field directly, which works
     * because a non-null return is this same field.
     */
    private UserDetails userDetails;

    /**
     * The fragment's view fields are used directly throughout, so they must be bound before
     * initViewDate or onSuccess run.
     */
    public PersonPresenterImpl(PersonalCenterFragment fragment) {
        this.mFragment = fragment;
        personIteractor = new MiscApiImpl();
        loginIteractor = new UserApiImpl();
    }

    /**
     * Both branches set the same openVipText string. Only the icon and label visibility and the
     * text colours differ between VIP and non-VIP users.
     */
    public void checkVip() {
        if(VipManager.getInstance().isVip()) {
            mFragment.vipIcon.setVisibility(View.VISIBLE);
            mFragment.notVipText.setVisibility(View.GONE);
            mFragment.openVipText.setText(mFragment.getResources().getString(R.string.person_viptv));
            mFragment.openVipText.setTextColor(mFragment.getResources().getColor(R.color.person_name_color));
        } else {
            mFragment.vipIcon.setVisibility(View.GONE);
            mFragment.notVipText.setVisibility(View.VISIBLE);
            mFragment.openVipText.setText(mFragment.getResources().getString(R.string.person_viptv));
            mFragment.notVipText.setTextColor(mFragment.getResources().getColor(R.color.person_red_textcolor));
            // For non-VIP users the label text comes from the local config table. If the item is
            // missing, the label keeps whatever text it already had.
            ConfigItem config=DBManage.getInstance(mFragment.getBaseActivity()).getmConfigItenDB().getValueByCode("system_pm", "system_advance");
            if(config!=null)
            	mFragment.notVipText.setText(config.getEnumValue());
            mFragment.openVipText.setTextColor(mFragment.getResources().getColor(R.color.app_black_text_color));
        }
    }

    @Override
    public void feedback() {
        mFragment.getBaseActivity().toNext(SuggestActivity.class);
    }

    /**
     * The counters are reset first, then one is added for each filled field. A string counts when
     * it is not blank, and an object counts when it is not null. For example, 20 filled fields
     * gives 20 / 27.0 * 100 = 74.07, which is truncated to 74 and shown as "资料74%". Dividing by
     * 27.0 rather than 27 keeps integer division from rounding every partial profile down to 0. If
     * no details are available, the counters stay 0 and the text is left unchanged.
     */
    public void getCount() {
        mCount1 = 0;
        mCount2 = 0;
        mCount3 = 0;
        if (getUserDetails() != null) {
            if (!StringUtils.isBlank(userDetails.photoUrl)) {
                mCount1++;
            }
            if (!StringUtils.isBlank(userDetails.nickName)) {
                mCount1++;
            }
            if (userDetails.sex != null) {
                mCount1++;
            }
            if (!StringUtils.isBlank(userDetails.birthday)) {
                mCount1++;
            }
            // City and province count as a single field and only when both are set. The wage range
            // below is handled the same way.
            if (userDetails.city != null && userDetails.province != null) {
                mCount1++;
            }
            if (userDetails.star != null) {
                mCount1++;
            }
            if (userDetails.blood != null) {
                mCount1++;
            }
            if (!StringUtils.isBlank(userDetails.height)) {
                mCount1++;
            }
            if (!StringUtils.isBlank(userDetails.weight)) {
                mCount1++;
            }
            if (userDetails.educationLevel != null) {
                mCount1++;
            }
            if (userDetails.profession != null) {
                mCount1++;
            }
            if (userDetails.wageMax != null && userDetails.wageMin != null) {
                mCount1++;
            }
            if (!StringUtils.isBlank(userDetails.qq)) {
                mCount1++;
            }
            if (!StringUtils.isBlank(userDetails.wx)) {
                mCount1++;
            }

            if (!StringUtils.isBlank(userDetails.email)) {
                mCount2++;
            }
            if (!StringUtils.isBlank(userDetails.purpose)) {
                mCount2++;
            }
            if (userDetails.marriageStatus != null) {
                mCount2++;
            }
            if (userDetails.hasRoom != null) {
                mCount2++;
            }
            if (userDetails.hasCar != null) {
                mCount2++;
            }
            if (!StringUtils.isBlank(userDetails.charmPart)) {
                mCount2++;
            }
            if (userDetails.hasLoveOther != null) {
                mCount2++;
            }
            if (!StringUtils.isBlank(userDetails.loveType)) {
                mCount2++;
            }
            if (userDetails.marrySex != null) {
                mCount2++;
            }
            if (userDetails.liveTogether != null) {
                mCount2++;
            }
            if (userDetails.hasChild != null) {
                mCount2++;
            }
            if (!StringUtils.isBlank(userDetails.kidney)) {
                mCount3++;
            }
            if (!StringUtils.isBlank(userDetails.favorite)) {
                mCount3++;
            }

            double temp = ((mCount1 + mCount2 + mCount3) / 27.0) * 100;
            mFragment.dataFilledOutText.setText("资料" + (int) (temp) + "%");
        }
    }

    /**
     * When login info has a userinfo, the cache is refreshed from it. If login info exists but
     * userinfo is null, the previously cached value is returned unchanged, which may be null. If
     * there is no login info at all, logout is started with this presenter as callback and the old
     * cache is still returned.
     */
    public UserDetails getUserDetails() {
        if (LoginUserInfo.getUserInfo() != null) {
            if (LoginUserInfo.getUserInfo().userinfo != null) {
                userDetails = LoginUserInfo.getUserInfo().userinfo;
            }
        } else {
            // no logged-in user info available
            loginIteractor.logout(PersonPresenterImpl.this);
        }

        return userDetails;
    }

    public void getUserIcon() {
        // The response arrives asynchronously in onSuccess, and the avatar branch there is matched
        // on the userImgQuery tag.
        personIteractor.loadById(120, PersonPresenterImpl.this);
    }

    @Override
    public void goAlbum() {
        Bundle bundle = new Bundle();
        // The album opens on the current user's own id, with IS_ADD set to true.
        bundle.putString("PERSON_ID", LoginUserInfo.getUserId());
        bundle.putBoolean("IS_ADD", true);
        mFragment.getBaseActivity().toNext(PersonAlbumActivity.class, bundle);
    }

    @Override
    public void goCondition() {
        mFragment.getBaseActivity().toNext(PersonConditionActivity.class);
    }

    @Override
    public void goData() {
        mFragment.getBaseActivity().toNext(PersonDateActivity.class);
    }

    @Override
    public void goFocusI() {
        Bundle bundle = new Bundle();
        // FOCUS_PAGER_DATA selects the page in PersonFocusActivity. This uses 2, goIfocus uses 1
        // and the visitor list uses 3.
        bundle.putInt("FOCUS_PAGER_DATA", 2);
        mFragment.getBaseActivity().toNext(PersonFocusActivity.class, bundle);
    }

    @Override
    public void goIfocus() {
        Bundle bundle = new Bundle();
        bundle.putInt("FOCUS_PAGER_DATA", 1);
        mFragment.getBaseActivity().toNext(PersonFocusActivity.class, bundle);
    }

    @Override
    public void goMyself() {
        mFragment.getBaseActivity().toNext(PersonMyselfActivity.class);
    }

    @Override
    public void goOpenVIP() {
        mFragment.getBaseActivity().toNext(OpenVipActivity.class);
    }

    @Override
    public void goPersonPrivew() {
        Intent intent = new Intent(mFragment.getBaseActivity(), UserPageActivity.class);
        // The target activity receives the user's own id together with myself = true.
        intent.putExtra("userId", LoginUserInfo.getUserId());
        /* 判断是自己的详情页 */
        intent.putExtra("myself", true);
        mFragment.getBaseActivity().startActivity(intent);
    }

    @Override
    public void goSetting() {
        mFragment.getBaseActivity().toNext(SettingActivity.class);
    }

    @Override
    public void goVisitors() {
        // Access is gated on LoginUserInfo.getUserVIP, while checkVip reads VipManager. The two
        // may not agree at the same moment. Non-VIP users are sent to a separate visitor screen.
        if (LoginUserInfo.getUserVIP()) {
            Bundle bundle = new Bundle();
            bundle.putInt("FOCUS_PAGER_DATA", 3);
            mFragment.getBaseActivity().toNext(PersonFocusActivity.class, bundle);
        } else {
            mFragment.getBaseActivity().toNext(VisitorDefulteActivity.class);
        }

    }

    /**
     * The VIP state is applied before the profile check, so it is shown even when no user details
     * are cached.
     */
    public void initDate() {
        /* 判断是否是VIP */
        checkVip();

        if (mFragment.pageBackground != null) {
            mFragment.dampView.setImageView(mFragment.pageBackground);
        }
        if (getUserDetails() != null) {
            if (!StringUtils.isBlank(userDetails.nickName)) {
                mFragment.nameText.setText(userDetails.nickName);
            }

            if (!StringUtils.isBlank(userDetails.systemName)) {
                mFragment.idCodeText.setText(mFragment.getResources().getString(R.string.person_userAccount)
                        + userDetails.systemName);
            }
            /* 判断绑定账号 */
            if (userDetails.systemName != null && userDetails.userName != null
                    && userDetails.systemName.equals(userDetails.userName)) {
                // The bound-account text appears only when systemName and userName are both
                // present and equal. Otherwise it is cleared explicitly, so a redisplayed view
                // does not keep stale text.
                mFragment.accountText.setText(mFragment.getString(R.string.account_txt1));
            } else {
                mFragment.accountText.setText("");
            }

            /* 统计填写百分比 */
            getCount();
        }
    }

    /**
     * Every view goes to the single onClick below, which dispatches on the view id.
     */
    public void initListen() {
        mFragment.userInfoView.setOnClickListener(this);
        mFragment.dataView.setOnClickListener(this);
        mFragment.albumView.setOnClickListener(this);
        mFragment.conditionView.setOnClickListener(this);
        mFragment.ifocusView.setOnClickListener(this);
        mFragment.focusIView.setOnClickListener(this);
        mFragment.visitorView.setOnClickListener(this);
        mFragment.settingView.setOnClickListener(this);
        mFragment.myselfView.setOnClickListener(this);
        mFragment.vipView.setOnClickListener(this);
        mFragment.saveAccountLayout.setOnClickListener(this);
        mFragment.feedbackLayout.setOnClickListener(this);
    }

    /**
     * initDate works synchronously from cached data, and getUserIcon only starts a request. The
     * avatar therefore appears later, when onSuccess runs.
     */
    @Override
    public void initViewDate() {
        initDate();

        getUserIcon();

        initListen();
    }

    /**
     * 绑定账号信息
     */
    @Override
    public void joinAccount() {
        Bundle bundle = new Bundle();
        // AccountActivity is opened with REGIST_ACTIVITY_DATA set to 0.
        bundle.putInt("REGIST_ACTIVITY_DATA", 0);
        mFragment.getBaseActivity().toNext(AccountActivity.class, bundle);

    }

    @Override
    public void onClick(View v) {
        // Ids not matched by any case fall through the switch and do nothing.
        switch (v.getId()) {
        case R.id.person_userInfo:
            /* 跳转到个人详情页 */
            goPersonPrivew();
            break;
        case R.id.person_Ifocus:
            goIfocus();
            break;
        case R.id.person_focusI:
            goFocusI();
            break;
        case R.id.person_visitor:
            goVisitors();
            break;
        case R.id.person_vip:
            /* 去开通VIP页面 */
            goOpenVIP();
            break;
        case R.id.person_data:
            /* 个人资料修改 */
            goData();
            break;
        case R.id.person_album:
            goAlbum();
            break;
        case R.id.person_myself:
            goMyself();
            break;
        case R.id.person_condition:
            goCondition();
            break;
        case R.id.account_save_rl:
            joinAccount();
            break;
        case R.id.feedback_rl:
            feedback();
            break;
        case R.id.person_setting:
            /* 设置页 */
            goSetting();
            break;
        }
    }

    @Override
    public void onError(AsyncBean in, int errorCode, String e) {

    }

    @Override
    public void onException(AsyncBean in, int errorCode, String e) {

    }

    /**
     * The two tag checks are independent ifs, not else-if, but a given response carries one event
     * tag, so at most one branch does work. The result is parsed from its toString form with Gson.
     */
    @Override
    public void onSuccess(AsyncBean in, Object result) {
        if (in.getEvent_tag().equals(ApiParamNames.userImgQuery)) {// 获取到头像
            Type type = new UserListType(this).getType();
            Result<List<UserInfo>> res = GsonHolder.getGson().fromJson(
                    result.toString(), type);
            if (res != null) {
                // Only code 200 is treated as success. The first user in the body supplies the
                // avatar URL, and an empty or null list leaves the image unchanged.
                if (res.code == 200) {
                    List<UserInfo> userList = res.body;
                    if (userList != null && userList.size() > 0) {
                        userInfo = userList.get(0);
                        ImageLoader.getInstance().displayImage(userInfo.photoUrl, mFragment.iconImage);
                        if (userInfo.status > 0) {
                            if (userInfo.status == 1) {
                            } else if (userInfo.status == 2) {
                            }
                        }
                    }
                } else {
                    // On a non-200 code the server message is shown as a toast, but only if it is
                    // not blank.
                    if (!StringUtils.isBlank(res.msg))
                        mFragment.getBaseActivity().showToast(res.msg);
                }
            }
        }
        // The full PersonInfo is stored back into LoginUserInfo and the cache is updated. No view
        // is refreshed here, so new values show only on the next initDate or getCount.
        if (in.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            Type type = new PersonInfoType(this).getType();
            Result<PersonInfo> res = GsonHolder.getGson().fromJson(result.toString(),
                    type);
            if (res != null && res.code == 200) {
                PersonInfo userInfo1 = res.body;
                LoginUserInfo.setUserInfo(userInfo1);
                if (userInfo1.userinfo != null) {
                    userDetails = userInfo1.userinfo;
                }
            }
        }
    }

    /**
     * Subclassing TypeToken with a concrete generic argument lets Gson read the full
     * Result<List<UserInfo>> type at runtime, which a plain class literal would lose to erasure.
     */
    static class UserListType extends TypeToken<Result<List<UserInfo>>> {
        final PersonPresenterImpl presenter;
        UserListType(PersonPresenterImpl presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * This token does the same for Result<PersonInfo>, which the personalDetails branch of
     * onSuccess parses.
     */
    static class PersonInfoType extends TypeToken<Result<PersonInfo>> {
        final PersonPresenterImpl presenter;
        PersonInfoType(PersonPresenterImpl presenter) {
            this.presenter = presenter;
        }
    }
}
