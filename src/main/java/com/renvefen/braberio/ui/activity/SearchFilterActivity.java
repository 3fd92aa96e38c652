/*
 * Holds the home-search filter screen: eight filter rows, each a tip layout paired with a value
 * text, plus back, refresh, search and VIP views. initView creates the presenter with this
 * activity, calls setWindows, reads whether the screen was opened from the blank-search page, then
 * binds every view. It calls initViewDate last, so every public field is set by then. The empty
 * and error callbacks do nothing here.
 */
package com.renvefen.braberio.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.SearchFilterPresenter;
import com.renvefen.braberio.presenter.impl.SearchFilterPresenterImpl;
import com.renvefen.braberio.ui.activity.base.AppActivity;

/**
 * @ClassName: SearchFilterActivity
 * @Description: 首页搜索筛选界面
 */
public class SearchFilterActivity extends AppActivity {

	public LinearLayout backLayout;
	public LinearLayout refreshImg;

	public TextView searchButton;

	public RelativeLayout ageTipLayout;// 年龄
	public RelativeLayout heightTipLayout;// 身高
	public RelativeLayout marriageTipLayout;// 婚姻状况
	public RelativeLayout schoolTipLayout;// 学历
	public RelativeLayout placeTipLayout;// 住所
	public RelativeLayout incomeTipLayout;// 收入
	public RelativeLayout estateTipLayout;// 房产
	public RelativeLayout carTipLayout;// 购车

	/**
	 * Each value text belongs to the tip layout of the same criterion above, listed in the same
	 * order.
	 */
	public TextView ageValue;
	public TextView heightValue;
	public TextView marriageValue;
	public TextView schoolValue;
	public TextView placeValue;
	public TextView incomeValue;
	public TextView estateValue;
	public TextView carValue;
	public RelativeLayout vipLayout;// VIP

	/**
	 * Read once in initView from the boolean extra "SearchBlankActivity". It is false when the
	 * extra or the intent is missing.
	 */
	private boolean fromSearchBlank;

	private SearchFilterPresenter filterPresenter;

	public boolean isFromSearchBlank() {
		return fromSearchBlank;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_search_filter;
	}

	@Override
	protected void initView() {
		// The presenter is created before the views are bound, but it is not asked to load until
		// all of them are.
		filterPresenter = new SearchFilterPresenterImpl(this);
		setWindows();
		if (getIntent() != null) {
			fromSearchBlank = getIntent().getBooleanExtra("SearchBlankActivity", false);
		}
		backLayout = (LinearLayout) findViewById(R.id.filter_back_iv);
		refreshImg = (LinearLayout) findViewById(R.id.refresh_img);
		ageTipLayout = (RelativeLayout) findViewById(R.id.filter_age_tip);
		heightTipLayout = (RelativeLayout) findViewById(R.id.filter_height_tip);
		marriageTipLayout = (RelativeLayout) findViewById(R.id.filter_marriage_tip);
		schoolTipLayout = (RelativeLayout) findViewById(R.id.filter_school_tip);
		placeTipLayout = (RelativeLayout) findViewById(R.id.filter_place_tip);
		incomeTipLayout = (RelativeLayout) findViewById(R.id.filter_income_tip);
		estateTipLayout = (RelativeLayout) findViewById(R.id.filter_estate_tip);
		carTipLayout = (RelativeLayout) findViewById(R.id.filter_car_tip);
		ageValue = (TextView) findViewById(R.id.filter_age_value);
		heightValue = (TextView) findViewById(R.id.filter_height_value);
		marriageValue = (TextView) findViewById(R.id.filter_marriage_value);
		schoolValue = (TextView) findViewById(R.id.filter_school_value);
		placeValue = (TextView) findViewById(R.id.filter_place_value);
		incomeValue = (TextView) findViewById(R.id.filter_income_value);
		estateValue = (TextView) findViewById(R.id.filter_estate_value);
		carValue = (TextView) findViewById(R.id.filter_car_value);

		searchButton = (TextView) findViewById(R.id.search_btn);
		vipLayout = (RelativeLayout) findViewById(R.id.link_vip_layout);
		filterPresenter.initViewDate();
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
	public void setOnEmptyListener() {

	}

	@Override
	public void setOnErrorListener() {

	}

}
