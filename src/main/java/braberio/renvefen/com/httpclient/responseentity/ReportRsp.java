/*
 * Response type whose body is an Enity holding one integer report id, alongside whatever BaseRsp
 * itself carries.
 */
package braberio.renvefen.com.httpclient.responseentity;

public class ReportRsp extends BaseRsp {
    private Enity body;

    public Enity getBody() {
        return body;
    }

    public void setBody(Enity body) {
        this.body = body;
    }

    /**
     * Non-static inner class, so in Java each instance needs an enclosing ReportRsp instance to be
     * created.
     */
    public class Enity {
        private int report_id;

        public int getReport_id() {
            return report_id;
        }

        public void setReport_id(int report_id) {
            this.report_id = report_id;
        }
    }
}
