/*
 * Fills the email field from the stored profile, checks the typed address, and sends it with the
 * user's id, sex and nickname through PersonModel's profile save, with this object as the
 * callback. On success it stores the field's current text in the stored profile, shows a toast and
 * closes the activity. An abnormal reply only hides the loading view; a failure also shows an
 * error toast.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.ui.activity.PersonDataEditEmailActivity;
import com.renvefen.entity.http.Result;

import java.util.HashMap;
import java.util.Map;

/** Saves the e-mail address through the profile save, as the newer e-mail editor does. */
public class PersonEmailEditPresenterImpl implements PersonEmailEditPresenter, Model.Callback<Result<UserDetails>> {

    private final PersonDataEditEmailActivity activity;
    private final PersonModel model = new PersonModelImpl();

    public PersonEmailEditPresenterImpl(PersonDataEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        // The field is filled only when a stored, non-blank address exists.
        if (info != null && info.userinfo != null && !StringUtils.isBlank(info.userinfo.email)) {
            activity.emailEditText.setText(info.userinfo.email);
        }
    }

    @Override
    public void save() {
        String email = activity.emailEditText.getText().toString();
        // Blank addresses and malformed addresses get different toasts, and nothing is sent.
        if (StringUtils.isBlank(email)) {
            activity.showToast(activity.getString(R.string.alter_email_war));
        } else if (!Validation.isEmail(email)) {
            activity.showToast(activity.getString(R.string.alter_email_err));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // a146 carries the address. The identity keys are added only for fields that are not
            // null, so with no stored profile only the address is sent.
            params.put("a146", email);
            PersonInfo info = LoginUserInfo.getUserInfo();
            if (info != null && info.userinfo != null) {
                if (info.userinfo.id != null) params.put("a34", "" + info.userinfo.id);
                if (info.userinfo.sex != null) params.put("a69", "" + info.userinfo.sex);
                if (info.userinfo.nickName != null) params.put("a52", info.userinfo.nickName);
            }
            // Loading is shown before the request, and each callback except onLoading hides it.
            activity.showLoading();
            model.saveDataExecute(params, this);
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<UserDetails> data) {
        activity.hideLoading();
        PersonInfo info = LoginUserInfo.getUserInfo();
        // The field is read again when the reply arrives, so the text stored is what is on screen
        // at that moment. data itself is not read.
        info.userinfo.email = activity.emailEditText.getText().toString();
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
        // Unlike onLoadAbnormal, a failure also shows the error toast.
        activity.showToast(activity.getString(R.string.alter_err));
    }
}
