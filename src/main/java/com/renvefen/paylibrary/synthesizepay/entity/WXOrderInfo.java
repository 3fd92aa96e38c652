/*
 * Read-only holder of the WeChat prepay fields of the pay server's answer. The class assigns none
 * of its fields, so each getter returns null until the fields are set from outside. The field
 * names keep the server's snake_case spelling.
 */
package com.renvefen.paylibrary.synthesizepay.entity;

/**
 * The WeChat order of the pay server's answer (payType 2).
 */
public class WXOrderInfo {
    private String retCode;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String packAge;
    private String nonce_str;
    private String key;

    public String getRetCode() {
        return retCode;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackAge() {
        return packAge;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getKey() {
        return key;
    }
}
