/*
 * Holds one album photo of a user: its id, the owner's userid, type, soreOrder, describe text,
 * large and small image URLs, status, and a list of AlbumPraiseInfo entries. No constructor fills
 * the list, so it stays null until setList is called, and callers must check it before iterating.
 * Every getter returns the stored value unchanged, null included, with no defaults applied.
 */
package braberio.renvefen.com.daobase.db;

import com.renvefen.braberio.app.entity.AlbumPraiseInfo;

import java.util.List;

public class PhotoList {
    private Integer id;
    private Long userid;
    private Integer type;
    private Integer soreOrder;
    private String describe;
    private String photoUrlBig;
    private String photoUrlSmall;
    private Integer status;
    /**
     * setList keeps the reference it is given, not a copy, so later changes the caller makes to
     * that list show up through getList.
     */
    private List<AlbumPraiseInfo> list;

    public PhotoList() {
    }

    /**
     * Sets only userid; all other fields, the list included, stay null.
     */
    public PhotoList(Long userid) {
        this.userid = userid;
    }

    /**
     * Fills every scalar field from its argument as given, but not the list, which stays null here
     * as well.
     */
    public PhotoList(Integer id, Long userid, Integer type, Integer soreOrder, String describe, String photoUrlBig, String photoUrlSmall, Integer status) {
        this.id = id;
        this.userid = userid;
        this.type = type;
        this.soreOrder = soreOrder;
        this.describe = describe;
        this.photoUrlBig = photoUrlBig;
        this.photoUrlSmall = photoUrlSmall;
        this.status = status;
    }

    public List<AlbumPraiseInfo> getList() {
        return list;
    }

    public void setList(List<AlbumPraiseInfo> list) {
        this.list = list;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSoreOrder() {
        return soreOrder;
    }

    public void setSoreOrder(Integer soreOrder) {
        this.soreOrder = soreOrder;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPhotoUrlBig() {
        return photoUrlBig;
    }

    public void setPhotoUrlBig(String photoUrlBig) {
        this.photoUrlBig = photoUrlBig;
    }

    public String getPhotoUrlSmall() {
        return photoUrlSmall;
    }

    public void setPhotoUrlSmall(String photoUrlSmall) {
        this.photoUrlSmall = photoUrlSmall;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
