/*
 * Holds the current search conditions and runs them through the search result model, which calls
 * back into this object; a successful answer fills the fragment's result list by nickname. Each
 * new SearchEvent replaces the conditions and searches again at once, and reset does the same with
 * empty conditions.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.chat.event.SearchEvent;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.SearchResultModel;
import com.renvefen.braberio.model.SearchResultModelImpl;
import com.renvefen.braberio.ui.fragment.TabFragment6;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/** Searches the members with the last conditions given; reset searches with none. */
public class SearchPresenterImpl implements SearchPresenter2, Model.Callback<Result<List<UserInfo>>> {

    private final TabFragment6 fragment;
    private final SearchResultModel model = new SearchResultModelImpl();
    /**
     * Starts with empty conditions, so a loadData before any event searches with none.
     */
    private SearchCondition condition = new SearchCondition();

    public SearchPresenterImpl(TabFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData() {
        model.executeSeek(condition, this);
    }

    @Override
    public void reset() {
        condition = new SearchCondition();
        loadData();
    }

    @Override
    public void handleEvent(SearchEvent event) {
        condition = event.getCondition();
        loadData();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<List<UserInfo>> data) {
        // The fragment's activity serves as the context; no empty view is passed, so an empty
        // result leaves the list blank.
        PersonFocusPresenterImpl.showUsers(fragment.getActivity(), fragment.getResultListView(), null, data.body);
    }

    @Override
    public void onLoadAbnormal() {
    }

    @Override
    public void onLoadFailure(Exception e) {
    }
}
