/*
 * Login screen built on AppActivity rather than the title-bar base. initView finds the labels,
 * inputs, button, icons and the user and password layouts, puts focus on the user-name field, then
 * hands the activity to LoginPresenterImpl. The views are public fields, all assigned before the
 * presenter's initViewDate runs. The empty and error hooks do nothing.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.LoginPresenter;
import com.renvefen.braberio.presenter.impl.LoginPresenterImpl;
import com.renvefen.braberio.ui.activity.base.AppActivity;

/**
 * 登录
 */
public class LoginActivity extends AppActivity {
    private LoginPresenter presenter;
    public TextView userNameLabel;
    public TextView passwordLabel;
    public EditText userNameEdit;
    public EditText passwordEdit;
    public Button loginButton;
    public View usrIconView;
    public ImageView listIcon;
    public View pwdIconView;
    public View usrLayout;
    public View pwdLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        presenter = new LoginPresenterImpl(this);

        userNameLabel = (TextView) findViewById(R.id.textView4);
        passwordLabel = (TextView) findViewById(R.id.textView5);
        loginButton = (Button) findViewById(R.id.button);
        userNameEdit = (EditText) findViewById(R.id.editText1);
        // Focus goes to the user-name field while the screen is built, before the presenter runs.
        userNameEdit.requestFocus();
        passwordEdit = (EditText) findViewById(R.id.editText2);
        usrIconView = findViewById(R.id.imageView2);
        listIcon = (ImageView) findViewById(R.id.list_icon);
        pwdIconView = findViewById(R.id.imageView2);
        usrLayout = findViewById(R.id.usr_layout);
        pwdLayout = findViewById(R.id.pwd_layout);

        // Must stay last in initView so every field is assigned first.
        presenter.initViewDate();
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }


}
