package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat app here: by default it reports
 * WeChat as not installed and sends nothing. Only a test may set {@link #installed}; WeChat then
 * answers each request as the user cancelling it (sign-in not given, payment not made), or with
 * {@link #answerErrCode} and {@link #answerCode}, by opening the app's wxapi screen as WeChat does.
 */
public final class WXAPIFactory {

    public static boolean installed;
    public static int answerErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    public static String answerCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed) {
                    return false;
                }
                boolean pay = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX;
                BaseResp resp = pay ? new PayResp() : new SendAuth.Resp();
                resp.errCode = answerErrCode;
                if (!pay) {
                    ((SendAuth.Resp) resp).code = answerCode;
                }
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                Intent intent = new Intent().setClassName(context, context.getPackageName()
                        + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
                intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("errCode")) {
                    return false;
                }
                // Any type but pay reads as a sign-in answer.
                BaseResp resp = extras.getInt("type") == ConstantsAPI.COMMAND_PAY_BY_WX
                        ? new PayResp() : new SendAuth.Resp();
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
