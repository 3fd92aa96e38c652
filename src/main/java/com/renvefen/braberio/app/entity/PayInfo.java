package com.renvefen.braberio.app.entity;

/**
 * An order as the pay counter keeps it (table PayInfo, keyed by orderNum and userId).
 */
public class PayInfo {
    public String orderNum;
    public String userId;
    public String buyerId;
    public String sellerId;
    public String sellerEmail;
    public String subject;
    public String detailCode;
    public String detailCodeName;
    /**
     * Every amount here is text, so parse it before doing arithmetic or comparing values.
     */
    public String totalFee;
    public String realTotalFee;
    public String discount;
    public String price;
    public String payType;
    public String gmtPayment;
    public String tradeStatus;
    public String isSubmit;
}
