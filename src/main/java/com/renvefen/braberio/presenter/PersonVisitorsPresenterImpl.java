/*
 * Starts one load of the visitor list through the person model, with this object as the callback,
 * and on success hands the users to PersonFocusPresenterImpl.showUsers to list by nickname.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.ui.activity.PersonVisitorsActivity;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/** Lists the members who visited the signed-in member's page, the latest first. */
public class PersonVisitorsPresenterImpl implements PersonVisitorsPresenter, Model.Callback<Result<List<UserInfo>>> {

    private final PersonVisitorsActivity activity;
    private final PersonModel model = new PersonModelImpl();

    public PersonVisitorsPresenterImpl(PersonVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        model.selectVisitorsExecute(1, this);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<List<UserInfo>> data) {
        // A null body yields an empty list and the screen's empty view; loading, abnormal and
        // failed loads change nothing on screen.
        PersonFocusPresenterImpl.showUsers(activity, activity.getListView(), activity.emptyView, data.body);
    }

    @Override
    public void onLoadAbnormal() {
    }

    @Override
    public void onLoadFailure(Exception e) {
    }
}
