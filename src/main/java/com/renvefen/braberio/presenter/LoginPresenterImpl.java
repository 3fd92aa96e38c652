/*
 * init prefills the stored user name and makes this the listener of the login button and the two
 * links; onClick tells them apart by view identity. A login runs only when both fields pass
 * StringUtils.validText. Its outcome comes back through the Model.Callback methods, which hide the
 * loading indicator shown by the attached LoginView.
 */
package com.renvefen.braberio.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.model.LoginModel;
import com.renvefen.braberio.model.LoginModelImpl;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.ui.activity.FindPassActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.RegisterActivity;
import com.renvefen.braberio.ui.fragment.LoginFragment;
import com.renvefen.braberio.view.LoginView;

/**
 * The older login: signs in through the older login model, then opens the main screen; the other
 * two links open the older registration and the password finder.
 */
public class LoginPresenterImpl implements View.OnClickListener, Model.Callback<LoginInfo> {

    private final LoginFragment fragment;
    private final LoginModel model = new LoginModelImpl();
    private LoginView view;

    public LoginPresenterImpl(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * attachView must be called before a login click or a reply, since onClick and the callbacks
     * use view without a null check.
     */
    public void attachView(LoginView view) {
        this.view = view;
    }

    public void init() {
        if (!StringUtils.isBlank(LoginUserInfo.getUserName())) {
            fragment.usernameEdit.setText(LoginUserInfo.getUserName());
        }
        fragment.loginButton.setOnClickListener(this);
        fragment.registerTextView.setOnClickListener(this);
        fragment.forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two links are matched first; any other view this listens to is taken as a login
        // attempt.
        if (v == fragment.registerTextView) {
            open(RegisterActivity.class);
        } else if (v == fragment.forgetPasswordText) {
            open(FindPassActivity.class);
        } else if (StringUtils.validText(fragment.usernameEdit, R.string.login_usr_null)
                && StringUtils.validText(fragment.passwordEdit, R.string.login_pwd_null)) {
            view.showLoading();
            // The raw field texts are passed to the model as typed.
            model.execute(fragment.usernameEdit.getText().toString(), fragment.passwordEdit.getText().toString(), this);
        }
    }

    private void open(Class<?> screen) {
        fragment.startActivity(new Intent(fragment.getActivity(), screen));
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(LoginInfo data) {
        view.hideLoading();
        open(MainTabActivity.class);
        // The login activity is finished after the main screen starts, so Back does not return to
        // it.
        fragment.getActivity().finish();
    }

    @Override
    public void onLoadAbnormal() {
        view.hideLoading();
        Toast.makeText(fragment.getActivity(), R.string.login_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadFailure(Exception e) {
        // A failure shows the same toast as an abnormal reply; the exception itself is not shown.
        onLoadAbnormal();
    }
}
