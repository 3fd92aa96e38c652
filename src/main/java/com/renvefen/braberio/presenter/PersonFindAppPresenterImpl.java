package com.renvefen.braberio.presenter;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.base.BaseActivity;

/** Titles the page, with a back arrow that closes it; the page holds nothing else. */
public class PersonFindAppPresenterImpl implements PersonFindAppPresenter {

    private final BaseActivity activity;

    public PersonFindAppPresenterImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        // Runs once at start, because the header is all the page holds.
        activity.initHeader(activity.getString(R.string.find_app_title), true, null);
    }
}
