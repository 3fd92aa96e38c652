/*
 * Mutable holder of sixteen string values describing one order. It is filled either in one step
 * through the full constructor or field by field through setters after the no-arg constructor. No
 * method computes or checks anything, and getters return exactly what was stored. The class
 * declares no equals, hashCode or toString, so two instances with identical fields are distinct
 * under equals and print as the default Object string.
 */
package com.renvefen.paylibrary.synthesizepay.entity;

public class NewOrder {
    //平台分配AppID
    private String appId;
    //商户订单号
    private String mhtOrderNo;
    //商品名称
    private String mhtOrderName;
    //订单类型
    private String mhtOrderType;
    //交易币种
    private String mhtCurrencyType;
    //交易金额
    private String mhtOrderAmt;
    //订单详情
    private String mhtOrderDetail;
    //订单超时时间
    private String mhtOrderTimeOut;
    //订单开始时间
    private String mhtOrderStartTime;
    //通知地址
    private String notifyUrl;
    //字符集
    private String mhtCharset;
    //支付方式
    private String payChannelType;
    //加密方式
    private String mhtSignType;

    /**
     * Stored alongside the sign type and passed to the full constructor between mhtSignType and
     * retCode; nothing in this class uses it to compute a signature.
     */
    private String md5Key;
    //返回码
    private String retCode;
    //返回信息
    private String retMsg;

    /**
     * All sixteen parameters are String, so the compiler cannot catch swapped arguments and
     * callers must follow this exact order; for example, the amount comes sixth, after
     * mhtCurrencyType and before mhtOrderDetail.
     */
    public NewOrder(String appId, String mhtOrderNo, String mhtOrderName, String mhtOrderType, String mhtCurrencyType, String mhtOrderAmt, String mhtOrderDetail, String mhtOrderTimeOut, String mhtOrderStartTime, String notifyUrl, String mhtCharset, String payChannelType, String mhtSignType,String md5Key, String retCode, String retMsg) {
        // Each argument is assigned to the field of the same name, with no trimming or null
        // checks.
        this.appId = appId;
        this.mhtOrderNo = mhtOrderNo;
        this.mhtOrderName = mhtOrderName;
        this.mhtOrderType = mhtOrderType;
        this.mhtCurrencyType = mhtCurrencyType;
        this.mhtOrderAmt = mhtOrderAmt;
        this.mhtOrderDetail = mhtOrderDetail;
        this.mhtOrderTimeOut = mhtOrderTimeOut;
        this.mhtOrderStartTime = mhtOrderStartTime;
        this.notifyUrl = notifyUrl;
        this.mhtCharset = mhtCharset;
        this.payChannelType = payChannelType;
        this.mhtSignType = mhtSignType;
        this.md5Key = md5Key;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public NewOrder() {
    }

    public String getAppId() {
        return appId;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public String getMhtCharset() {
        return mhtCharset;
    }

    public String getMhtCurrencyType() {
        return mhtCurrencyType;
    }

    /**
     * The amount is a string returned unchanged; any unit or format is up to the caller.
     */
    public String getMhtOrderAmt() {
        return mhtOrderAmt;
    }

    public String getMhtOrderDetail() {
        return mhtOrderDetail;
    }

    public String getMhtOrderName() {
        return mhtOrderName;
    }

    public String getMhtOrderNo() {
        return mhtOrderNo;
    }

    public String getMhtOrderStartTime() {
        return mhtOrderStartTime;
    }

    /**
     * The timeout and start time are also plain strings, with no parsing or range check.
     */
    public String getMhtOrderTimeOut() {
        return mhtOrderTimeOut;
    }

    public String getMhtOrderType() {
        return mhtOrderType;
    }

    public String getMhtSignType() {
        return mhtSignType;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    /**
     * retCode and retMsg live in the same object as the order values, so an instance that is
     * reused keeps its old retCode and retMsg until they are set again.
     */
    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public void setMhtCharset(String mhtCharset) {
        this.mhtCharset = mhtCharset;
    }

    public void setMhtCurrencyType(String mhtCurrencyType) {
        this.mhtCurrencyType = mhtCurrencyType;
    }

    public void setMhtOrderAmt(String mhtOrderAmt) {
        this.mhtOrderAmt = mhtOrderAmt;
    }

    public void setMhtOrderDetail(String mhtOrderDetail) {
        this.mhtOrderDetail = mhtOrderDetail;
    }

    public void setMhtOrderName(String mhtOrderName) {
        this.mhtOrderName = mhtOrderName;
    }

    public void setMhtOrderNo(String mhtOrderNo) {
        this.mhtOrderNo = mhtOrderNo;
    }

    public void setMhtOrderStartTime(String mhtOrderStartTime) {
        this.mhtOrderStartTime = mhtOrderStartTime;
    }

    public void setMhtOrderTimeOut(String mhtOrderTimeOut) {
        this.mhtOrderTimeOut = mhtOrderTimeOut;
    }

    public void setMhtOrderType(String mhtOrderType) {
        this.mhtOrderType = mhtOrderType;
    }

    public void setMhtSignType(String mhtSignType) {
        this.mhtSignType = mhtSignType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
