/*
 * Shows a list screen under the base title bar, with no right-side title or icon, and the title
 * depends on an integer intent extra. initTitleBarData binds the loading layout, the list, the
 * empty-state views and the refresh layout, then hands control to a presenter built with this
 * activity. initViewDate runs only after every view field is assigned. The same initViewDate call
 * runs again when the loading layout reports an empty or error state, so first load and reload
 * share one path.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonFocusPresenter;
import com.renvefen.braberio.presenter.impl.PersonFocusPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.widget.library.loadingview.LoadingLayout;

/**
 * @ClassName: PersonFocusActivity
 * @Description: 个人关注或者粉丝
 */
public class PersonFocusActivity extends BaseTitleBarActivity {

	/**
	 * Set only inside getLeftTitle. It stays 0 if the activity has no intent, and 0 selects the
	 * third title.
	 */
	private int pagerType;

	public ListView focusListView;

	private PersonFocusPresenter focusPresenter;

	public View emptyView;
	public ImageView bgImage;
	public ImageView tvBgImage;
	public Button actionButton;

	public MaterialRefreshLayout refreshLayout;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_person_focus;
	}

	@Override
	public void initTitleBarData() {
		// loadingLayout is an inherited field, and this activity is its click listener.
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		loadingLayout.setLoadingLayoutClickListener(this);
		focusPresenter = new PersonFocusPresenterImpl(this);
		focusListView = (ListView) findViewById(R.id.perdon_focus_listView);
		emptyView = findViewById(R.id.list_empty);
		bgImage = (ImageView) findViewById(R.id.focus_default_bg);
		tvBgImage = (ImageView) findViewById(R.id.focus_default_tvbg);
		actionButton = (Button) findViewById(R.id.focus_default_tv);
		refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
		focusPresenter.initViewDate();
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
		if (getIntent() != null) {
			// A missing extra falls back to 1. Examples: extra 2 gives person_focusi; extra 1 or
			// no extra gives person_ifocus; any other value, such as 3 or 0, gives
			// person_visitors.
			pagerType = getIntent().getIntExtra("FOCUS_PAGER_DATA", 1);
		}
		// 1: 我关注的, 2: 关注我的, 其他: 访客
		if (pagerType == 1) {
			return getResources().getString(R.string.person_ifocus);
		} else if (pagerType == 2) {
			return getResources().getString(R.string.person_focusi);
		} else {
			return getResources().getString(R.string.person_visitors);
		}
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
	public void setOnEmptyListener() {
		// Retries by running the same load as the first setup; setOnErrorListener below does the
		// same.
		focusPresenter.initViewDate();
	}

	@Override
	public void setOnErrorListener() {
		focusPresenter.initViewDate();
	}
}
