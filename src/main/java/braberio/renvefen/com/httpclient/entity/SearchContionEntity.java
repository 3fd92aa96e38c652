/*
 * Search criteria held in public fields. id is a boxed Long and can be null. The other numeric
 * fields are primitives and default to 0.
 */
package braberio.renvefen.com.httpclient.entity;

public class SearchContionEntity {

    public Long id;
    public long userId;
    public String nickName;
    public int sex;
    public int meetPlace;
    public int datingPurpose;
    public String age;
    public int province;
    public int city;
    public int hasCar;
    public int hasRoom;
    public int lovePlace;
    public String height;
    public int educationLevel;
    public int marriageStatus;
    public int indulged;
    public int profession;
    public String wage;
}
