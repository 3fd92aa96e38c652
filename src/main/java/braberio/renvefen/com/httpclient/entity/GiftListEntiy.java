package braberio.renvefen.com.httpclient.entity;

/**
 * A gift on sale: its picture, code, name and price in diamonds.
 */
public class GiftListEntiy {
    private String imgUrl;
    private int code;
    private String name;
    private int diamondsNumber;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDiamondsNumber() {
        return diamondsNumber;
    }
}
