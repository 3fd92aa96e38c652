/*
 * Public fields for one payment order: ids, an order number, and fee, discount and real total
 * amounts kept as strings. It also holds an int trade status, a pay type, and start and end time
 * strings.
 */
package braberio.renvefen.com.httpclient.entity;

public class PayInfoEntity {

    public long id;
    public long userId;
    public String orderNum;
    public String totalFee;
    public String discount;
    public String subject;
    public String detailCode;
    public int tradeStatus;
    public String payType;
    public String startTime;
    public String endTime;
    public int systemName;
    public String realTotalFee;

}
