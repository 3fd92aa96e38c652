/*
 * Holds the fields of one payment-channel response on top of the result code and message inherited
 * from BasePayEnity, so a caller can test isSucc() before reading them. Every field here is a
 * private string with a plain getter and setter and no checks. Each stays null until set.
 */
package braberio.renvefen.com.httpclient.entity;

/**
 * 爱贝支付实体
 * <p/>
 */
public class AibiePayEnity extends BasePayEnity {
    private String waresname;
    private String appid;
    private String appuserid;
    private String outTradeNo;
    /**
     * This outTradeNo is declared separately from the fields of the same name in the other payment
     * subclasses. Nothing is shared through the base class.
     */
    private String requestUrl;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getWaresname() {
        return waresname;
    }

    public void setWaresname(String waresname) {
        this.waresname = waresname;
    }
}
