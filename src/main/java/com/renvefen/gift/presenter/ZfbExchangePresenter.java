package com.renvefen.gift.presenter;

import java.util.HashMap;

import com.renvefen.gift.R;
import com.renvefen.gift.activity.ZFBExchangeActivity;

/**
 * Exchanges the member's income to his Alipay account: the sum he types (at least
 * ExchangeConstants.minExchangeAmount yuan), the account and the account holder's name.
 */
public class ZfbExchangePresenter extends WxExchangePresenter {

    private final ZFBExchangeActivity screen;

    public ZfbExchangePresenter(ZFBExchangeActivity activity) {
        super(activity);
        screen = activity;
    }

    @Override
    public void exchange(String amount) {
        // Trimmed, so an account or name of spaces only counts as empty.
        String account = screen.accountEdit.getText().toString().trim();
        String name = screen.nameEdit.getText().toString().trim();
        // Account and name are checked before the amount, so only one message shows at a time.
        if (account.isEmpty() || name.isEmpty()) {
            callback.showResult(activity.getString(R.string.gift_msg_zfb_account), -1);
        } else if (checkAmount(amount)) {
            HashMap<String, String> fields = new HashMap<String, String>();
            fields.put("account", account);
            fields.put("name", name);
            send(ZFB, amount, fields);
        }
    }
}
