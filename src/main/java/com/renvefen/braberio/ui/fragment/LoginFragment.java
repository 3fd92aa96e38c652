/*
 * Login screen that hands its behavior to a LoginPresenterImpl. The fragment only inflates
 * fragment_login, exposes the widgets as public fields, and shows or hides a loading dialog on
 * request. Calls follow the fragment lifecycle: onCreate builds the dialog and presenter,
 * onCreateView binds the widgets, and onActivityCreated calls the presenter's init once they
 * exist.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.LoginPresenter;
import com.renvefen.braberio.presenter.LoginPresenterImpl;
import com.renvefen.braberio.ui.base.BaseFragment;
import com.renvefen.braberio.ui.widget.CustomDialog;
import com.renvefen.braberio.view.LoginView;

public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * Public widget references, null until onCreateView binds them.
     */
    public Button loginButton;
    public TextView registerTextView;
    public TextView tipTextView;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public TextView usernameLine;
    public View logoImage;

    public View forgetPasswordText;
    private LoginPresenterImpl loginPresenter;

    private CustomDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new CustomDialog(context);
        // The presenter is handed this fragment both in its constructor and through attachView.
        loginPresenter = new LoginPresenterImpl(this);
        loginPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        tipTextView = (TextView) view.findViewById(R.id.textView4);
        registerTextView = (TextView) view.findViewById(R.id.textView5);
        loginButton = (Button) view.findViewById(R.id.button);
        usernameEdit = (EditText) view.findViewById(R.id.editText1);
        usernameEdit.requestFocus();
        passwordEdit = (EditText) view.findViewById(R.id.editText2);
        usernameLine = (TextView) view.findViewById(R.id.login_usr_line);
        logoImage = view.findViewById(R.id.imageView2);
        forgetPasswordText = view.findViewById(R.id.textView6);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after onCreateView, so the widget fields are already set.
        loginPresenter.init();
    }

    @Override
    public void showLoading() {
        // Needs onCreate to have created the dialog; the loading text is set after the dialog is
        // shown.
        loadingDialog.show();
        loadingDialog.setShowText(getResources().getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Dismisses the same dialog instance created in onCreate.
        loadingDialog.dismiss();
    }

}
