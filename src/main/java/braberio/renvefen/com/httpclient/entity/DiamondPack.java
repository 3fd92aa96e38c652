package braberio.renvefen.com.httpclient.entity;

/**
 * A diamond pack on sale: its price, pack code and discount.
 */
public class DiamondPack {
    private float price;
    private int code;
    private float discount;

    public float getPrice() {
        return price;
    }

    public int getCode() {
        return code;
    }

    public float getDiscount() {
        return discount;
    }
}
