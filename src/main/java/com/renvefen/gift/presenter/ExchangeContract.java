package com.renvefen.gift.presenter;

/**
 * What an exchange screen shows of its presenter's work.
 */
public interface ExchangeContract {

    /**
     * The presenter calls these from its input checks and HTTP callbacks. Every refusal or error
     * carries code -1.
     */
    interface ExchangeCallback {
        /** The member's balances after an exchange: red packet money in total and today, points. */
        void showBalances(long allMoney, long todayMoney, long allCoupon);

        /** The server's word on an exchange; code 0 when it was taken. */
        void showResult(String result, int code);
    }
}
