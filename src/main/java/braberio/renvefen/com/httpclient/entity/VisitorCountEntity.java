/*
 * Pairs a boxed user id, null when unset, with a returned count.
 */
package braberio.renvefen.com.httpclient.entity;

public class VisitorCountEntity {
    public Long userId;//       所属用户-id
    public int count;//       返回列表条数
}
