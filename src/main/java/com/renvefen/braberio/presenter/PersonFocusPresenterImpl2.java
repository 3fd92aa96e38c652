/*
 * Starts one load of the following list through the person model, with this object as the model's
 * callback, and on success fills the screen's list through PersonFocusPresenterImpl.showUsers.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.ui.activity.PersonIFocusActivity;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/** Lists the members whom the signed-in member follows (type 1 of the following query). */
public class PersonFocusPresenterImpl2 implements PersonFocusPresenter2, Model.Callback<Result<List<UserInfo>>> {

    private final PersonIFocusActivity activity;
    private final PersonModel model = new PersonModelImpl();

    public PersonFocusPresenterImpl2(PersonIFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        model.selectFocusExecute(1, 1, this);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<List<UserInfo>> data) {
        // A null body lists nothing and shows the empty view; loading, abnormal and failed loads
        // leave the list untouched.
        PersonFocusPresenterImpl.showUsers(activity, activity.getListView(), activity.emptyView, data.body);
    }

    @Override
    public void onLoadAbnormal() {
    }

    @Override
    public void onLoadFailure(Exception e) {
    }
}
