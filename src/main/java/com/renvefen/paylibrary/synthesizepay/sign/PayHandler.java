/*
 * Maps message codes to PayListener callbacks on the listener that PayController stores.
 * PayController calls handleMessage directly with 0. Unknown codes and a null listener are
 * ignored.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import android.os.Handler;
import android.os.Message;

public class PayHandler extends Handler {

    // what: 0 = failure, 1 = success, 2 = cancel
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (null != PayController.listener) {
                    PayController.listener.onSuccess();
                }
                break;
            case 2:
                if (null != PayController.listener) {
                    PayController.listener.onCancel();
                }
                break;
            case 0:
                if (null != PayController.listener) {
                    PayController.listener.onFailure();
                }
                break;
        }
    }

}
