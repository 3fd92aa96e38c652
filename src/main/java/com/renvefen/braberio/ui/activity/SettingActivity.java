/*
 * Settings screen with rows for clearing the cache, about, exit and app update, under a title bar
 * with no right-side items. initTitleBarData binds these rows and the update text. It then calls
 * initViewDate on a presenter built with this activity, after all five view fields are set. The
 * onDestroy and onResume overrides only call through to the base class.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.SettingPresenter;
import com.renvefen.braberio.presenter.impl.SettingPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/**
 * @ClassName: SettingActivity
 * @Description: 设置那点事
 */
public class SettingActivity extends BaseTitleBarActivity {

	public RelativeLayout clearCacheLayout;
	public RelativeLayout aboutMeLayout;
	public RelativeLayout exitLayout;
	public TextView updateAppText;
	public RelativeLayout updateAppLayout;
	public boolean isExiting = false;
	private SettingPresenter settingPresenter;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_setting;
	}

	@Override
	public void initTitleBarData() {
		settingPresenter = new SettingPresenterImpl(this);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_rl);
		aboutMeLayout = (RelativeLayout) findViewById(R.id.about_me_rl);
		exitLayout = (RelativeLayout) findViewById(R.id.exit_rl_btn);
		updateAppText = (TextView) findViewById(R.id.updat_app_tv);
		updateAppLayout = (RelativeLayout) findViewById(R.id.updat_app_rl);
		// Runs after all five view fields are assigned.
		settingPresenter.initViewDate();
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

		return getResources().getString(R.string.person_setting);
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

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setOnEmptyListener() {

	}

	@Override
	public void setOnErrorListener() {

	}
}
