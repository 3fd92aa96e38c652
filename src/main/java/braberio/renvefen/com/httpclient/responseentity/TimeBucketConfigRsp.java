/*
 * Response type whose body is a list of TimeBucketRobotConfigEnity entries; toString prints only
 * that list.
 */
package braberio.renvefen.com.httpclient.responseentity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.entity.TimeBucketRobotConfigEnity;

public class TimeBucketConfigRsp extends BaseRsp {
    /**
     * Declared as ArrayList rather than List, so callers of the setter must pass an ArrayList
     * specifically.
     */
    private ArrayList<TimeBucketRobotConfigEnity> body;

    public ArrayList<TimeBucketRobotConfigEnity> getBody() {
        return body;
    }

    public void setBody(ArrayList<TimeBucketRobotConfigEnity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "TimeBucketConfigRsp{" +
                "body=" + body +
                '}';
    }
}
