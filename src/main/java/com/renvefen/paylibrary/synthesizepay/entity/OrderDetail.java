/*
 * Plain record of twelve public string fields, read and written directly with no methods; all
 * start as null.
 */
package com.renvefen.paylibrary.synthesizepay.entity;

public class OrderDetail {
    public String id;
    public String orderNum;
    public String subject;
    public String userId;
    public String startTime;
    public String endTime;
    public String tradeStatus;
    public String detailCode;
    public String payType;
    public String totalFee;
    public String realTotalFee;
    public String discount;
}
