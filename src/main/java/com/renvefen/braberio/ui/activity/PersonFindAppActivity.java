/*
 * Shows a screen whose content PersonFindAppPresenterImpl sets up; initViews only creates the
 * presenter, so init must run after it.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonFindAppPresenter;
import com.renvefen.braberio.presenter.PersonFindAppPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;

public class PersonFindAppActivity extends BaseActivity {
    private PersonFindAppPresenter presenter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findapp);
        initViews();
        presenter.init();
    }

    @Override
    protected final void initViews() {
        presenter = new PersonFindAppPresenterImpl(this);
    }

    @Override
    protected final void initListeners() {

    }
}
