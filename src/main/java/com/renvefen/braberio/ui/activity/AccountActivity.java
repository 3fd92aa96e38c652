/*
 * Account settings screen. It supplies the title-bar setup (no toolbar, full screen, a left title
 * only, no right title or icon) and the activity_account layout. initTitleBarData creates an
 * AccountPresenterImpl around this activity, binds the views into public fields and then asks the
 * presenter to fill them. Because onResume calls initTitleBarData again, the presenter and the
 * view lookups are redone each time the screen comes back to the foreground. The back key goes to
 * the presenter's toBack before the default handling runs.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.AccountPresenter;
import com.renvefen.braberio.presenter.impl.AccountPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

public class AccountActivity extends BaseTitleBarActivity {
    // binding phone After Text
    public TextView accountIdView, accountPhoneView, accountPwdView;
    public CheckBox accountImageCheckBox;// checkBox
    public RelativeLayout bindPhoneLayout, pwdLayout, resetPwdLayout;
    private AccountPresenter accountPresenter;
    public Button goButton;
    public TextView accountPwdsView;
    public View titleBackView;// titleBar back button

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return true;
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
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.account_title_txt);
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    public void initTitleBarData() {
        // A new presenter replaces the previous one on each call, including the call made from
        // every onResume.
        accountPresenter = new AccountPresenterImpl(this);
        accountIdView = (TextView) findViewById(R.id.account_id);
        accountPhoneView = (TextView) findViewById(R.id.account_phone);
        accountPwdView = (TextView) findViewById(R.id.account_pwd);
        accountImageCheckBox = (CheckBox) findViewById(R.id.account_image1);

        bindPhoneLayout = (RelativeLayout) findViewById(R.id.account_binding_phone_rl);
        pwdLayout = (RelativeLayout) findViewById(R.id.account_pwd_rl);
        resetPwdLayout = (RelativeLayout) findViewById(R.id.reset_pwd_rl);

        goButton = (Button) findViewById(R.id.go);
        accountPwdsView = (TextView) findViewById(R.id.account_pwds);
        titleBackView = findViewById(R.id.title_back_iv);
        // This runs last, after every view field has been assigned, so the presenter works with
        // bound views.
        accountPresenter.initViewDate();
    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // toBack runs first, and the event is still passed to super afterwards, so the default
            // back handling also goes ahead.
            accountPresenter.toBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the view bindings and reloads the data every time the activity resumes, so the
        // values shown are refreshed on each return to this screen.
        initTitleBarData();
    }
}
