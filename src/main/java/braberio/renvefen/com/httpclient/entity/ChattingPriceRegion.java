package braberio.renvefen.com.httpclient.entity;

/**
 * The prices (diamonds a minute) a paid chat may ask, from minPrice to maxPrice.
 */
public class ChattingPriceRegion {
    /**
     * Gson fills both; each is 0 when the answer lacks it.
     */
    private int minPrice;
    private int maxPrice;

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}
