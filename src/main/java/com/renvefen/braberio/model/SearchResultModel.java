/*
 * Declares the search operations. The first runs a search for users from a SearchCondition, and
 * the second runs it again with a condition. The third saves a condition and gets a
 * ChooseConditionEntity back. The fourth searches with a condition and gets a bare user list
 * rather than a Result wrapper.
 */
package com.renvefen.braberio.model;

import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

public interface SearchResultModel extends Model {
    /**
     * exec search
     */
    void executeSeek(SearchCondition mCondition, Callback<Result<List<UserInfo>>> callback);

    /**
     * Run the search again with the given condition
     */
    void proceedRequestSeek(SearchCondition mCondition, Callback<Result<List<UserInfo>>> callback);
    /**
     * Save search condition
     */
    void executeSeekConditionSave(SearchCondition condition,
                                         Callback<ChooseConditionEntity> callback);

    /**
     * Search with the given condition
     */
    void executeSeekConditionSelect(SearchCondition condition,
                                           Callback<List<UserInfo>> callback);
}
