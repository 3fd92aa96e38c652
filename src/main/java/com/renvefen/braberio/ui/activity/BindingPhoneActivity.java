/*
 * Screen for binding a phone number. It looks up the phone and code inputs, the SMS-code text and
 * the finish button, then hands control to BindingPresenterImpl, which receives the activity
 * itself. The title bar shows only a left title; both right-side slots are switched off and their
 * click handlers do nothing.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.BindingPresenter;
import com.renvefen.braberio.presenter.impl.BindingPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/**
 * 绑定手机
 */
public class BindingPhoneActivity extends BaseTitleBarActivity{
    private BindingPresenter bindingPresenter;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView smsCodeText;
    public Button finishButton;

    @Override
    public void initTitleBarData() {
        // The presenter is built with this activity, and its initViewDate runs only after every
        // public view field below is assigned, so those fields are set by the time it starts.
        bindingPresenter = new BindingPresenterImpl(this);
        phoneEdit = (EditText) findViewById(R.id.editText1);
        codeEdit = (EditText) findViewById(R.id.editText2);
        smsCodeText = (TextView) findViewById(R.id.smsCode);
        finishButton = (Button) findViewById(R.id.finish);

        bindingPresenter.initViewDate();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.binding_phone);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }
}
