/*
 * Extends PersonPresenter to drive TabFragment4's person tab: refresh fills the name, account
 * line, VIP badge and filled-fields counter, and initViewDate and handleEvent both call it. The
 * click handler maps each row id to one navigation method, and each of those starts an activity
 * through open, with optional extras. The three counters are static, so one set serves every
 * instance and any code that changes them.
 */
package com.renvefen.braberio.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.chat.event.PersonEvent;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.activity.AccountActivity;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.activity.PersonConditionActivity;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.activity.PersonDataPreviewActivity;
import com.renvefen.braberio.ui.activity.PersonFocusIActivity;
import com.renvefen.braberio.ui.activity.PersonIFocusActivity;
import com.renvefen.braberio.ui.activity.PersonMyselfActivity;
import com.renvefen.braberio.ui.activity.PersonVisitorsActivity;
import com.renvefen.braberio.ui.activity.SettingActivity;
import com.renvefen.braberio.ui.activity.SuggestActivity;
import com.renvefen.braberio.ui.fragment.TabFragment4;

/**
 * Presenter of the older person tab, and how many profile fields of each tab of the older profile
 * editor are filled: the editor's counters read them, and each page adds one when it saves a field
 * that was empty.
 */
public class CompletionCounts extends PersonPresenter implements View.OnClickListener {
    /**
     * Each counter is process-wide and starts at zero; nothing in this class raises or resets
     * them.
     */
    public static int nameCount;
    public static int ageCount;
    public static int heightCount;

    private final TabFragment4 fragment;

    /**
     * Every view refresh touches is read through this fragment, so its views must exist before
     * refresh runs.
     */
    public CompletionCounts(TabFragment4 fragment) {
        this.fragment = fragment;
    }

    /** Shows the signed-in user's name, account, VIP state and how much of the profile is filled. */
    public void refresh() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        // With no stored profile or no userinfo, the name rows are left alone, but the VIP and
        // counter parts below still update.
        if (info != null && info.userinfo != null) {
            UserDetails d = info.userinfo;
            // A blank nickname leaves the text already shown instead of clearing it.
            if (!StringUtils.isBlank(d.nickName)) {
                fragment.getNameText().setText(d.nickName);
            }
            if (!StringUtils.isBlank(d.systemName)) {
                // The account line is the person_userAccount string followed directly by
                // systemName.
                fragment.getIdCodeText().setText(fragment.getString(R.string.person_userAccount) + d.systemName);
            }
        }
        boolean vip = VIPUtils.isVip();
        // Exactly one of the VIP icon and the not-VIP text is visible, whichever VIPUtils reports.
        fragment.getVipIcon().setVisibility(vip ? View.VISIBLE : View.GONE);
        fragment.notVipText.setVisibility(vip ? View.GONE : View.VISIBLE);
        // The counters are summed and shown over a fixed 25: for example, 3, 2 and 4 show as 9/25.
        fragment.dataFilledOutText.setText((nameCount + ageCount + heightCount) + "/25");
    }

    public void pause() {
    }

    /**
     * Any PersonEvent, whatever it carries, triggers a full refresh.
     */
    public void handleEvent(PersonEvent event) {
        refresh();
    }

    @Override
    public void initViewDate() {
        refresh();
    }

    /**
     * Extras are copied into the intent only when given; calls with null start a plain intent.
     */
    private void open(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(fragment.getActivity(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        fragment.startActivity(intent);
    }

    @Override
    public void joinAccount() {
        open(AccountActivity.class, null);
    }

    @Override
    public void goSetting() {
        open(SettingActivity.class, null);
    }

    @Override
    public void goMyself() {
        open(PersonMyselfActivity.class, null);
    }

    @Override
    public void goAlbum() {
        Bundle bundle = new Bundle();
        // The same PERSON_ID key carries the user's id here and in goPersonPrivew; only the album
        // also gets IS_ADD set to true.
        bundle.putString("PERSON_ID", LoginUserInfo.getUserId());
        bundle.putBoolean("IS_ADD", true);
        open(PersonAlbumActivity.class, bundle);
    }

    @Override
    public void goOpenVIP() {
        VIPUtils.loadWebOpenVip(fragment.getActivity(), 0);
    }

    @Override
    public void goVisitors() {
        open(PersonVisitorsActivity.class, null);
    }

    @Override
    public void goIfocus() {
        open(PersonIFocusActivity.class, null);
    }

    @Override
    public void goFocusI() {
        open(PersonFocusIActivity.class, null);
    }

    @Override
    public void goPersonPrivew() {
        Bundle bundle = new Bundle();
        bundle.putString("PERSON_ID", LoginUserInfo.getUserId());
        open(PersonDataPreviewActivity.class, bundle);
    }

    @Override
    public void goData() {
        open(PersonDataActivity.class, null);
    }

    @Override
    public void goCondition() {
        open(PersonConditionActivity.class, null);
    }

    @Override
    public void feedback() {
        open(SuggestActivity.class, null);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed match no case, and nothing happens.
        switch (v.getId()) {
            case R.id.person_userInfo:
                goPersonPrivew();
                break;
            case R.id.person_data:
                goData();
                break;
            case R.id.person_album:
                goAlbum();
                break;
            case R.id.person_condition:
                goCondition();
                break;
            case R.id.person_Ifocus:
                goIfocus();
                break;
            case R.id.person_focusI:
                goFocusI();
                break;
            case R.id.person_visitors:
                goVisitors();
                break;
            case R.id.person_setting:
                goSetting();
                break;
            case R.id.person_myself:
                goMyself();
                break;
            case R.id.person_vip:
                goOpenVIP();
                break;
            case R.id.account_save_rl:
                joinAccount();
                break;
            case R.id.feedback_rl:
                feedback();
                break;
        }
    }

    /**
     * These listener callbacks do nothing; refresh reads only the locally stored profile.
     */
    @Override
    public void onSuccess(AsyncBean asyncBean, Object o) {
    }

    @Override
    public void onException(AsyncBean asyncBean, int i, String s) {
    }

    @Override
    public void onError(AsyncBean asyncBean, int i, String s) {
    }
}
