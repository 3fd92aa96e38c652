/*
 * First of two password-reset screens, per its title. It wires a phone number field, a
 * verification code field and a get-code button to a ResetPwdGetMessageController built with this
 * activity. Get-code and next-step taps go straight to the controller, and both inputs get focus
 * listeners that receive this activity.
 */
package braberio.renvefen.com.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.controller.ResetPwdGetMessageController;

/**
 * 重新设置密码第一步
 */
public class ResetPwdForGetMessageActivity extends RenveFenActivity implements View.OnClickListener {

    private ResetPwdGetMessageController controller;
    /**
     * Public and assigned only in initViews, so they are null until onCreate has set the layout.
     */
    public EditText phoneInput, codeInput;
    public TextView getCodeButton;
    View phoneLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPwdForGetMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContentView, so none of the input views exist yet while the controller
        // is constructed.
        controller = new ResetPwdGetMessageController(this);
        setContentView(R.layout.activity_resetpwd_getmessage);
        titleBar.setTitle("重新设置密码(1/2)");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the next-step and get-code views are registered with this listener, so any other id
        // is ignored.
        if (v.getId() == R.id.rsp_one_nextstep_tv) {
            controller.nextStep();
        } else if (v.getId() == R.id.rsp_one_getcode_tv) {
           controller.getCode();
        }
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.rsp_one_phone_et);
        codeInput = (EditText) findViewById(R.id.rsp_one_code_et);
        // The same view is held as getCodeButton and also given the click listener below.
        getCodeButton = (TextView) findViewById(R.id.rsp_one_getcode_tv);
        findViewById(R.id.rsp_one_getcode_tv).setOnClickListener(this);
        findViewById(R.id.rsp_one_nextstep_tv).setOnClickListener(this);
        phoneLayout = findViewById(R.id.rsp_one_phone_rl);
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
    }
}
