package braberio.renvefen.com.httpclient.responseentity;

/**
 * The envelope of every answer of the app's server: code (200 when the call succeeded) and msg;
 * each Rsp class adds its body. Gson fills the fields from the answer's JSON.
 */
public class BaseRsp {
    protected int code;
    protected String msg;

    public boolean isSucc() {
        // A missing code stays 0, so such an answer counts as failed.
        return code == 200;
    }

    /** The server answered, but refused the call (its msg says why). */
    public boolean isBusinessError() {
        // Always the opposite of isSucc.
        return !isSucc();
    }

    public String getMsg() {
        return msg;
    }
}
