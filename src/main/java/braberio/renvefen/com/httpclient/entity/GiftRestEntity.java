package braberio.renvefen.com.httpclient.entity;

/**
 * A gift the member holds in his pack: its present code and how many.
 */
public class GiftRestEntity {
    private int presentCode;
    /**
     * count is 0 when the answer omits it.
     */
    private int count;

    public int getPresentCode() {
        return presentCode;
    }

    public int getCount() {
        return count;
    }
}
