/*
 * Response type for a page of GiftWithUser items, with int hasNext and pageNum fields, and no
 * total page count unlike GetGiftListRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.GiftWithUser;

public class GiftWithUserRsp extends BaseRsp {
    private List<GiftWithUser> body;
    /**
     * Both paging fields are plain ints and read 0 until set.
     */
    private int hasNext;
    private int pageNum;

    public List<GiftWithUser> getBody() {
        return body;
    }

    public void setBody(List<GiftWithUser> body) {
        this.body = body;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
