/*
 * Entry screen with boy, girl and button views and two login image buttons. initView starts
 * InitDateService, binds the views and creates the QqLogin helper, then builds the presenter and
 * calls initViewDate. Back presses use a two-press exit, and every activity result is passed on to
 * the login helper.
 */
package com.renvefen.braberio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.AccountRegistEntity;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.presenter.StartPresenter;
import com.renvefen.braberio.presenter.impl.StartPresenterImpl;
import com.renvefen.braberio.service.InitDateService;
import com.renvefen.braberio.thirdlogin.QqLogin;
import com.renvefen.braberio.ui.activity.base.AppActivity;

/**
 * @ClassName: StartActivity
 */
public class StartActivity extends AppActivity {

	public View boyView;
	public View girlView;
	public View buttonView;

	public ImageButton qqLoginButton;
	public ImageButton wxLoginButton;

	public int tapCount = 0;
	public long lastBackTime;
	public QqLogin loginHelper;
	public AccountRegistEntity registEntity = new AccountRegistEntity();
	public AlertDialog.Builder dialogBuilder;

	private StartPresenter startPresenter;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isExit = false;
		// Only a first back key-down counts here. Back key-up events, repeats and all other keys
		// go to the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			// Example: lastBackTime starts at 0, so the first press always shows the toast. A
			// second press 1500 ms later exits; one 2500 ms later shows the toast again and
			// restarts the window.
			if ((System.currentTimeMillis() - lastBackTime) > 2 * 1000) {
				showToast("再按一次退出");
				lastBackTime = System.currentTimeMillis();
			} else {
				// Resets the shared UC load counter before finishing. True is returned only on
				// this path, and false after the toast.
				UrlConfig.getInstance().ucLoadCount = 0;
				isExit = true;
				finish();
			}
		} else {
			isExit = super.dispatchKeyEvent(event);
		}
		return isExit;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_start;
	}

	@Override
	protected void initView() {
		startService(new Intent(this, InitDateService.class));
		boyView = findViewById(R.id.boy);
		girlView = findViewById(R.id.girl);
		buttonView = findViewById(R.id.button);
		qqLoginButton = (ImageButton) findViewById(R.id.qq_login);
		wxLoginButton = (ImageButton) findViewById(R.id.wx_login);

		loginHelper = new QqLogin(this);

		startPresenter = new StartPresenterImpl(this);
		startPresenter.initViewDate();
	}

	@Override
	protected void onDestroy() {
		if (dialogBuilder != null) {
			dialogBuilder.create().dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected boolean showTool() {
		return false;
	}

	@Override
	protected boolean showFull() {

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 100 with result 200 closes this screen, and the result still goes to the login
		// helper either way.
		if (requestCode == 100 && resultCode == 200) {
			finish();
		}
		loginHelper.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void setOnEmptyListener() {

	}

	@Override
	public void setOnErrorListener() {

	}
}
