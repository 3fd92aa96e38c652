package com.renvefen.gift.presenter;

/**
 * The amounts of the exchanges: the least sum (yuan) of a red packet or Alipay exchange, and the
 * phone credit sums on offer, each its own id.
 */
public class ExchangeConstants {

    public static final int minExchangeAmount = 10;

    /**
     * Each string is both the cell's id and the amount sent to the server.
     */
    public static final String[] billAmounts = {"10", "20", "30", "50", "100"};
}
