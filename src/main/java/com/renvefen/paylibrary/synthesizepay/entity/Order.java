/*
 * Mutable holder of five strings for an order, built empty or through the five-argument
 * constructor.
 */
package com.renvefen.paylibrary.synthesizepay.entity;

public class Order {
    //第一个参数订单号
    private String sid;
    //第二个参数是用户id
    private String userId;
    //第三个参数是支付类型
    private String payType;
    //第四个参数是商品id
    private String goodId;
    //第五个参数是客户端id
    private String appId;

    /**
     * Leaves all five fields null until they are set.
     */
    public Order() {
    }

    /**
     * Parameters follow the numbered field comments: order number, user id, pay type, goods id,
     * then client id. All are String, so swapped arguments still compile.
     */
    public Order(String sid, String userId, String payType, String goodId,String appId) {
        this.sid = sid;
        this.userId = userId;
        this.payType = payType;
        this.goodId = goodId;
        this.appId = appId;
    }

    /**
     * Getters and setters store and return values unchanged.
     */
    public String getAppId() {
        return appId;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getPayType() {
        return payType;
    }

    public String getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
