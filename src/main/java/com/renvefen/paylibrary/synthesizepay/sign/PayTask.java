/*
 * Runs the order request on a background thread and routes the reply in onPostExecute. postRequest
 * posts to the PayUrlProvider URL and retries through HttpUtil.postWithFallback only if that
 * throws IOException. handleResponse reads the statics set by OrderSubmitter and parses the reply
 * generically. It hands code-200 replies to PayController, and otherwise calls onFailure and
 * closes the dialog.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.renvefen.paylibrary.synthesizepay.entity.Result;
import com.renvefen.paylibrary.synthesizepay.net.HttpUtil;

import java.io.IOException;
import java.lang.reflect.Type;

public class PayTask extends AsyncTask<String, Integer, String> {
    @Override
    protected String doInBackground(String... params) {
        return postRequest(params);
    }

    @Override
    protected void onPostExecute(String responseStr) {
        handleResponse(responseStr);
    }

    protected String postRequest(String... params) {

        String param = params[0];
        String responseStr = null;
        try {
            // A null reply from post, such as a non-200 code, does not trigger the fallback. Only
            // an IOException does.
            responseStr = HttpUtil.post(PayUrlProvider.getUrl(), param);
        } catch (IOException e) {
            try {
                responseStr = HttpUtil.postWithFallback(PayUrlProvider.getUrl(), param);
            } catch (IOException unEx) {
                unEx.printStackTrace();
            }
        }

        return responseStr;
    }

    protected void handleResponse(String responseStr) {
        super.onPostExecute(responseStr);

        // A null or empty reply calls onFailure but leaves the dialog open.
        if (responseStr == null || TextUtils.isEmpty(responseStr)) {

            if (OrderSubmitter.listener != null) {
                OrderSubmitter.listener.onFailure();
            }
            return;
        }

        Log.e("onPostExecute", responseStr);
        final GenericResultToken token = new GenericResultToken(this);
        final Type type = token.getType();

        Result<?> result = null;
        // Malformed JSON is caught here and leaves result null, which sends it to the failure
        // branch below.
        try {
            result = GsonHolder.getGson().fromJson(responseStr, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // 0x00c8 is 200. Only that code reaches the per-type parsing in PayController.
        if (result != null && 0x00c8 == result.code) {

            PayController.getInstance().handlePayResponse(OrderSubmitter.activity, responseStr, OrderSubmitter.dialog, OrderSubmitter.listener);
        } else {

            if (OrderSubmitter.listener != null) {
                OrderSubmitter.listener.onFailure();
            }

            if (null != OrderSubmitter.dialog && OrderSubmitter.dialog.isShowing()) {
                OrderSubmitter.dialog.dismiss();
            }
        }

    }

}
