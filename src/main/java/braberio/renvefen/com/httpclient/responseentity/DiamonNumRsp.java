/*
 * Response type whose body is a Diamond, an inner class that pairs a long sumDiamondsNum with a
 * long userId.
 */
package braberio.renvefen.com.httpclient.responseentity;

public class DiamonNumRsp extends BaseRsp {

    private Diamond body;

    public Diamond getBody() {
        return body;
    }

    public void setBody(Diamond body) {
        this.body = body;
    }

    /**
     * Diamond is a non-static inner class, so each instance needs an enclosing DiamonNumRsp, and
     * both long fields read 0 until set.
     */
    public class Diamond {
        private long sumDiamondsNum;
        private long userId;

        public long getSumDiamondsNum() {
            return sumDiamondsNum;
        }

        public void setSumDiamondsNum(long sumDiamondsNum) {
            this.sumDiamondsNum = sumDiamondsNum;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
