package com.renvefen.braberio.app.entity;

import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import java.io.Serializable;

/**
 * Stored search filter: the partner conditions plus the page to fetch.
 */
public class SearchCondition extends ChooseConditionEntity implements Serializable {
    public int pageNum;
}
