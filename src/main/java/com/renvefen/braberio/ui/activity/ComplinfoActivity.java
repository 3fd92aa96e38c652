/*
 * Profile-completion form screen: onCreate binds eight value text views, eight row layouts and a
 * submit button to public fields, sets the header, and then builds and starts a
 * ComplInfoPresenterImpl over this activity. Filling values and handling row clicks happen through
 * the presenter, which receives the activity as its ComplInfoView. The loading hooks from that
 * view interface are empty here.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.ComplInfoPresenter;
import com.renvefen.braberio.presenter.ComplInfoPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.view.ComplInfoView;

/**
 * 完善资料的界面
 */
public class ComplinfoActivity extends BaseActivity implements ComplInfoView {

    // 完善资料相关的一些需求
    public ComplInfoPresenter presenter;

    public TextView nickValue;
    public TextView monthWageValue;
    public TextView areaValue;
    public TextView eduValue;
    public TextView marriageValue;
    public TextView heightValue;
    public TextView birthValue;
    public TextView sexValue;
    public Button submitButton;

    /**
     * Row containers bound by id; each field takes the number of its layout id.
     */
    public RelativeLayout layoutRow8;
    public RelativeLayout layoutRow2;
    public RelativeLayout layoutRow7;
    public RelativeLayout layoutRow6;
    public RelativeLayout layoutRow5;
    public RelativeLayout layoutRow4;
    public RelativeLayout layoutRow1;
    public RelativeLayout layoutRow3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complinfo);

        nickValue = (TextView) findViewById(R.id.nick_value);
        monthWageValue = (TextView) findViewById(R.id.monthwage_value);
        areaValue = (TextView) findViewById(R.id.area_value);
        eduValue = (TextView) findViewById(R.id.edu_value);
        marriageValue = (TextView) findViewById(R.id.marray_value);
        heightValue = (TextView) findViewById(R.id.height_value);
        birthValue = (TextView) findViewById(R.id.birth_value);
        sexValue = (TextView) findViewById(R.id.sex_value);
        submitButton = (Button) findViewById(R.id.button);
        
        layoutRow8 = (RelativeLayout) findViewById(R.id.layout8);
        layoutRow2 = (RelativeLayout) findViewById(R.id.layout2);
        layoutRow7 = (RelativeLayout) findViewById(R.id.layout7);
        layoutRow6 = (RelativeLayout) findViewById(R.id.layout6);
        layoutRow5 = (RelativeLayout) findViewById(R.id.layout5);
        layoutRow4 = (RelativeLayout) findViewById(R.id.layout4);
        layoutRow1 = (RelativeLayout) findViewById(R.id.layout1);
        layoutRow3 = (RelativeLayout) findViewById(R.id.layout3);
        // The header is set up only after every view is bound.
        initHeader(getString(R.string.complinfo),false,null);
        // The presenter is created last, once all public fields are set, so init() can rely on
        // them.
        presenter = new ComplInfoPresenterImpl(this);
        presenter.init();
    }

    /**
     * Left empty because all view binding is done directly in onCreate.
     */
    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {

    }

    /**
     * The loading callbacks are required by ComplInfoView but do nothing, so no progress indicator
     * appears.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
