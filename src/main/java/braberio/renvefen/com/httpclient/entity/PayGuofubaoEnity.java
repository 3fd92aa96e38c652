/*
 * Holds the many string fields of one payment channel's order response, on top of the inherited
 * retCode and retMsg. Every value, including the amount in tranAmt and the times in tranDateTime
 * and expireTime, is kept as an unparsed string. Any format the server sends is stored as-is. No
 * field is checked or converted, and each stays null until its setter runs. toString is the one
 * place that gathers them all, together with the inherited pair.
 */
package braberio.renvefen.com.httpclient.entity;

/**
 * 国付宝支付实体
 * <p/>
 */
public class PayGuofubaoEnity extends BasePayEnity {
    /**
     * None of these fields feeds isSucc(), which looks only at the inherited retCode.
     */
    private String callType;
    private String expireTime;
    private String gopayOrderId;
    private String merOrderNum;
    private String merchantID;
    private String outTradeNo;
    /**
     * respCode and result are separate from retCode. isSucc() ignores both, so a caller that needs
     * them must read them itself.
     */
    private String respCode;
    private String result;
    /**
     * signValue is stored and returned untouched. Nothing here computes or checks it.
     */
    private String signValue;
    private String tradeNum;
    /**
     * Being a string, tranAmt must be parsed before any arithmetic. A value with a decimal point
     * would need a decimal parser rather than an integer one.
     */
    private String tranAmt;
    private String tranCode;
    private String tranDateTime;
    private String version;
    /**
     * appId uses this capitalization, while AibiePayEnity's field is appid. The two are distinct
     * fields, and their getter names differ too.
     */
    private String appId;

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getGopayOrderId() {
        return gopayOrderId;
    }

    public void setGopayOrderId(String gopayOrderId) {
        this.gopayOrderId = gopayOrderId;
    }

    public String getMerOrderNum() {
        return merOrderNum;
    }

    public void setMerOrderNum(String merOrderNum) {
        this.merOrderNum = merOrderNum;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSignValue() {
        return signValue;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public void setTranAmt(String tranAmt) {
        this.tranAmt = tranAmt;
    }

    public String getTranCode() {
        return tranCode;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Unlike the other fields, retCode and retMsg are read straight from the public fields
     * inherited from BasePayEnity. Every string prints in single quotes, so null shows as 'null'.
     */
    @Override
    public String toString() {
        return "PayGuofubaoEnity{" +
                "callType='" + callType + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", gopayOrderId='" + gopayOrderId + '\'' +
                ", merOrderNum='" + merOrderNum + '\'' +
                ", merchantID='" + merchantID + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", respCode='" + respCode + '\'' +
                ", result='" + result + '\'' +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", signValue='" + signValue + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", tranAmt='" + tranAmt + '\'' +
                ", tranCode='" + tranCode + '\'' +
                ", tranDateTime='" + tranDateTime + '\'' +
                ", version='" + version + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
