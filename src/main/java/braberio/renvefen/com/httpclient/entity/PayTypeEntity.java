/*
 * Describes one payment option: type code, optional H5 type, name, discount text, icon string,
 * price and a checked flag. The fields get no validation and are set through plain setters.
 */
package braberio.renvefen.com.httpclient.entity;

/**
 * 支付方式
 * <p/>
 */
public class PayTypeEntity {
    private int payType;
    private String discount;
    private int h5PayType=0;//h5支付方式（默认不是h5支付）
    private String name;
    /**
     * The getter is named is_check() and the setter setIs_check, so a tool that derives property
     * names from accessors sees different names for them.
     */
    private boolean is_check;
    /**
     * pay_price is a double, so sums of prices can carry binary rounding error.
     */
    private double pay_price;
    private String pay_icn;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getH5PayType() {
        return h5PayType;
    }

    public void setH5PayType(int h5PayType) {
        this.h5PayType = h5PayType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public double getPay_price() {
        return pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public String getPay_icn() {
        return pay_icn;
    }

    public void setPay_icn(String pay_icn) {
        this.pay_icn = pay_icn;
    }
}
