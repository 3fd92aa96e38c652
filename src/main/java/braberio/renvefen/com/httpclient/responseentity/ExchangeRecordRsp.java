/*
 * Response type for one page of ExchangeRecordEntity items, with an int hasNext flag and the
 * current page number alongside the list.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.daobase.db.entity.ExchangeRecordEntity;

public class ExchangeRecordRsp extends BaseRsp {

    private ArrayList<ExchangeRecordEntity> body;
    /**
     * Both paging fields are plain ints, so they read 0 until set, and the class puts no bounds on
     * either value.
     */
    private int hasNext;//是否有下一页
    private int pageNum;//当前页码

    public ArrayList<ExchangeRecordEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<ExchangeRecordEntity> body) {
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
