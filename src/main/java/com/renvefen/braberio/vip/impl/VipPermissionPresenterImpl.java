/*
 * Fetches the logged-in user's VIP data in two chained requests through a PermissionApi and
 * receives both replies itself as the listener. requestVipPermission posts the privilege request.
 * On success it stores the decoded VipPermissionInfo and a chat flag in shared preferences, then
 * calls requestVipStatus, whose success stores the is_vip flag. onSuccess tells the replies apart
 * by their AsyncBean event tag. onError and onException do nothing.
 */
package com.renvefen.braberio.vip.impl;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.api.PermissionApi;
import com.renvefen.braberio.api.impl.PermissionRequest;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.vip.VipManager;
import com.renvefen.braberio.vip2.VipPermissionPresenter;

import java.lang.reflect.Type;

public class VipPermissionPresenterImpl extends VipPermissionPresenter {

    private PermissionApi model;

    public VipPermissionPresenterImpl() {
        // Both requests go through this single model instance.
        model = new PermissionRequest();
    }

    @Override
    public void initViewDate() {

    }

    @Override
    public void requestVipPermission() {

        final RequestParams params = new RequestParams();
        // The session id and user id go out as p1 and p2, merged with PhoneUtils' common
        // parameters by RequestParamsHelper.
        params.add("p1", LoginUserInfo.getSID());
        params.add("p2", LoginUserInfo.getUserId());

        AsyncBean bean = new AsyncBean();
        // The same key names the URL and tags the request; onSuccess matches that tag to pick the
        // parser.
        bean.setEvent_tag(ApiParamNames.vipPrivilegeExtraction);
        bean.setUrl(UrlKeyResolver.getInstance().resolve(ApiParamNames.vipPrivilegeExtraction));
        bean.setParams(RequestParamsHelper.getInstance().toRequestParams(PhoneUtils.getCommonMapParams(), params));

        model.fetchPermissions(bean, this);
    }

    @Override
    public void requestVipStatus() {

        final RequestParams params = new RequestParams();
        params.add("p1", LoginUserInfo.getSID());
        params.add("p2", LoginUserInfo.getUserId());

        AsyncBean bean = new AsyncBean();
        bean.setEvent_tag(ApiParamNames.vipQuery);
        bean.setUrl(UrlKeyResolver.getInstance().resolve(ApiParamNames.vipQuery));
        bean.setParams(RequestParamsHelper.getInstance().toRequestParams(PhoneUtils.getCommonMapParams(), params));

        // The status query reuses fetchPermissions; only the tag and URL differ.
        model.fetchPermissions(bean, this);
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object o) {
        // Null or empty replies are skipped. Because the status request is issued only after a
        // permission body is stored, a failed first call also leaves is_vip untouched.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.vipPrivilegeExtraction) && o != null && !TextUtils.isEmpty(o.toString())) {
            Type type = new VipPermissionTypeToken(this).getType();
            Result<VipPermissionInfo> result = GsonHolder.getGson().fromJson(o.toString(), type);
            if (result != null && (result.body != null)) {
                VipPermissionInfo vipPermissionInfo = result.body;
                // The current user id is set on the info before it is saved.
                vipPermissionInfo.userId= LoginUserInfo.getUserId();
                SharedPreferenceUtils.setObject("vip_PermissionInfo", vipPermissionInfo);
                // The chat flag is the result of VipManager's hasRole(1010) check at this point.
                SharedPreferenceUtils.setBoolean("chat_PermissionInfo", VipManager.getInstance().hasRole(1010));
                requestVipStatus();
            }


        }

        // Unlike the permission branch, this one also requires code 200. A missing body leaves the
        // stored is_vip as it was.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.vipQuery) && o != null) {
            Type type = new VipStatusTypeToken(this).getType();
            Result<Boolean> result = GsonHolder.getGson().fromJson(o.toString(), type);
            if (result != null && result.code == 200 && (result.body != null)) {
                SharedPreferenceUtils.setBoolean("is_vip", result.body);

            }
        }
    }


    @Override
    public void onError(AsyncBean asyncBean, int i, String s) {

    }

    @Override
    public void onException(AsyncBean asyncBean, int i, String s) {

    }
}
