/*
 * Response type for a paged list of GiftListEntiy, carrying hasNext, pageNum and allPageNum beside
 * the list.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.GiftListEntiy;

public class GetGiftListRsp extends BaseRsp{

    private ArrayList<GiftListEntiy> body;
    /**
     * All three paging fields are plain ints that read 0 until set, and the class never checks
     * them against each other.
     */
    private int hasNext;
    private int pageNum;
    private int allPageNum;

    public ArrayList<GiftListEntiy> getBody() {
        return body;
    }

    public void setBody(ArrayList<GiftListEntiy> body) {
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

    public int getAllPageNum() {
        return allPageNum;
    }

    public void setAllPageNum(int allPageNum) {
        this.allPageNum = allPageNum;
    }

    @Override
    public String toString() {
        // Unlike the body-only toString methods nearby, this one appends the paging fields, e.g.
        // GetGiftListRsp{body=[...], hasNext=1, pageNum=2, allPageNum=5}, and body=null when the
        // list is unset.
        return "GetGiftListRsp{" +
                "body=" + body +
                ", hasNext=" + hasNext +
                ", pageNum=" + pageNum +
                ", allPageNum=" + allPageNum +
                '}';
    }
}
