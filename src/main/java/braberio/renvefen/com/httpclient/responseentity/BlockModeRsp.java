/*
 * Response type carrying one BlockModeEnitiy in body on top of BaseRsp.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.BlockModeEnitiy;

public class BlockModeRsp extends BaseRsp {

    private BlockModeEnitiy body;

    public BlockModeEnitiy getBody() {
        return body;
    }

    public void setBody(BlockModeEnitiy body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints only body, through the entity's toString, or body=null when unset, and leaves out
        // BaseRsp fields.
        return "BlockModeRsp{" +
                "body=" + body +
                '}';
    }
}
