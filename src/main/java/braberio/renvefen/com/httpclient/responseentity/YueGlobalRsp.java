/*
 * Paged list response that extends BaseRsp with a list of YueGlobalEntity items, the page number
 * and an integer hasNext flag, all public fields that also have getters and setters.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.YueGlobalEntity;

public class YueGlobalRsp extends BaseRsp {

    public ArrayList<YueGlobalEntity> body;
    public int hasNext;
    public int pageNum;

    public ArrayList<YueGlobalEntity> getBody() {
        return body;
    }

    public void setBody(ArrayList<YueGlobalEntity> body) {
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

    @Override
    public String toString() {
        return "YueGlobalRsp{" +
                "body=" + body +
                ", hasNext=" + hasNext +
                ", pageNum=" + pageNum +
                '}';
    }
}
