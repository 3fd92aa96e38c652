package braberio.renvefen.com.httpclient.entity;

/**
 * app商城应用属性
 * <p/>
 */
public class AppStoreEntity {

    /**
     * appId : 1
     * name : Vchat
     * remark : 悠聊小程序
     */
	public Integer appId;
	public String fileUrl;
	public String name;
	public String remark;
	public String imgUrl;
	public String pageName;
	/**
	 * Boxed like appId, so it stays null when unset, and unboxing null to int throws.
	 */
	public Integer num;
	
}
