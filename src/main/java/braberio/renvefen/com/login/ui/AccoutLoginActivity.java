/*
 * Shows the account-and-password login screen and passes its three buttons to an
 * AccountLoginController built with this activity. On creation it reads a from-logout flag from
 * the launching Intent. When that flag is set, it asks AppManager to finish all activities, and
 * the back key opens LoginActivity instead of doing the default back action. The input fields and
 * their focus listeners are wired in initViews after the layout is set.
 */
package braberio.renvefen.com.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.controller.AccountLoginController;
import com.tool.ui.AppManager;

/**
 * 账号登录
 */
public class AccoutLoginActivity extends RenveFenActivity implements View.OnClickListener {

    private AccountLoginController controller;
    public EditText accountInput, passwordInput;
    View accountLayout, passwordLayout;
    /**
     * True only when the launching Intent carried the FROM_LOGOUT parameter with the exact value
     * "1". onBackPressed reads it again.
     */
    public boolean fromLogout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccoutLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty parameter gives false. Any value other than "1", such as "true" or
        // "0", also gives false.
        String from_logout = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.FROM_LOGOUT, this.getIntent());
        if (TextUtils.isEmpty(from_logout)) {
            fromLogout = false;
        } else {
            if (from_logout.equals("1")) {
                fromLogout = true;
            } else {
                fromLogout = false;
            }
        }
        // The controller is built before setContentView and initViews, so accountInput and
        // passwordInput are still null at this point.
        controller = new AccountLoginController(this);
        setContentView(R.layout.activity_accout_login);
        titleBar.setBackgroundResource(R.color.colorActivityBgOne);
        titleBar.setTitle("");
        if (fromLogout) {
            AppManager.getAppManager().finishAllActivity();//去登陆清除所有界面
        }
        titleBar.setOnBackClickListener(new TitleBarBackListener(AccoutLoginActivity.this));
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
    public void onBackPressed() {
        // After a logout the back key starts LoginActivity. This code does not finish the current
        // activity itself.
        if (fromLogout)
            LoginActivity.start(this);
        else
            super.onBackPressed();
    }

    /**
     * Must run after setContentView, because every findViewById here looks up views in the
     * inflated layout.
     */
    private void initViews() {
        findViewById(R.id.done_ll).setOnClickListener(this);
        findViewById(R.id.account_one_key_reg_tv).setOnClickListener(this);
        findViewById(R.id.account_forget_pwd_tv).setOnClickListener(this);
        accountInput = (EditText) findViewById(R.id.account_input_et);
        passwordInput = (EditText) findViewById(R.id.password_input_et);
        accountLayout = findViewById(R.id.account_ll);
        passwordLayout = findViewById(R.id.password_ll);
        // Each focus listener receives this activity rather than the view, which keeps the public
        // fields and layouts reachable from the listener.
        accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        // Views not registered in initViews never reach this method, so any other id falls through
        // with no action.
        if (v.getId() == R.id.done_ll) {
            controller.login();
        } else if (v.getId() == R.id.account_one_key_reg_tv) {
            controller.registerOneKey();
        } else if (v.getId() == R.id.account_forget_pwd_tv) {
            controller.forgetPassword();
        }
    }
}
