package com.renvefen.braberio.presenter.impl;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.VipApi;
import com.renvefen.braberio.api.impl.VerificationRequest;
import com.renvefen.braberio.app.entity.PermissionInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.TobePaidOrderInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.ServiceUrls;
import com.renvefen.braberio.presenter.OpenVipPresenter;
import com.renvefen.braberio.ui.activity.MessageMonthActivity;
import com.renvefen.braberio.ui.activity.OpenVipActivity;
import com.renvefen.braberio.ui.activity.VipMonthActivity;
import com.renvefen.braberio.vip.VipManager;
import com.renvefen.braberio.web.WebActivity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Presenter for the open-VIP page. It also handles clicks for the top image and the three monthly
 * layouts it registers in initViewDate.
 */
public class OpenVipPresenterImpl extends OpenVipPresenter implements View.OnClickListener {
    private OpenVipActivity mActivity;
    private VipApi vipPackageIteractor;

    public OpenVipPresenterImpl(OpenVipActivity vipTabActivity) {
        this.mActivity = vipTabActivity;
        this.vipPackageIteractor = new VerificationRequest();
    }

    @Override
    public void initViewDate() {
        // The nickname is set only when it is not blank. The photo is passed to ImageLoader
        // whenever user details exist.
        if (LoginUserInfo.getUserDetails() != null) {
            if (LoginUserInfo.getUserDetails() != null && !StringUtils.isBlank(LoginUserInfo.getUserDetails().nickName)) {
                mActivity.userNameText.setText(LoginUserInfo.getUserDetails().nickName);
            }
            if (LoginUserInfo.getUserDetails() != null)
                ImageLoader.getInstance().displayImage(LoginUserInfo.getUserDetails().photoUrl, mActivity.userIcon);
        }
        // VIP state controls the icon's visibility and the name colour.
        if (VipManager.getInstance().isVip()) {
            mActivity.vipIcon.setVisibility(View.VISIBLE);
            mActivity.userNameText.setTextColor(mActivity.getResources().getColor(R.color.app_red_text_color));
        } else {
            mActivity.vipIcon.setVisibility(View.GONE);
            mActivity.userNameText.setTextColor(mActivity.getResources().getColor(R.color.person_balck_textcolor));
        }
        // Package expiry comes from VipManager's cached permission info. The to-be-paid count is
        // requested and arrives in onSuccess.
        initVipPackageInfo();
        getTobePaidCount();
        mActivity.messageMonthlyLayout.setOnClickListener(this);
        mActivity.vipMonthlyLayout.setOnClickListener(this);
        mActivity.topBgImage.setOnClickListener(this);
        mActivity.orderMonthlyLayout.setOnClickListener(this);
    }

    /**
     * If the permission info or its vipList is null, nothing changes here. An empty list shows
     * isVipText and hides both package lines. A non-empty list hides isVipText and shows a line
     * only for code 1001 (vipPackageText) or 1002 (messagePackageText). Lines for codes not
     * present keep their current visibility, and a later entry with the same code overwrites the
     * earlier text.
     */
    public void initVipPackageInfo() {
        VipPermissionInfo vipPermissionInfo = VipManager.getInstance().getVipPermissionInfo();
        if (vipPermissionInfo != null && vipPermissionInfo.vipList != null) {
            List<PermissionInfo> list = vipPermissionInfo.vipList;
            if (list.size() > 0) {
                mActivity.isVipText.setVisibility(View.GONE);
                for (PermissionInfo permissionInfo : list) {
                    if (permissionInfo.vipCode == 1001) {
                        mActivity.vipPackageText.
                                setText(mActivity.getString(R.string.vip_package_over_time) + permissionInfo.endTime);
                        mActivity.vipPackageText.setVisibility(View.VISIBLE);
                    }
                    if (permissionInfo.vipCode == 1002) {
                        mActivity.messagePackageText.
                                setText(mActivity.getString(R.string.message_package_over_time) + permissionInfo.endTime);
                        mActivity.messagePackageText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mActivity.isVipText.setVisibility(View.VISIBLE);
                mActivity.vipPackageText.setVisibility(View.GONE);
                mActivity.messagePackageText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onSuccess(AsyncBean bean, Object obj) {
        // Only the toBePaidCount response is handled; other tags are ignored.
        if (bean.getEvent_tag().equals(ApiParamNames.toBePaidCount) && obj != null) {
            Type objType = new TypeToken<Result<TobePaidOrderInfo>>() {
            }.getType();
            Result<TobePaidOrderInfo> result = GsonHolder.getGson().fromJson(obj.toString(), objType);
            if (result != null && result.code == 200) {
                // The text is set even when hidden. For example, a count of 3 shows "3" followed
                // by the tobePaid_count string, and 0 hides it.
                if (result.body.count > 0) {
                    mActivity.toBePaidText.setVisibility(View.VISIBLE);
                } else {
                    mActivity.toBePaidText.setVisibility(View.GONE);
                }
                mActivity.toBePaidText.setText(result.body.count + mActivity.getString(R.string.tobePaid_count));
            }
        }
    }

    /**
     * Failures leave the to-be-paid text as it was.
     */
    @Override
    public void onError(AsyncBean bean, int code, String msg) {

    }

    @Override
    public void onException(AsyncBean bean, int code, String msg) {

    }

    @Override
    public void goOrderPage() {
        WebActivity.loadUrl(mActivity, ServiceUrls.pageUrlOrder);
    }

    @Override
    public void getTobePaidCount() {
        // The to-be-paid count is fetched through cancelVip, with this presenter as listener.
        vipPackageIteractor.cancelVip(this);
    }


    @Override
    public void openMessageMonth() {
        mActivity.toNext(MessageMonthActivity.class);
    }

    @Override
    public void openVipMonth() {
        mActivity.toNext(VipMonthActivity.class);
    }

    @Override
    public void onClick(View v) {
        // top_bg and vip_monthly_lay both open the VIP-month page. title_back_iv is handled only
        // if that view's click is routed here, since initViewDate does not register it.
        switch (v.getId()) {
            case R.id.top_bg:
                openVipMonth();
                break;
            case R.id.messge_monthly_lay:
                openMessageMonth();
                break;
            case R.id.vip_monthly_lay:
                openVipMonth();
                break;
            case R.id.order_monthly_lay:
                goOrderPage();
                break;
            case R.id.title_back_iv:
                mActivity.goBack();
                break;
        }
    }
}
