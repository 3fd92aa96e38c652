/*
 * Response type whose body is a list of VChatFollowEnity entries, plus two int fields, hasNext and
 * pageNum, each with a getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.VChatFollowEnity;

public class VChatFollowRsp extends BaseRsp {
    private ArrayList<VChatFollowEnity> body;

   private int hasNext;
    /**
     * Both int fields default to 0 when the response does not set them.
     */
    private int pageNum;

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

    public ArrayList<VChatFollowEnity> getBody() {
        return body;
    }

    public void setBody(ArrayList<VChatFollowEnity> body) {
        this.body = body;
    }

    /**
     * Only the body appears here; hasNext, pageNum and inherited fields are left out of the
     * string.
     */
    @Override
    public String toString() {
        return "VChatFollowRsp{" +
                "body=" + body +
                '}';
    }
}
