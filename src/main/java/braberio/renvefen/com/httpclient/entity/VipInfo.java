package braberio.renvefen.com.httpclient.entity;

import java.util.List;

/**
 * One VIP offer. price and discount are doubles, while advance and presentDes are strings.
 */
public class VipInfo {

    /**
     *code
     */
    public int code;

    /**
     *id
     */
    public int id;

    /**
     *用户verId
     */
    public int userId;
    /**
     *名字
     */
    public String name;
    /**
     * 价格
     */
    public double price;
    /**
     *优惠
     */
    public double discount;
    /**
     *月数（享受月数）
     */
    public int month;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 为什么会员
     */
    public String mem;
    /**
     * VIP 权限ID
     */
    public int vipCode;
    /**
     * VIP等级ID detailCode
     */
    public int detailCode;

    /**
     * The privileges that come with this offer.
     */
    public List<VipCode> list;
    /***
     * 优惠现价
     */
    public String advance;
    /**
     * 优惠现价
     */
    public String presentDes;
}
