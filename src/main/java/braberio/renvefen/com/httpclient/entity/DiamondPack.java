package braberio.renvefen.com.httpclient.entity;

/**
 * A diamond pack on sale: its name (what it gives), price, pack code and discount.
 */
public class DiamondPack {
    private String name;
    /**
     * Price and discount arrive as JSON numbers; a missing one reads as 0.
     */
    private float price;
    private int code;
    private float discount;

    public String getName() {
        return name;
    }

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
