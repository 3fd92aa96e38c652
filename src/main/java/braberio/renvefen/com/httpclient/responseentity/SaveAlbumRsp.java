/*
 * A response that adds a private PhotoList body, set and read through its accessors.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.daobase.db.PhotoList;

public class SaveAlbumRsp extends BaseRsp {
    private PhotoList body;

    public PhotoList getBody() {
        return body;
    }

    public void setBody(PhotoList body) {
        this.body = body;
    }
}
