/*
 * Base for the payment response entities: a result code, a message and a success test on the code.
 */
package braberio.renvefen.com.httpclient.entity;

public class BasePayEnity {
    public String retCode;
    public String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
    
    /**
     * Calling equals on the literal means a null retCode gives false instead of throwing.
     */
    public boolean isSucc(){
    	return "9000".equals(retCode);
    }
}
