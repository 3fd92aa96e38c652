/*
 * Response type carrying one SearchContionEntity as its body, read and written through a plain
 * getter and setter.
 */
package braberio.renvefen.com.httpclient.responseentity;

import braberio.renvefen.com.httpclient.entity.SearchContionEntity;

public class SearchConditionRsp extends BaseRsp {
    private SearchContionEntity body;

    public SearchContionEntity getBody() {
        return body;
    }

    public void setBody(SearchContionEntity body) {
        this.body = body;
    }
}
