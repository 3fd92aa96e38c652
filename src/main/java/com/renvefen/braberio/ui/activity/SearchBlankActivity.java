/*
 * Inflates activity_search_blank with no toolbar and no full mode; view setup, clicks and the
 * empty and error callbacks all do nothing.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.activity.base.AppActivity;

/**
 * @ClassName: SearchBlankActivity
 * @Description: 无内容加载界面
 */
public class SearchBlankActivity extends AppActivity implements View.OnClickListener {

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_search_blank;
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onClick(View v) {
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
