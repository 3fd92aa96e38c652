/*
 * Builds a signed WeChat pay request from a WXOrderInfo and hands it to the WeChat app through
 * IWXAPI. pay first checks that the app is installed and supports the API. If it does, fillPayReq
 * copies order fields and a fresh timestamp into the shared PayReq and signs them, then sendPayReq
 * registers the app id, dismisses the dialog and sends. Otherwise the dialog is dismissed through
 * a posted runnable and a toast is shown.
 */
package com.renvefen.paylibrary.synthesizepay.wxpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvefen.paylibrary.synthesizepay.sign.SignHelper;
import com.renvefen.paylibrary.synthesizepay.entity.WXOrderInfo;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WxPayRequester{
    /**
     * 微信支付请求实例，导入微信支付包后，用于支付
     */
    private IWXAPI api = null;
	private WXOrderInfo orderInfo;
    private StringBuffer signLog;
    private ProgressDialog progressDialog;
    //上下文
    private Context context;
    private PayReq payReq;

    public WxPayRequester(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI( context, null );
        payReq = new PayReq();
        signLog = new StringBuffer();
    }

    //获取unix timestamp
    private long getTimestamp() {
        // Seconds since the epoch, truncated; for example, 5,999 ms gives 5.
        return System.currentTimeMillis() / 1000L;
    }

    //按参数顺序拼接 name=value&，末尾附加 key 后生成大写签名
    private String createSign(List<NameValuePair> nvps) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < nvps.size(); i++) {
            buf.append(nvps.get(i).getName());
            buf.append('=');
            buf.append(nvps.get(i).getValue());
            buf.append('&');
        }
        buf.append("key=");
        // If reading the key throws, the trace is printed and the string ends with a bare key=, so
        // a signature is still produced without the key.
        try {
            buf.append(orderInfo.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strBuf = buf.toString();
        signLog.append("sign str\n" + strBuf.toString() + "\n\n");
        // The bytes use the platform default charset, and the SignHelper.sign result is
        // uppercased; for example, appid=a&noncestr=n&key=K is the string that gets signed.
        String sign = SignHelper.sign(strBuf.getBytes()).toUpperCase();
        return sign;
    }

    private void fillPayReq() {
        // payReq is reused across calls, so if a getter throws here the field keeps its value from
        // the previous pay call, or null on the first call.
        try {
            payReq.appId = orderInfo.getAppid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            payReq.partnerId = orderInfo.getMch_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        payReq.prepayId = orderInfo.getPrepay_id();
        payReq.packageValue = orderInfo.getPackAge();
        payReq.nonceStr = orderInfo.getNonce_str();
        payReq.timeStamp = String.valueOf(getTimestamp());

        // Keys are added in ascending alphabetical order and values are read back from payReq, so
        // what is signed matches what is sent.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
        payReq.sign = createSign(signParams);
        signLog.append("sign\n" + payReq.sign + "\n\n");
    }

    private void sendPayReq() {
        // Any exception is printed and swallowed, so pay gives the caller no failure signal.
        try {
            api.registerApp(orderInfo.getAppid());
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            api.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(WXOrderInfo orderInfo , ProgressDialog progressDialog) {
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI() ) {
            this.orderInfo = orderInfo;
            this.progressDialog = progressDialog;
            fillPayReq();
            sendPayReq();
        } else {
            // new Handler() binds to the calling thread's Looper, so pay must be called on a
            // thread that has one.
            new Handler().post(new DismissDialogRunnable(this,progressDialog));
            Toast.makeText(
                    context,
                    "请安装微信客户端后，再进行支付！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
