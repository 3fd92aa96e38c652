/*
 * Screen that only inflates the activity_atteme layout; its initViews and initData hooks are
 * empty, so nothing in the layout gets any behavior.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.base.BaseActivity;

public class AttemeActivity extends BaseActivity{
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atteme);

		
	}

	
	
	
	@Override
	protected final void initViews() {

		
	}

	@Override
	protected final void initData() {


	}


}
