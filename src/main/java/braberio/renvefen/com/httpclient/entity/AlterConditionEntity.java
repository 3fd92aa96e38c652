/*
 * Carries a single boxed id, so an absent value stays null.
 */
package braberio.renvefen.com.httpclient.entity;

public class AlterConditionEntity {
    public Integer id;//                 代表主键

}
