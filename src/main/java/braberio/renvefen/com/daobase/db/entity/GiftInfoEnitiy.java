package braberio.renvefen.com.daobase.db.entity;

import braberio.renvefen.com.daobase.db.annotation.Primary;
import braberio.renvefen.com.daobase.db.annotation.TableName;

/**
 * A gift of the catalogue, kept in the table GIFTINFO by its code (the present code that gift
 * packs and deposit messages name).
 */
@TableName(tableName = "GIFTINFO")
public class GiftInfoEnitiy {
    /**
     * The key queryGiftInfo looks gifts up by; storing a gift of a code already stored replaces
     * it, as insertOrReplace uses CONFLICT_REPLACE.
     */
    @Primary
    private int code;
    private String name;
    private String imgUrl;
    private int diamondsNumber;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDiamondsNumber() {
        return diamondsNumber;
    }

    public void setDiamondsNumber(int diamondsNumber) {
        this.diamondsNumber = diamondsNumber;
    }
}
