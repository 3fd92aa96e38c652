/*
 * Displays the user's partner-preference criteria as six rows: age, height, marital status,
 * education, monthly income and residence. Each row is a layout plus a text view for its value.
 * initTitleBarData looks up every row into public fields, then asks PersonConditionPresenterImpl
 * to fill them through initViewDate. The other overrides give the title bar only a left title,
 * with no right title, icon, toolbar or full mode. The error and empty hooks do nothing.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonConditionPresenter;
import com.renvefen.braberio.presenter.impl.PersonConditionPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

/**
 * 我的择偶条件
 *
 */
public class PersonConditionActivity extends BaseTitleBarActivity {
    /**
     * Created first in initTitleBarData with this activity. It is asked to load only after all the
     * view fields below have been assigned.
     */
    private PersonConditionPresenter presenter;
    /**
     * Each preference pairs a row layout with the text view that shows its current value. They are
     * public so code holding this activity can reach them directly.
     */
    public RelativeLayout ageLayout;//年龄
    public TextView ageText;
    public RelativeLayout heightLayout;//身高
    public TextView heightText;
    public RelativeLayout marriageLayout;//婚姻状态
    public TextView marriageText;
    public RelativeLayout educationLayout;//学历
    public TextView educationText;
    public RelativeLayout incomeLayout;//月收入
    public TextView incomeText;
    public RelativeLayout regionLayout;//居住地
    public TextView regionText;

    @Override
    public void initTitleBarData() {
        presenter = new PersonConditionPresenterImpl(this);
        ageLayout = (RelativeLayout) findViewById(R.id.search_line_age_rl);
        ageText = (TextView) findViewById(R.id.age_tv);
        heightLayout = (RelativeLayout) findViewById(R.id.search_line_hight_rl);
        heightText = (TextView) findViewById(R.id.search_hight_tv);
        marriageLayout = (RelativeLayout) findViewById(R.id.search_marriage_state_rl);
        marriageText = (TextView) findViewById(R.id.marriage_state_tv);
        educationLayout = (RelativeLayout) findViewById(R.id.search_education_bg_rl);
        educationText = (TextView) findViewById(R.id.search_education_bg_tv);
        incomeLayout = (RelativeLayout) findViewById(R.id.search_monthly_profit_rl);
        incomeText = (TextView) findViewById(R.id.search_monthly_profit_tv);
        regionLayout = (RelativeLayout) findViewById(R.id.search_region_rl);
        regionText = (TextView) findViewById(R.id.search_region_tv);
        // This call must stay after every findViewById above, so all view fields are assigned when
        // initViewDate runs.
        presenter.initViewDate();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public String getLeftTitle() {
        // The left title is the screen's only title text, because getRightTitle returns null and
        // showRightTitle returns false.
        return getResources().getString(R.string.person_condition);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_condition;
    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }
}
