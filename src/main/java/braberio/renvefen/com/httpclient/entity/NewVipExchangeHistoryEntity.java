package braberio.renvefen.com.httpclient.entity;

/**
 * One phone-credit exchange made: NewVipExchangeEntity's createTime ("yyyy-MM-dd HH:mm") and
 * amount in yuan.
 */
public class NewVipExchangeHistoryEntity extends NewVipExchangeEntity {
}
