package braberio.renvefen.com.httpclient.responseentity;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.VChatEndChatEnity;

/**
 * A page of the member's paid chats, each as it ended (who, how long, what it earned), with the
 * number of members he chatted with in all.
 */
public class ChattingRecordRsp extends BaseRsp {
    private List<VChatEndChatEnity> body;
    /**
     * hasNext is an int flag, not a boolean. pageNum is the page this answer holds.
     */
    private int hasNext;
    private int pageNum;
    /**
     * peopleNum counts all members chatted with, not only those on this page.
     */
    private int peopleNum;

    public List<VChatEndChatEnity> getBody() {
        return body;
    }

    public int getHasNext() {
        return hasNext;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }
}
