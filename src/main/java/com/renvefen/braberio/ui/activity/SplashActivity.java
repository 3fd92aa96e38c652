/*
 * Opening screen that counts app launches, requests each URL from UrlConfig, and waits for a
 * UrlEntity event before loading. initView registers with the default EventBus and onDestroy
 * unregisters, so events reach onEventMainThread only while the activity is alive.
 */
package com.renvefen.braberio.ui.activity;

import com.renvefen.braberio.R;
import com.renvefen.braberio.api.AccountApi;
import com.renvefen.braberio.api.impl.PointRequest;
import com.renvefen.braberio.app.entity.UrlEntity;
import com.renvefen.braberio.common.StatisticSP;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.presenter.SplashPresenter;
import com.renvefen.braberio.presenter.impl.SplashPresenterImpl;
import com.renvefen.braberio.ui.activity.base.AppActivity;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: SplashActivity
 */
public class SplashActivity extends AppActivity {

	private SplashPresenter splashPresenter;

	/**
	 * 用户api接口
	 */
	private AccountApi accountApi;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initView() {
		splashPresenter = new SplashPresenterImpl(this);
		accountApi = new PointRequest();
		// Both branches store one more than the stored value: 0 becomes 1, and 4 becomes 5.
		int startCount = StatisticSP.getStartAppCount(this);
		if (startCount == 0) {
			StatisticSP.setStartAppCount(1, this);
		} else {
			startCount = startCount + 1;
			StatisticSP.setStartAppCount(startCount, this);
		}
		EventBus.getDefault().register(this);
		// The returned URLs are not kept here.
		UrlConfig.getInstance().getUcUrl();
		UrlConfig.getInstance().getH5Url();
		UrlConfig.getInstance().getFileUrl();
		UrlConfig.getInstance().getUpgradeUrl();
		UrlConfig.getInstance().getLogUrl();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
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
	public void setOnEmptyListener() {
	}

	@Override
	public void setOnErrorListener() {
	}

	/**
	 * greenrobot EventBus calls a method with this name on the main thread. Only events with
	 * intentType 0 start the presenter load; all others are ignored.
	 */
	public void onEventMainThread(UrlEntity event) {
		if (event.intentType == 0) {
			splashPresenter.initViewDate();
		}
	}
}
