/*
 * Base activity that records every created instance with LoadInitApplication as the current
 * activity, and offers setWindows to request a translucent status bar.
 */
package com.renvefen.braberio.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.renvefen.activity.BasicActivity;
import com.renvefen.braberio.app.LoadInitApplication;

public abstract class AppActivity extends BasicActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadInitApplication.setCurActivity(this);
	}

	public void setWindows() {
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so on older devices this call does nothing.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
