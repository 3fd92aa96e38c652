/*
 * Shows a TabFragment2 on its own screen, using activity_login as the host layout and
 * BaseActivity's showFragment to place the fragment.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.fragment.TabFragment2;

public class SearchConditionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showFragment(new TabFragment2());
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
