/*
 * Groups detail and exchange codes with a price, all kept as unparsed strings.
 */
package braberio.renvefen.com.httpclient.entity;

public class ExchangeFeeEntity {
    public String detailCode;

    public String exchangeCode;
    public String exchangeDetailCode;
    public String exchangePrice;

}
