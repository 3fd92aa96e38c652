/*
 * Keeps the logged-in user's VIP state on the device and opens the VIP web pages and prompts. init
 * fetches the permission record over HTTP, serialises it under SERIAL_DATA_VIP_NAME, then calls
 * resetVipStatus, which stores a boolean under the "ISVIP" preference. isVip, setVipTextView and
 * checkPermission read only these local copies, so they reflect whatever the last successful
 * requests stored. showOpenVipDialog records the user's choice through UMStatis and on confirm
 * goes through loadWebOpenVip, which sets PAY_TYPE before opening the page.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.common.GsonHolder;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.R;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.RoleInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.web.WebActivity;
import com.renvefen.braberio.ui.widget.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class VIPUtils {

    /**
     * Static and mutable: loadWebOpenVip overwrites it on every call, so it holds the pay type of
     * the latest request for all readers, and 0 before any call.
     */
    public static int PAY_TYPE = 0;

    /**
     * Key used by init to save the VipPermissionInfo, and by checkPermission and
     * WebviewCallback.getUserVipInfo to read it back.
     */
    public static final String SERIAL_DATA_VIP_NAME = "vip.data";
    //初始化VIP信息
    public static void init() {
        // Runs only for a logged-in user; otherwise nothing is fetched and the cached record and
        // flag keep their old values.
        if(LoginUserInfo.isLogin()){
            Map<String,String> map = new HashMap<String, String>();
            map.put("p1", LoginUserInfo.getSID());
            map.put("p2", LoginUserInfo.getUserId());
            new HttpRequest("http://bus.social-app.example/lp-bus-msc/f_115_11_1.service", map, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // A null or empty response is ignored, leaving the earlier cached record in
                    // place.
                    if(t != null && !TextUtils.isEmpty(t)){
                        Result<VipPermissionInfo> result = GsonHolder.getGson().fromJson(t,new TypeToken<Result<VipPermissionInfo>>(){}.getType());
                        if(result != null){
                            if(result.body !=null ){
                                VipPermissionInfo vipPermissionInfo = result.body;
                                // The current user id is written onto the record before saving, so
                                // the cached data is tied to the account that fetched it.
                                vipPermissionInfo.userId = LoginUserInfo.getUserId();
                                Utils.saveSerialData(SERIAL_DATA_VIP_NAME,vipPermissionInfo);
                                // The flag refresh is chained here, so it runs only after a record
                                // with a non-null body has been saved.
                                resetVipStatus();
                            }
                        }
                    }
                }
            }).execute();
        }
    }

    public static void setVipTextView(TextView textView){
        if(isVip()){
            textView.setTextColor(0xFFFF6666);
        }else{
            textView.setTextColor(0xFF242424);
        }
    }

    /**
     * On success a non-null body overwrites "ISVIP", and unparsable JSON leaves the old value. A
     * network failure forces it to false, so a user can lose VIP display until the next successful
     * refresh.
     */
    public static void resetVipStatus(){
        Map<String,String> map = new HashMap<String, String>();
        map.put("p2", LoginUserInfo.getUserId());
        new HttpRequest("http://bus.social-app.example/lp-bus-msc/f_115_13_1.service", map, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    Result<Boolean> result = GsonHolder.getGson().fromJson(t,new TypeToken<Result<Boolean>>(){}.getType());
                    if(result!=null && result.body!=null){
                       SharedPreferenceUtils.setBoolean("ISVIP",result.body);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                SharedPreferenceUtils.setBoolean("ISVIP",false);
            }
        }).execute();
    }

    /**
     * Defaults to false when resetVipStatus has never stored a value.
     */
    public static boolean isVip(){
        return  SharedPreferenceUtils.getBoolean("ISVIP",false);
    }

    //加载VIP页面
    public static void loadWebOpenVip(Context context, int payType) {
        // Set before the page opens so later code in the pay flow can read which entry point
        // started it.
        PAY_TYPE = payType;
        WebActivity.loadUrl(context, UrlConfig.getServerUrl() + "lp-h5-msc/p1.html", true);
    }

    //开通协议
    public static void loadWebOpenClause(Context context){
        WebActivity.loadUrl(context, UrlConfig.getServerUrl() + "lp-h5-msc/p0.html", true);
    }

    public static void stickStamp(Context context) {
        WebActivity.loadUrl(context, UrlConfig.getServerUrl() + "lp-h5-msc/p4.html?type=0", true);
    }

    public static void openVip(Context context) {
        WebActivity.loadUrl(context, UrlConfig.getServerUrl() + "lp-h5-msc/p2.html", true);
    }

    /**
     * Inside ChatActivity msg is shown as given; elsewhere it is inserted into the
     * openVIP_value_txt template. type is used both as the statistics event and as the pay type
     * passed to loadWebOpenVip.
     */
    public static void showOpenVipDialog(String title, String msg, final Context context,final int type) {
        final PromptDialog openVipDialog = new PromptDialog(context);
        String message;
        if(context instanceof ChatActivity){
            message = msg;
        }else{
            message = StringUtils.format(new String[]{msg},R.string.openVIP_value_txt);
        }
        openVipDialog.show(message,new PromptDialog.PromptListener() {
            public void onConfirm() {
                UMStatis.UMStatistics(type,UMStatis.UMStatisticsValues.SUCC,context);
                loadWebOpenVip(context,type);
            }

            public void onCancel() {
                UMStatis.UMStatistics(type,UMStatis.UMStatisticsValues.LOSE,context);
            }
        },true);
        // A null or empty title leaves the dialog's default title.
        if(!TextUtils.isEmpty(title)){
            openVipDialog.setPromptTitle(title);
        };
    }

    public static void showOpenVipDialog(String msg, final Context context,final int type) {
        showOpenVipDialog(null,msg,context,type);
    }

    /**
     * Returns true when any role in the cached record has roleCode equal to code, and false when
     * there is no record, the role list is null or empty, or nothing matches. Example: cached
     * roles with codes 3 and 7 give true for 7 and false for 5.
     */
    public static boolean checkPermission(int code) {
        Object obj = Utils.getSerialData(SERIAL_DATA_VIP_NAME);
        if (obj != null) {
            VipPermissionInfo vipPermissionInfo = (VipPermissionInfo) obj;
            if (vipPermissionInfo != null) {
                if (vipPermissionInfo.roleList != null && vipPermissionInfo.roleList.size() > 0) {
                    for (RoleInfo roleInfo : vipPermissionInfo.roleList) {
                        if (code == roleInfo.roleCode) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
