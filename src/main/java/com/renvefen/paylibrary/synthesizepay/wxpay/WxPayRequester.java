package com.renvefen.paylibrary.synthesizepay.wxpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.tencent.a.b.g.c;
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
    private com.tencent.a.b.g.a_2 api = null;
	private WXOrderInfo orderInfo;
    private StringBuffer signLog;
    private ProgressDialog progressDialog;
    //上下文
    private Context context;
    private com.tencent.a.b.f.a_2 payReq;

    public WxPayRequester(Context context) {
        this.context = context;
        api = c.a( context, null );
        payReq = new com.tencent.a.b.f.a_2();
        signLog = new StringBuffer();
    }

    //获取unix timestamp
    private long getTimestamp() {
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
        try {
            buf.append(orderInfo.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strBuf = buf.toString();
        signLog.append("sign str\n" + strBuf.toString() + "\n\n");
        String sign = SignHelper.sign(strBuf.getBytes()).toUpperCase();
        return sign;
    }

    private void fillPayReq() {
        try {
            payReq.c = orderInfo.getAppid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            payReq.d = orderInfo.getMch_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        payReq.e = orderInfo.getPrepay_id();
        payReq.h = orderInfo.getPackAge();
        payReq.f = orderInfo.getNonce_str();
        payReq.g = String.valueOf(getTimestamp());

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.c));
        signParams.add(new BasicNameValuePair("noncestr", payReq.f));
        signParams.add(new BasicNameValuePair("package", payReq.h));
        signParams.add(new BasicNameValuePair("partnerid", payReq.d));
        signParams.add(new BasicNameValuePair("prepayid", payReq.e));
        signParams.add(new BasicNameValuePair("timestamp", payReq.g));
        payReq.i = createSign(signParams);
        signLog.append("sign\n" + payReq.i + "\n\n");
    }

    private void sendPayReq() {
        try {
            api.a(orderInfo.getAppid());
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            api.a(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(WXOrderInfo orderInfo , ProgressDialog progressDialog) {
        if (api.a() && api.b() ) {
            this.orderInfo = orderInfo;
            this.progressDialog = progressDialog;
            fillPayReq();
            sendPayReq();
        } else {
            new Handler().post(new DismissDialogRunnable(this,progressDialog));
            Toast.makeText(
                    context,
                    "请安装微信客户端后，再进行支付！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
