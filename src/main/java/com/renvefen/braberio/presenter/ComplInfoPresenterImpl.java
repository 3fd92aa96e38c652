/*
 * init copies the stored profile into the activity's rows and makes this the submit button's
 * listener. onClick sends the row texts through PersonModel. The Model.Callback methods hide the
 * loading indicator, and on success write the same texts back into the stored profile before
 * closing the screen.
 */
package com.renvefen.braberio.presenter;

import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.ui.activity.ComplinfoActivity;
import com.renvefen.entity.http.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills the rows from the stored profile and saves nickname, birthday and height through the
 * profile save, with the keys the newer profile editor sends.
 */
public class ComplInfoPresenterImpl implements ComplInfoPresenter, View.OnClickListener, Model.Callback<Result<UserDetails>> {

    private final ComplinfoActivity activity;
    private final PersonModel model = new PersonModelImpl();

    public ComplInfoPresenterImpl(ComplinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        if (info != null && info.userinfo != null) {
            UserDetails user = info.userinfo;
            show(activity.nickValue, user.nickName);
            show(activity.birthValue, user.birthday);
            show(activity.heightValue, user.height);
            if (user.sex != null) {
                // A sex of 1 shows the man string; any other non-null value shows woman.
                activity.sexValue.setText(user.sex == 1 ? R.string.man : R.string.woman);
            }
        }
        activity.submitButton.setOnClickListener(this);
    }

    /**
     * A null value leaves the row's text as it was.
     */
    private static void show(TextView view, String value) {
        if (value != null) {
            view.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        // The three row texts are sent as shown, even when empty; the map is dropped if the stored
        // user check below fails.
        Map<String, String> params = new HashMap<String, String>();
        params.put("a52", activity.nickValue.getText().toString());
        params.put("a4", activity.birthValue.getText().toString());
        params.put("a33", activity.heightValue.getText().toString());
        PersonInfo info = LoginUserInfo.getUserInfo();
        UserDetails user = info == null ? null : info.userinfo;
        if (user == null) {
            activity.showToast(activity.getString(R.string.alter_err));
            return;
        }
        // id and sex are added only when known, as their decimal strings.
        if (user.id != null) params.put("a34", "" + user.id);
        if (user.sex != null) params.put("a69", "" + user.sex);
        activity.showLoading();
        model.saveDataExecute(params, this);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<UserDetails> data) {
        activity.hideLoading();
        // onClick sends only after finding a stored user, so info and its userinfo are expected to
        // be present when the reply arrives.
        PersonInfo info = LoginUserInfo.getUserInfo();
        // The stored values come from the rows at the time of the reply, not from the map that was
        // sent.
        info.userinfo.nickName = activity.nickValue.getText().toString();
        info.userinfo.birthday = activity.birthValue.getText().toString();
        info.userinfo.height = activity.heightValue.getText().toString();
        LoginUserInfo.setUserInfo(info);
        activity.showToast(activity.getString(R.string.alter_success));
        activity.finish();
    }

    @Override
    public void onLoadAbnormal() {
        activity.hideLoading();
    }

    @Override
    public void onLoadFailure(Exception e) {
        activity.hideLoading();
        activity.showToast(activity.getString(R.string.alter_err));
    }
}
