/*
 * Response type whose body is a list of VChatEnity records, with int fields hasNext and pageNum
 * alongside it.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.VChatEnity;

public class VChatListRsp extends BaseRsp {
    private List<VChatEnity> body;
    /**
     * These two fields are public, so code can read or write them directly as well as through the
     * accessors below; both default to 0 if never set.
     */
    public int hasNext;
    public int pageNum;

    public List<VChatEnity> getBody() {
        return body;
    }

    public void setBody(List<VChatEnity> body) {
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
