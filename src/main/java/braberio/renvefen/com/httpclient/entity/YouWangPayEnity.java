/*
 * Holds the fields of another payment channel's response (pname, outTradeNo and requestUrl) on top
 * of the inherited retCode and retMsg. Callers test isSucc() from the base class.
 */
package braberio.renvefen.com.httpclient.entity;

/**
 * 优网支付实体
 * <p/>
 */
public class YouWangPayEnity extends BasePayEnity {
    private String pname;
    private String outTradeNo;
    private String requestUrl;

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

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * Prints only this class's three fields. The inherited retCode and retMsg are left out.
     */
    @Override
    public String toString() {
        return "YouWangPayEnity{" +
                "outTradeNo='" + outTradeNo + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                ", pname='" + pname + '\'' +
                '}';
    }
}
