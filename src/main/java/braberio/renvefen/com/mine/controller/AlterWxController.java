/*
 * Drives the WeChat account settings screen: it fills the screen from the session's UserInfo,
 * posts the typed account with an on/off status, and runs the WeChat authorization flow.
 * refreshBindState stores sex, userId and wxStatus in fields that submitWxAccount later sends, and
 * hasThirdPartyBinding caches the entry whose id bindWxAccount adds. Authorization starts in
 * startWxAuth. Its result comes back as a "com.renvefen.braberio.wechatlogin" broadcast, so
 * registerWechatReceiver must run before it arrives. The receiver passes the code to
 * requestAccessToken. fetchWxUserInfo, uploadWxUserInfo and bindWxAccount send the follow-up
 * requests, and each response goes to its own callback object that holds this controller.
 */
package braberio.renvefen.com.mine.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.httpclient.entity.ThirdPartyEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.AlterWxActivity;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.braberio.common.Validation;

/**
 * Controller for the WeChat account settings screen
 */
public class AlterWxController extends BaseController implements CompoundButton.OnCheckedChangeListener {

    /**
     * Screen whose views this controller reads and writes; every view access goes through it.
     */
    AlterWxActivity activity;
    UserInfo userInfo;
    /**
     * Kept as strings because they go straight into request parameters; they stay null when the
     * session has no user, and submitWxAccount then sends null values.
     */
    private String sex;
    private String userId;
    private String systemName;
    /**
     * Holds "1" when the switch is on and "2" when it is off; it is set from the session and from
     * onCheckedChanged.
     */
    public String wxStatus;

    public AlterWxController(AlterWxActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets up the title bar and the switch listener
     */
    public void setupViews() {
        activity.titleBar.setTitle(activity.getResources().getString(R.string.alter_wx_title));
        activity.titleBar.getIvRight().setImageDrawable(activity.getResources().getDrawable(R.drawable.title_right_image_selector));
        activity.titleBar.getIvRight().setVisibility(View.VISIBLE);
        // The right title-bar icon works as the save button for the typed account.
        activity.titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWxAccount();
            }
        });
        // Runs before the switch listener is attached, so setting the initial checked state does
        // not pass through onCheckedChanged.
        refreshBindState();
        activity.checkImage.setOnCheckedChangeListener(this);
    }

    /**
     * Refreshes the WeChat binding state
     */
    public void refreshBindState() {
        // With no session user the fields keep their earlier values, and an earlier wxStatus still
        // drives the switch below.
        if (UserSession.getInstance().getUserInfo() != null) {
            userInfo = UserSession.getInstance().getUserInfo();
            // Besides choosing the label, this call caches thirdPartyEntity for bindWxAccount.
            if (hasThirdPartyBinding()) {
                // Shows "bound" and offers the change action; the else branch shows "unbound" and
                // offers binding.
                activity.wxStateText.setText("已绑定");
                activity.changeText.setText(activity.getString(R.string.change));
            } else {
                activity.wxStateText.setText("未绑定");
                activity.changeText.setText(activity.getString(R.string.binding));
            }
            if (!StringUtils.isEmpty(userInfo.getWx())) {
                activity.editText.setText(userInfo.getWx());
            }
            if (!StringUtils.isEmpty(userInfo.getWxStatus())) {
                wxStatus = userInfo.getWxStatus();
            }
            if (userInfo.getSex() != null) {
                // Appending an empty string turns the stored value into text, e.g. 2 becomes "2".
                sex = userInfo.getSex() + "";
            }
            if (userInfo.getUserId() != null) {
                userId = userInfo.getUserId() + "";
            }
            if (!StringUtils.isEmpty(userInfo.getSystemName())) {
                systemName = userInfo.getSystemName();
            }
        }
        // With no known status the switch keeps its current state.
        if (StringUtils.isEmpty(wxStatus)) {
            return;
        }
        // Only "1" checks the switch; any other value, such as "2", unchecks it.
        if (wxStatus.equals("1")) {
            activity.checkImage.setChecked(true);
        } else {
            activity.checkImage.setChecked(false);
        }
    }

    /**
     * Switch state listener
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            wxStatus = "1";
            activity.checkImage.setChecked(true);
        } else {
            wxStatus = "2";
            activity.checkImage.setChecked(false);
        }
    }

    /**
     * Submits the WeChat account and its status
     */
    public void submitWxAccount() {
        // The account passes if it is empty, a mobile number or an email. For example "abc" fails
        // both checks and shows the warning toast, while "" is submitted as an empty account.
        String wxNo = activity.editText.getText().toString();
        if (!Validation.isMobile(wxNo) && !Validation.isEmail(wxNo) &&
                !StringUtils.isEmpty(wxNo)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.alter_wx_war));
            return;
        }

        // Every value except the typed account comes from fields filled by refreshBindState or
        // onCheckedChanged.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a69", sex);
        params.put("a34", userId);
        params.put("a157", wxNo);
        params.put("a159", wxStatus);
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl(
                ApiPath.WX_ACCOUNT_SUBMIT), 2, params);
        // The submitted account is handed to the callback so it is at hand when the response is
        // handled.
        sendRequest(request, new SubmitWxCallback(this, new JsonResponseHandler(), wxNo));
    }

    /**
     * Created on the first startWxAuth call and reused afterwards.
     */
    private IWXAPI wxApi;

    /**
     * Start the wechat authorized login
     */
    public void startWxAuth() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // This check comes before the loading dialog, so no dialog is left open when WeChat is
        // missing.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您还未安装微信~");
            return;
        }
        // 显示加载dialog
        LoadingDialog.show(activity);
        // 准备请求，并发送
        SendAuth.Req req = new SendAuth.Req();
        // This scope requests profile access, which the userinfo request in fetchWxUserInfo needs.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The result arrives later through the broadcast handled by WechatRspBroadReceiver.
        wxApi.sendReq(req);
    }

    /**
     * Exchanges the authorization code from the broadcast for an access token; the code is
     * appended to the URL as received.
     */
    private void requestAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        HttpRequest request = new HttpRequest(url, 1);
        sendRequest(request, new AccessTokenCallback(this));
    }

    /**
     * Queries the profile for this openid and token; the openid is given to UserInfoCallback so it
     * goes with the response.
     */
    public void fetchWxUserInfo(final String iOpenId, String accessToken) {
        // 根据openid和access_token查询用户信息
        String path = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + accessToken + "&openid=" + iOpenId;
        HttpRequest request = new HttpRequest(path, 1);
        sendRequest(request, new UserInfoCallback(this, iOpenId));
    }

    public void uploadWxUserInfo(String iOpenId, JSONObject wxUserObject) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a162", "1");
        params.put("a167", iOpenId);
        params.put("a163", UserSession.getInstance().getToken());
        params.put("a56", UserSession.getInstance().getSessionId());
        // If a field is missing, the JSONException stops the remaining puts, but the request is
        // still sent. For example, with no "sex", a164 is set while a165 and a166 are absent.
        try {
            params.put("a164", wxUserObject.getString("nickname"));
            params.put("a165", wxUserObject.getInt("sex") + "");
            params.put("a166", wxUserObject.getString("headimgurl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl(
                ApiPath.WX_USER_INFO_UPLOAD), 2, params);
        sendRequest(request, new WxBindCallback(this, new JsonResponseHandler()));
    }

    /**
     * Look into the binding
     */
    public void bindWxAccount(String iOpenId) {
        // a34 is added only if an earlier hasThirdPartyBinding call found a matching entry.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a162", "1");
        params.put("a167", iOpenId);
        if (thirdPartyEntity != null) {
            params.put("a34", thirdPartyEntity.id + "");
        }
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl(
                ApiPath.WX_BIND_INFO), 2, params);
        sendRequest(request, new BindInfoCallback(this, new JsonResponseHandler()));
    }

    //定义一个广播，用来处理微信登录之后的请求
    private WechatRspBroadReceiver wechatReceiver;

    //注册微信回调广播
    public void registerWechatReceiver() {
        // The null check means a second call does not register a second receiver.
        if (wechatReceiver == null) {
            wechatReceiver = new WechatRspBroadReceiver();
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("com.renvefen.braberio.wechatlogin");
            // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and keeps the receiver from
            // being exported; older releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(wechatReceiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(wechatReceiver, intentfilter);
            }
        }
    }

    //注销微信回调广播
    public void unregisterWechatReceiver() {
        // Skips unregistering when registerWechatReceiver never ran.
        if (wechatReceiver != null) {
            activity.unregisterReceiver(wechatReceiver);
        }
    }

    /**
     * Response to WeChat callback
     */
    public class WechatRspBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.renvefen.braberio.wechatlogin".equals(action)) {
                // A "succ" of 1 continues to the token exchange. Any other value, or a missing
                // extra (default 0), closes the loading dialog shown by startWxAuth.
                if (intent.getIntExtra("succ", 0) == 1) {
                    requestAccessToken(intent.getStringExtra("code"));
                } else {
                    LoadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * First session entry with typethird 1; it is not cleared when a later scan finds none.
     */
    public ThirdPartyEntity thirdPartyEntity;

    /**
     * Returns true at the first non-null entry with typethird 1. A null list, an empty list or no
     * match gives false.
     */
    public boolean hasThirdPartyBinding() {
        if (UserSession.getInstance().getThirdPartyList() == null) {
            return false;
        }
        if (UserSession.getInstance().getThirdPartyList().size() > 0) {
            for (ThirdPartyEntity tyEntity : UserSession.getInstance().getThirdPartyList()) {
                if (tyEntity != null && tyEntity.typethird != null && tyEntity.typethird == 1) {
                    thirdPartyEntity = tyEntity;
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    final void loadAccountInfo() {
        HttpRequest request = new HttpRequest(ApiConfig.getInstance().getUrl(
                ApiPath.ACCOUNT_INFO), 2);
        // The response is handled by AccountInfoCallback, which holds this controller.
        sendRequest(request, new AccountInfoCallback(this, new JsonResponseHandler()));
    }

}
