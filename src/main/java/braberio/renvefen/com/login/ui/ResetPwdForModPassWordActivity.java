/*
 * Second password-reset screen, per its title. It holds the new password and its confirmation and
 * sends the done tap to a ResetPwdModPasswordController built with this activity.
 */
package braberio.renvefen.com.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.controller.ResetPwdModPasswordController;

/**
 * 重新设置密码第二步
 */
public class ResetPwdForModPassWordActivity extends RenveFenActivity implements View.OnClickListener {

    private ResetPwdModPasswordController controller;
    public EditText passwordInput, confirmPasswordInput;

    /**
     * Puts the phone number and code on the Intent under "phoneNumber" and "code". onCreate here
     * does not read them, so they remain on the launching Intent for whatever reads getIntent().
     */
    public static void start(Context context, String phoneNumber, String code) {
        Intent intent = new Intent(context, ResetPwdForModPassWordActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContentView, so passwordInput and confirmPasswordInput are null during
        // construction and are set only in initViews.
        controller = new ResetPwdModPasswordController(this);
        setContentView(R.layout.activity_resetpwd_modpassword);
        titleBar.setTitle("重新设置密码(2/2)");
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
        // The done view is the only one wired to this listener.
        if (v.getId() == R.id.rsp_two_done_tv) {
            controller.resetPassword();
        }
    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.rsp_two_pwd_et);
        confirmPasswordInput = (EditText) findViewById(R.id.rsp_two_pwd_done_et);
        findViewById(R.id.rsp_two_done_tv).setOnClickListener(this);
    }
}
