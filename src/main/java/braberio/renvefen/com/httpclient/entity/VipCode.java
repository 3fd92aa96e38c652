/*
 * One VIP privilege entry: an id, image URL, display name and privilege code.
 */
package braberio.renvefen.com.httpclient.entity;

public class VipCode {


    /**
     * id
     */
    public int id;

    /**
     *特权图片
     */
    public String imgUrl;

    /**
     *特权名字
     */

    public String name;

    /***
     * 特权id
     */
    public int code;

}
