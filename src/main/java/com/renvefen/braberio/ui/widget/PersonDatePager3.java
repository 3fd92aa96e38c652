/*
 * Shows a page of character and hobby grids while a progress dialog covers the load. init is
 * guarded so it runs once; it shows the dialog, inflates the layout into this view, finds both
 * grids and builds the presenter with this view. The presenter's loadData is requested after 3000
 * ms and the dialog is closed at 3500 ms, so the dialog stays up for a fixed time rather than
 * until loading ends.
 */
package com.renvefen.braberio.ui.widget;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.renvefen.braberio.R;
import braberio.renvefen.com.mine.ui.widget.MyGridView;
import com.renvefen.braberio.presenter.PersonDataListPresenter;
import com.renvefen.braberio.presenter.PersonDatePager3Presenter;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.adapter.HobbyGridAdapter;
import com.renvefen.braberio.ui.adapter.CharacterGridAdapter;
import com.renvefen.braberio.view.PersonDataView;

public class PersonDatePager3 extends LinearLayout implements PersonDataView {
    private boolean isInit = false;
    public PersonDataActivity mContext;
    public CustomDialog progressDialog;
    public MyGridView characterGrid;
    public MyGridView hobbyCrid;
    public CharacterGridAdapter adapter;
    public HobbyGridAdapter adapter2;

    private PersonDataListPresenter mPresenter;

    public PersonDatePager3(PersonDataActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PersonDatePager3(PersonDataActivity context) {
        super(context);
        this.mContext = context;
    }

    public void init(){
        if (isInit)
            return;
        isInit = true;
        progressDialog = new CustomDialog(mContext);
        showDialog();
        LayoutInflater.from(mContext).inflate(R.layout.persondate_pager3, this);
        characterGrid = (MyGridView) findViewById(R.id.person_data_character_gv);
        hobbyCrid = (MyGridView) findViewById(R.id.person_data_hobby_gv);
        mPresenter = new PersonDatePager3Presenter(this);
        // Because initData posts once more, loadData runs after 3000 ms plus one further pass of
        // the queue; the dismissal at 3500 ms leaves about half a second after that.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 3000);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 3500);
    }

    public void initData(){
        if (mPresenter != null)
            post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.loadData();
                }
            });
    }

    public void showDialog() {
        progressDialog.show();
        progressDialog .setShowText("加载中~");
    }


    /**
     * Checks for null and isShowing, so a call before init, or after the dialog has already
     * closed, does nothing.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



}
