package com.renvefen.gift.presenter;

import android.app.Activity;

import java.util.HashMap;

import com.renvefen.gift.R;

/**
 * Exchanges the member's income for a WeChat red packet of the sum he types (at least
 * ExchangeConstants.minExchangeAmount yuan).
 */
public class WxExchangePresenter extends ExchangePresenter {

    public WxExchangePresenter(Activity activity) {
        super(activity);
    }

    public void exchange(String amount) {
        if (checkAmount(amount)) {
            // A red packet needs no fields beyond type and amount.
            send(WX, amount, new HashMap<String, String>());
        }
    }

    /** A whole sum of at least the least amount; else the screen says what to enter. */
    protected boolean checkAmount(String amount) {
        // The limit of 1 to 9 digits keeps parseInt from overflowing. For example, "abc" and "9"
        // are refused, and "10" passes.
        if (!amount.matches("\\d{1,9}") || Integer.parseInt(amount) < ExchangeConstants.minExchangeAmount) {
            callback.showResult(activity.getString(R.string.gift_error_exchange_tips_tree, ExchangeConstants.minExchangeAmount), -1);
            return false;
        }
        return true;
    }
}
