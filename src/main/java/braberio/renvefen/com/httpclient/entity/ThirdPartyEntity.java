/*
 * Links a user to a third-party account through a boxed id, openid and typethird.
 */
package braberio.renvefen.com.httpclient.entity;

public class ThirdPartyEntity {


    public Integer id;

    public String openid;

    public Integer typethird;
}
