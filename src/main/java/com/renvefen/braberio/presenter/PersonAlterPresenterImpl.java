/*
 * Fills the editor's nickname and id labels from the stored login profile, and uploads a new
 * avatar through PersonModel with this object as the callback. attachView must be called before
 * uploadAvatar, because the upload and the callbacks that follow show or hide progress on the
 * view. After a good upload, the stored profile takes the new photo URL from the first returned
 * user, and the activity shows the under-review status. An error code, an empty body or an
 * exception shows the error toast instead.
 */
package com.renvefen.braberio.presenter;

import android.view.View;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.ui.activity.PersonAlterActivity;
import com.renvefen.braberio.view.PersonAlterView;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Shows the member's nickname and id from the stored profile, and uploads a new photo through the
 * profile's photo upload; the new photo waits for review.
 */
public class PersonAlterPresenterImpl implements PersonAlterPresenter, Model.Callback<Result<List<UserInfo>>> {

    private final PersonAlterActivity activity;
    private final PersonModel model = new PersonModelImpl();
    private PersonAlterView view;

    public PersonAlterPresenterImpl(PersonAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(PersonAlterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        // When no profile is stored, both labels stay as they were laid out.
        if (info != null && info.userinfo != null) {
            activity.getNicknameTv().setText(info.userinfo.nickName);
            activity.getIdTv().setText(String.valueOf(info.userinfo.id));
        }
    }

    @Override
    public void uploadAvatar(Map<String, String> params, String fileKey, File file) {
        // Progress is shown before the request, and each callback except onLoading hides it.
        view.showProgress();
        model.saveUserIconExecute(params, fileKey, file, this);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<List<UserInfo>> data) {
        view.hideProgress();
        // Any code other than 200, or a body with no users, counts as a failure.
        if (data.code != 200 || data.body == null || data.body.isEmpty()) {
            activity.showToast(activity.getString(R.string.alter_err));
            return;
        }
        PersonInfo info = LoginUserInfo.getUserInfo();
        // Only the URL is taken from the first returned user. The profile is written back so that
        // later screens read the new URL.
        info.userinfo.photoUrl = data.body.get(0).photoUrl;
        LoginUserInfo.setUserInfo(info);
        activity.getIconStatusView().setVisibility(View.VISIBLE);
        activity.getIconStatusTv().setText(R.string.alter_icon_review);
    }

    @Override
    public void onLoadAbnormal() {
        // Progress is hidden here with no toast, unlike onLoadFailure.
        view.hideProgress();
    }

    @Override
    public void onLoadFailure(Exception e) {
        view.hideProgress();
        activity.showToast(activity.getString(R.string.alter_err));
    }
}
