package com.renvefen.braberio.model;

import com.renvefen.braberio.app.entity.SearchCondition;

/**
 * obtain search condition logic
 */
public interface SearchModle extends Model {
    /**
     * obtain search condition
     */
    void executeObtaionSearch(Callback<SearchCondition> callback);
}
