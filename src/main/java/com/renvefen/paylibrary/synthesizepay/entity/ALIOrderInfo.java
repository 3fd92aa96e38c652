/*
 * Mutable holder of sixteen string values for one order. Each has a plain getter and setter with
 * no validation, trimming or conversion, and toString prints all of them. Fields start as null and
 * stay null until set. No method depends on another, so setters can run in any order.
 */
package com.renvefen.paylibrary.synthesizepay.entity;

public class ALIOrderInfo {
    private String input_charset;
    private String notify_url;
    private String outTradeNo;
    private String partner;
    private String payment_type;
    private String private_key;
    private String sign_type;
    private String subject;
    /**
     * The amount is kept as text, so nothing here parses or rounds it; whatever string is set is
     * returned and printed unchanged.
     */
    private String total_fee;
    /**
     * retCode, retMsg and resultCode are independent strings; setting one does not touch the
     * others.
     */
    private String retCode;
    private String retMsg;
    private String resultCode;
    /**
     * error_code and err_code_des are also stored separately, with no link enforced between them.
     */
    private String error_code;
    private String err_code_des;
    private String seller_email;
    private String detailCodeName;

    /**
     * Getters return the stored reference as is, null included.
     */
    public String getDetailCodeName() {
        return detailCodeName;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public String getError_code() {
        return error_code;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPartner() {
        return partner;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getSeller_email() {
        return seller_email;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    /**
     * Setters overwrite without checks; passing null clears a value, and the last call wins.
     */
    public void setDetailCodeName(String detailCodeName) {
        this.detailCodeName = detailCodeName;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setSeller_email(String seller_email) {
        this.seller_email = seller_email;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes without escaping, and a null field prints as the
        // text null; for example, an unset subject gives subject='null'. The error fields print
        // before resultCode and retCode, which differs slightly from the declaration order.
        return "ALIOrderInfo{" +
                "input_charset='" + input_charset + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", partner='" + partner + '\'' +
                ", payment_type='" + payment_type + '\'' +
                ", private_key='" + private_key + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", subject='" + subject + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", error_code='" + error_code + '\'' +
                ", err_code_des='" + err_code_des + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", seller_email='" + seller_email + '\'' +
                ", detailCodeName='" + detailCodeName + '\'' +
                '}';
    }
}
