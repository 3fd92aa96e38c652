/*
 * Ranking values: two strings, an int sort and an int hasSecond.
 */
package braberio.renvefen.com.httpclient.entity;

public class UserRankingInfo {
    public String scoreNumber;
    public String newAddNumber;
    public int sort;
    public int hasSecond;
}
