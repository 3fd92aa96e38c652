/*
 * Gift record: an int code, a long count, an image url and a name.
 */
package braberio.renvefen.com.httpclient.entity;

public class UserGiftEntity {

    public int code;
    public long presentNumber;
    public String imgUrl;
    public String name;

}
