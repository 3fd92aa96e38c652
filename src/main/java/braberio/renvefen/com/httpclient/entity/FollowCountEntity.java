/*
 * Pairs the owning user's id with the number of list entries returned.
 */
package braberio.renvefen.com.httpclient.entity;

public class FollowCountEntity {
    public long userId;//       这个关注列表所属用户-id
    public int count;//       返回列表条数
}
