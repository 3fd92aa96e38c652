/*
 * Builds the page lazily: the constructor only keeps the activity, and init inflates the layout
 * into this view, finds the avatar, nickname and height views, wires the height row's clicks and
 * creates the presenter with this page, then asks it to load data. Until init runs, the view
 * fields and the presenter are null.
 */
package com.renvefen.braberio.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonDataPagerPresenter;
import com.renvefen.braberio.presenter.PersonDatePager1Presenter;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.view.PersonDataView;

/** First page of the older profile editor: avatar, nickname and height. */
public class PersonDatePager1 extends LinearLayout implements View.OnClickListener, PersonDataView {
    private boolean isInit = false;
    public PersonDataActivity mContext;
    private PersonDataPagerPresenter mPresenter;

    public ImageView mAlterIcon;
    public TextView nickname;
    public TextView heightText;
    public View layoutHeight;

    public PersonDatePager1(PersonDataActivity context) {
        super(context);
        this.mContext = context;
    }

    public void init() {
        // Makes init run once; a second inflate would add a second copy of the layout's views to
        // this page.
        if (isInit)
            return;
        isInit = true;
        // Inflating with this page as root attaches the layout's views as its children, so the
        // findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.persondate_pager1, this);
        mAlterIcon = (ImageView) findViewById(R.id.alter_icon);
        nickname = (TextView) findViewById(R.id.nickname);
        heightText = (TextView) findViewById(R.id.height_select);
        layoutHeight = findViewById(R.id.data_layout_height);
        layoutHeight.setOnClickListener(this);
        // Created only after the views are found, since the presenter is handed this page.
        mPresenter = new PersonDatePager1Presenter(this);
        initData();
    }

    public void initData() {
        // Before init there is no presenter, so the call does nothing.
        if (mPresenter != null)
            mPresenter.loadData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.data_layout_height) {
            // Clicks reach here only after init has set this listener, so the presenter is already
            // set.
            mPresenter.chooseHeight(view);
        }
    }
}
