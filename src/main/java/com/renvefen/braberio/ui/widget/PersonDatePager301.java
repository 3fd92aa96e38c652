/*
 * Shows a page of character and hobby grids, with two image views for their "more" markers, while
 * a progress dialog covers the load. init is guarded so it runs once; it shows the dialog,
 * inflates the layout into this view, finds the grids and markers, and builds the presenter with
 * this view. The presenter's loadData is requested after 2000 ms and the dialog is closed at 2500
 * ms, so the dialog stays up for a fixed time rather than until loading ends.
 */
package com.renvefen.braberio.ui.widget;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvefen.braberio.R;
import braberio.renvefen.com.mine.ui.widget.MyGridView;
import com.renvefen.braberio.presenter.PersonDatePager301Presenter;
import com.renvefen.braberio.presenter.PersonDataListPresenter;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.adapter.Pager301HobbyAdapter;
import com.renvefen.braberio.ui.adapter.Pager301CharacterAdapter;
import com.renvefen.braberio.view.PersonDataView;

public class PersonDatePager301 extends LinearLayout implements PersonDataView {
    private boolean isInit = false;
    public PersonDataActivity mContext;
    public CustomDialog progressDialog;
    public MyGridView characterGrid;
    public MyGridView hobbyCrid;
    public Pager301CharacterAdapter adapter;
    public Pager301HobbyAdapter adapter2;
    public ImageView KidenyNext;//子女性格更多
    public ImageView FavoriteNext;//兴趣爱好更多

    private PersonDataListPresenter mPresenter;

    public PersonDatePager301(PersonDataActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PersonDatePager301(PersonDataActivity context) {
        super(context);
        this.mContext = context;
    }

    public void init(){
        if (isInit)
            return;
        isInit = true;
        progressDialog = new CustomDialog(mContext);
        showDialog();
        LayoutInflater.from(mContext).inflate(R.layout.persondate_pager301, this);
        characterGrid = (MyGridView) findViewById(R.id.person_data_character_gv);
        hobbyCrid = (MyGridView) findViewById(R.id.person_data_hobby_gv);
        KidenyNext = (ImageView) findViewById(R.id.kindy_hasNext);
        FavoriteNext = (ImageView) findViewById(R.id.hobby_hasNext);
        mPresenter = new PersonDatePager301Presenter(this);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 2000);
        // The dismissal at 2500 ms comes 500 ms after the load request at 2000 ms, whether or not
        // loadData has finished by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 2500);
    }

    /**
     * Does nothing before init; otherwise posts loadData to run on the view's queue rather than
     * calling it directly.
     */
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

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
